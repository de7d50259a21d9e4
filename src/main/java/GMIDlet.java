/*
 * Runs the MIDlet. The constructor records the single instance, builds the canvas and starts a
 * thread whose loop repaints it about 12 times per second, counting frames in gameIndex. startApp
 * shows the canvas, quitApp ends the app through the stored instance, and both download methods
 * open a URL with platformRequest and then quit.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GMIDlet extends MIDlet implements Runnable {
	
	static Runtime r = Runtime.getRuntime();
	
	static int gameIndex;

	static short sleepTime = 10;
	
	static GMIDlet instance;
	
	GCanvas displayable;

	Thread thread;
	
	public static final int	FPS			= 12;
	/**
	 * This gives 83 ms per frame, because integer division of 1000 by 12 drops the fraction.
	 */
	public static final int	FPS_TIME	= 1000 / FPS;
	
	long startTime;
	
	public GMIDlet() {

		instance = this;
		displayable = new GCanvas();

		thread = new Thread(this);
		thread.start();
	}
	
	public void download(){
		try {
			platformRequest(displayable.msg.qqsms.getGameCenterUrl());
			quitApp();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void download(int index) {
		try {
			// For index 0 the property key is Tj1Url.
			platformRequest(getAppProperty("Tj" + (index + 1) + "Url"));
			quitApp();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void startApp() {

		Display.getDisplay(this).setCurrent(displayable);
	}

	@Override
	public void pauseApp() {
	}

	@Override
	public void destroyApp(boolean unconditional) {
	}

	public static void quitApp() {

		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
	}

	public void run() {

		do {
			if (startTime == 0) {
				startTime = System.currentTimeMillis();
			}
			
			gameIndex++;
			try {
				// 调用Canvas的repaint()方法重新绘制屏幕
				displayable.repaint();
				// 计算实际耗时
				long endTime = System.currentTimeMillis();
				long costTime = endTime - startTime;
				startTime = endTime;
				if (costTime < FPS_TIME) {
					// 如果不到一帧的时间，则暂停一会儿
					long sleepTime = FPS_TIME - costTime;
					// Moves startTime to the planned end of the sleep, so the next frame's cost is
					// measured from wake-up.
					startTime += sleepTime;
					Thread.sleep(sleepTime);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			
		} while (true);
	}
}
