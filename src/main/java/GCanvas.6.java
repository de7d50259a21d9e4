import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GCanvas extends Canvas {
	Engine engine;
	Map map;
	GEffect effect;
	GData data;
	static int g_index; //综合显示菜单变量
	int menuLastindex;  //下次回来时的焦点位置
	GRole bian;
        /**
         * Both star arrays hold 20 entries, matching the loops in moveStar and drawStar.
         */
        int []starSpeed = new int[20];//流星速度
	int starPos[][] = new int[20][2];//流星位置
	int topScrollPos; //SCROLL滚屏的当前位置
	int speedOfScroll=8;
	int menuIndex_1;
	void DrawBackToMenu(Graphics g) {
		drawCleanScreen(g, 0);
		Tools.addObject((byte)1,Tools.setOffX,Tools.setOffY+104 ,208,22 ,true,4|1 , 0xb0bdbc, 600);
		Tools.addObject((byte)1,Tools.setOffX+2,Tools.setOffY+104-2 ,204,18 ,true,4|1,0x4283b,600);	
		Tools.addObject((byte)4,"正在返回主菜单",Tools.setOffX+208/2,Tools.setOffY+104-20 ,0x10|1 , 0xffffff, 600);
		// 显示进度条。
		if (g_index == 1) {

			engine.userCtrl = true;
			Tools.removeAllImage();
			effect.FreeAllVector();
			data.spriteFrameData = null;
			data.spriteClipData = null;
			// Each of the 22 sprite slots is replaced by an empty array. Later draws index slots 8
			// to 13, so the outer length must stay at least 14.
			data.spriteClipData = new short[22][0][0];
			// 裁切区
			data.spriteClipData = new short[22][0][0];
			engine.role.FreeSprite();
			engine.Free_Proj();
			map.Free_map();
			InitMenuThing();
		} else if (g_index == 2)
		{

		}
		// g_index is static and counts frames of the return screen. Resources are freed only on
		// the frame where it equals 1, and after 20 frames state 3 is entered. If menuLastindex is
		// -1, g_index stays at 20.
		if (++g_index >= 20) {
			setST((byte) 3);
			if (menuLastindex != -1) {
				g_index = menuLastindex;
			}

		}
        }

	void InitMenuThing() {
		menuIndex_1 = 0;
	// 初始菜单
	}
	void moveStar()
	{
		for (int i = 0; i < 20; i++) {
			// With speedOfScroll at 8 and a speed of 0 to 3, a star moves 16 to 19 pixels left
			// each call.
			starPos[i][0]-=(starSpeed[i] + speedOfScroll * 2);
			// A star that has left the screen is put back at the right edge with a new height and
			// speed. Math.abs keeps both values non-negative.
			if (starPos[i][0] + starSpeed[i] < 0) {
				starPos[i][0] = 208+Tools.setOffX;
				starPos[i][1] = Math.abs(Tools.NextInt(208+Tools.setOffY));
				starSpeed[i] = Math.abs(Tools.NextInt(4));

			}
		}
	}
	public void drawStar(Graphics g)
	 {
	  // Stars shift by half the scroll position.
	  int offsetY = topScrollPos>>1;
	  int len = 0;
	  int i = 0;
	  drawCleanScreen(g, 0);
	   for (; i < 20; i++) {
	    // The trail length is speed + 7 at the default scroll speed, so 7 to 10.
	    len =(int) (starSpeed[i] - 1 +speedOfScroll);
	    Tools.addObject((byte) 3 , starPos[i][0] , (starPos[i][1] + Tools.setOffY) + offsetY , starPos[i][0] + len , starPos[i][1] + offsetY , 20 , 0x0080ff , 10);
	    if (len > 0) {
	     // The white core covers three quarters of the trail: len 8 gives 4 + 2 = 6.
	     Tools.addObject((byte) 3 , starPos[i][0], (starPos[i][1] + Tools.setOffY) + offsetY , starPos[i][0] + (len >>1) + (len >> 2), starPos[i][1] + offsetY, 20 , 0xffffff , 10);
	    }
	   }
	 }

	void DrawBianXing(Graphics g) {
            moveStar();
            drawStar(g);
            int x, y, sx, sy, Curindex;
            // Motion and addXY are cleared every frame, so any step a case leaves unset reads as
            // 0. For example, case 11 sets only addXY[1][1], so its other steps have no y offset.
            for (int i=0;i<55;i++)
            {
                GRole.Motion[i]=0;
            }
            for(int i=0;i<2;i++)
		for (int j = 0; j < 55; ++j) 
			GRole.addXY[i][j] = 0; 
            // Zeroing the role's speed keeps it from moving while the transformation plays.
            engine.role.speedX = engine.role.speedY =0;

            // An id other than 10, 11, 13 or 8 draws only the stars, and bian.index never
            // advances.
            switch (bian.id) {

            case 10:
                x = 84; //人物相对坐标
                y = 144;
                GRole.Motion[0] = 2;
                GRole.Motion[1] = 1;
                GRole.Motion[2] = 0;
                GRole.Motion[3] = 2;
                GRole.Motion[4] = 1;
                GRole.Motion[5] = 0;
                GRole.Motion[6] = 3;
                GRole.Motion[7] = 0;
                bian.engine.role.MotionLen = 8; //人物动作长度  
                if (bian.trans == 0) {

                        GRole.addXY[0][0] = -51;
                        GRole.addXY[0][1] = -51;
                        GRole.addXY[0][2] = -51;
                        GRole.addXY[0][3] = -38;
                        GRole.addXY[0][4] = -26;
                        GRole.addXY[0][5] = -19;
                        GRole.addXY[0][6] = -5;
			                  
                } else {
                        GRole.addXY[0][0] = -66;
                        GRole.addXY[0][1] = -59;
                        GRole.addXY[0][2] = -37;
                        GRole.addXY[0][3] = -25;
                        GRole.addXY[0][4] = -16;
                        GRole.addXY[0][5] = -4;
                        GRole.addXY[0][6] = -8;

		}
		GRole.addXY[1][0] = -34;
		GRole.addXY[1][1] = -35;
		GRole.addXY[1][2] = -34;
		GRole.addXY[1][3] = -49;
		GRole.addXY[1][4] = -46;
		GRole.addXY[1][5] = -24;
                bian.flyY = 0;
		// Example for case 10 with trans 0 at index 3: sx = 84 - 38 + setOffX = 46 + setOffX, and
		// sy = 144 - 49 + setOffY = 95 + setOffY.
		sx = x + GRole.addXY[0][bian.index]+Tools.setOffX;
		sy = y + GRole.addXY[1][bian.index]+Tools.setOffY;
		// Motion gives the frame number drawn at each step of the sequence.
		Curindex = GRole.Motion[bian.index];
		switch (bian.index) {
		case 0:
		case 1:
		case 2:
			Tools.DrawFrame((short) (bian.trans == 0 ? 90 : 90), data.spriteFrameData[10], data.spriteClipData[10], sx, sy, Curindex, bian.trans != 0, 100);
			break;
		case 3:
		case 4:
		case 5:
			Tools.DrawFrame_new((bian.trans == 0 ? 107 : 107), data.spriteFrameData[9], data.spriteClipData[9], sx, sy, Curindex, bian.trans != 0, 100);

			break;
		case 6:
		case 7:
			Tools.DrawFrame_new((bian.trans == 0 ? 106 : 106), data.spriteFrameData[8], data.spriteClipData[8], sx, sy, Curindex, bian.trans != 0, 100);
			break;

		}

		// When the sequence ends, id switches to the paired form and state 4 is set. Cases 10 and
		// 8 swap with each other, as do cases 11 and 13.
		if (++bian.index >= bian.engine.role.MotionLen) {	//动作结束
			bian.index = 0;
			bian.nextstatus = bian.status = 0;
			bian.Nextid = bian.id = 8;
			bian.imgIndex = data.GetImgIndex(bian.id, 1);
			bian.step = data.GetImgIndex(bian.id, 2);
			setST((byte) 4);

		}
		break;
            case 11:
		x = 84; //人物相对坐标
		y = 144 ;
		GRole.Motion[0] = 0;
		GRole.Motion[1] = 4;
		GRole.Motion[2] = 0;
		GRole.Motion[3] = 1;
		GRole.Motion[4] = 2;
                GRole.Motion[5] =  0;
		

		bian.engine.role.MotionLen = 6;

		if (bian.trans != 0) {
			GRole.addXY[0][0] = 0;
			GRole.addXY[0][1] = -3;
			GRole.addXY[0][2] = -10;
			GRole.addXY[0][3] = -6;
			GRole.addXY[0][4] = -12;
			GRole.addXY[0][5] = -25;
		} else {

			GRole.addXY[0][0] = 0;
			GRole.addXY[0][1] = 1;
			GRole.addXY[0][2] = -1;
			GRole.addXY[0][3] = 7;
			GRole.addXY[0][4] = 1;
			GRole.addXY[0][5] = -18;
		}
		GRole.addXY[1][1] = 5;

		sx = x + GRole.addXY[0][bian.index]+Tools.setOffX;
		sy = y + GRole.addXY[1][bian.index]+Tools.setOffY;
		Curindex = GRole.Motion[bian.index];
		switch (bian.index) {
		case 0:
		case 1:
			Tools.DrawFrame_new((bian.trans == 0 ? 91 : 91), data.spriteFrameData[11], data.spriteClipData[11], sx, sy, Curindex, bian.trans != 0, 100);
			break;
		case 2:
		case 3:
		case 4:
			Tools.DrawFrame_new((bian.trans == 0 ? 92 : 92), data.spriteFrameData[12], data.spriteClipData[12], sx, sy, Curindex, bian.trans != 0, 100);

			break;
		case 5:
			Tools.DrawFrame((short) (bian.trans == 0 ? 93 : 93), data.spriteFrameData[13], data.spriteClipData[13], sx, sy, Curindex, bian.trans != 0, 100);
			break;

		}

		if (++bian.index >= bian.engine.role.MotionLen) {	//动作结束
			bian.index = 0;
			bian.nextstatus = bian.status = 0;
			bian.Nextid = bian.id = 13;
			bian.imgIndex = data.GetImgIndex(bian.id, 1);
			bian.step = data.GetImgIndex(bian.id, 2);
			setST((byte) 4);

		}
		break;
            // This is case 11 reversed, with sheets 13, 12, 11 in place of 11, 12, 13.
            case 13:

                 x = 84 ; //人物相对坐标
                 y = 144 ;
                 GRole.Motion[0] = 0;
                 GRole.Motion[1] = 2;
                 GRole.Motion[2] = 1;
                 GRole.Motion[3] = 0;
                 GRole.Motion[4] = 4;
                GRole.Motion[5] = 0;

                 bian.engine.role.MotionLen = 6;

		if (bian.trans != 0) {
			GRole.addXY[0][0] = -25;
			GRole.addXY[0][1] = -12;
			GRole.addXY[0][2] = -6;
			GRole.addXY[0][3] = -10;
			GRole.addXY[0][4] = -3;
			GRole.addXY[0][5] = 0;
		} else {
			GRole.addXY[0][0] = -18;
			GRole.addXY[0][1] = 1;
			GRole.addXY[0][2] = 7;
			GRole.addXY[0][3] = -1;
			GRole.addXY[0][4] = 1;
			GRole.addXY[0][5] = 0;

		}
		GRole.addXY[1][4] = 5;

		sx = x + GRole.addXY[0][bian.index]+Tools.setOffX;
		sy = y + GRole.addXY[1][bian.index]+Tools.setOffY;
		Curindex = GRole.Motion[bian.index];
		switch (bian.index) {
		case 0:

			Tools.DrawFrame((short) (bian.trans == 0 ? 93 : 93), data.spriteFrameData[13], data.spriteClipData[13], sx, sy, Curindex, bian.trans != 0, 100);
			break;
		case 1:
		case 2:
		case 3:
			Tools.DrawFrame_new((bian.trans == 0 ? 92 : 92), data.spriteFrameData[12], data.spriteClipData[12], sx, sy, Curindex, bian.trans != 0, 100);

			break;
		case 4:
		case 5:
			Tools.DrawFrame_new((bian.trans == 0 ? 91 : 91), data.spriteFrameData[11], data.spriteClipData[11], sx, sy, Curindex, bian.trans != 0, 100);
			break;

		}
		if (++bian.index >= bian.engine.role.MotionLen) {	//动作结束
			bian.index = 0;
			bian.nextstatus = bian.status = 0;
			bian.Nextid = bian.id = 11;
			bian.imgIndex = data.GetImgIndex(bian.id, 1);
			bian.step = data.GetImgIndex(bian.id, 2);
			setST((byte) 4); 
		}
		break;
            // This runs case 10 in reverse. The x offsets, y offsets and sprite sheets (8, 9, 10)
            // appear in the opposite order.
            case 8:
		x = 84; //人物相对坐标
		y = 144 ;

		GRole.Motion[0] = 0;
		GRole.Motion[1] = 3;
		GRole.Motion[2] = 0;
		GRole.Motion[3] = 1;
		GRole.Motion[4] = 2;
		GRole.Motion[5] = 0;
		GRole.Motion[6] = 1;
		GRole.Motion[7] = 2;
		bian.engine.role.MotionLen = 8; //人物动作长度   
		if (bian.trans == 0) {
			GRole.addXY[0][1] = -5;
			GRole.addXY[0][2] = -19;
			GRole.addXY[0][3] = -26;
			GRole.addXY[0][4] = -38;
			GRole.addXY[0][5] = -51;
			GRole.addXY[0][6] = -51;
			GRole.addXY[0][7] = -51;
		} else {

			GRole.addXY[0][1] = 8;
			GRole.addXY[0][2] = -4;
			GRole.addXY[0][3] = -16;
			GRole.addXY[0][4] = -25;
			GRole.addXY[0][5] = -37;
			GRole.addXY[0][6] = -59;
			GRole.addXY[0][7] = -66;
		}
		GRole.addXY[1][2] = -24;
		GRole.addXY[1][3] = -46;
		GRole.addXY[1][4] = -49;
		GRole.addXY[1][5] = -34;
		GRole.addXY[1][6] = -35;
		GRole.addXY[1][7] = -34;				 
		sx = x + GRole.addXY[0][bian.index]+Tools.setOffX;
		sy = y + GRole.addXY[1][bian.index]+Tools.setOffY;
		Curindex = GRole.Motion[bian.index];
		switch (bian.index) {
		case 0:
		case 1:
			Tools.DrawFrame_new((bian.trans == 0 ? 106 : 106), data.spriteFrameData[8], data.spriteClipData[8], sx, sy, Curindex, bian.trans != 0, 100);
			break;
		case 2:
		case 3:
		case 4:
			Tools.DrawFrame_new((bian.trans == 0 ? 107 : 107), data.spriteFrameData[9], data.spriteClipData[9], sx, sy, Curindex, bian.trans != 0, 100);
			break;
		case 5:
		case 6:
		case 7:
			Tools.DrawFrame((short) (bian.trans == 0 ? 90 : 90), data.spriteFrameData[10], data.spriteClipData[10], sx, sy, Curindex, bian.trans != 0, 100);
			break;
		}
		if (++bian.index >= bian.engine.role.MotionLen) {	//动作结束
			bian.index = 0;
			bian.nextstatus = bian.status = 0;
			bian.Nextid = bian.id = 10;
			bian.imgIndex = data.GetImgIndex(bian.id, 1);
			bian.step = data.GetImgIndex(bian.id, 2);
			setST((byte) 4);

		}
		break;
		}
	}

}
