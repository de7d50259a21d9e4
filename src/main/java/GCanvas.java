/*
 * Implements the game's single full-screen canvas as a state machine driven by the static
 * gameStatus byte. Each paint draws the screen for the current state, then any overlays: the
 * dialogue box, the growing info box, the timed notice or the yes/no purchase prompt. Each key
 * press is first offered to those overlays and only then routed by state. Drawing queues objects
 * through Tools.addObject with a layer number, and Tools.drawAll(g) draws them at the end of
 * paint. setST switches states, remembers the previous one in lastStatus and resets g_index, which
 * serves both as a menu cursor and as a per-state frame counter. Progress and purchases live in
 * one record of the "save" record store, written by writeDB and read back field by field, in the
 * same order, by readDB.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GCanvas
extends Canvas {

    /**
     * Characters per dialogue row in drawTalk, set in the constructor as 188 / (strW + 2); for
     * example a 12-pixel glyph gives 188 / 14 = 13 characters, so a page holds 26.
     */
    byte COL_MAX;
    static boolean isNewGame;
    /**
     * Many draw calls below use the literals 208 and 104 (half of it) directly, so changing these
     * constants does not move all of the layout.
     */
    public static final int SCREEN_WIDTH = 208;
    public static final int SCREEN_HEIGHT = 208;

    protected static final Font FONT_SMALL =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    protected static final Font FONT_MEDIUM =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    protected static final Font FONT_LARGE =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    /**
     * Line height of the small font; drawTalk spaces dialogue rows strH + 14 pixels apart.
     */
    public static int strH =
            FONT_SMALL.getHeight();
    /**
     * Width of one CJK glyph in the small font. Text widths here are estimated as character count
     * times strW.
     */
    //字符宽度
    public static int strW =
            FONT_SMALL.charWidth('字');
    /**
     * Layer passed to msg.paint when the ST_PP screen is drawn.
     */
    static final short L_INTERFACE = 21;

    /**
     * Negative device codes for the direction keys, OK and the soft keys, compared directly with
     * the keyCode values handed to keyPressed.
     */
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_OK = -5;
    public static final int KEY_LS = -6;
    public static final int KEY_RS = -7;
    public static final int KEY_BACK = -11;

    /**
     * ASCII digit codes; they equal the Canvas.KEY_NUM constants that the key handlers compare
     * against.
     */
    public static final byte KEY_0 = 48;
    public static final byte KEY_1 = 49;
    public static final byte KEY_2 = 50;
    public static final byte KEY_3 = 51;
    public static final byte KEY_4 = 52;
    public static final byte KEY_5 = 53;
    public static final byte KEY_6 = 54;
    public static final byte KEY_7 = 55;
    public static final byte KEY_8 = 56;
    public static final byte KEY_9 = 57;
    public static final byte KEY_STAR = 42;
    public static final byte KEY_POUND = 35;

    /**
     * Values of gameStatus. paint and keyPressed switch on them, and some call sites use the raw
     * numbers instead: 14 is ST_PASS_EFFECT, 19 ST_BUY, 21 ST_BACKTOMENU, 27 ST_CHOOSERANK and 30
     * ST_CHANGEROLE.
     */
    protected static final byte ST_SP = 0;
    protected static final byte ST_CP = 1;
    protected static final byte ST_ISSOUND = 2;
    protected static final byte ST_MENU = 3;
    protected static final byte ST_PLAY = 4;
    protected static final byte ST_LOAD = 5;
    protected static final byte ST_ISBEGINNEWGAME = 6;
    protected static final byte ST_HELP = 7;
    protected static final byte ST_ABOUT = 8;
    protected static final byte ST_EXITGAME = 9;
    protected static final byte ST_LOAD_IMG = 10;
    protected static final byte ST_NOLINK = 11;
    protected static final byte ST_MIDMENU = 12;
    protected static final byte ST_START_EFFECT = 13;
    protected static final byte ST_PASS_EFFECT = 14;
    protected static final byte ST_PASS_GAME = 15;
    protected static final byte ST_WORD = 16;
    protected static final byte ST_SETUP = 17;
    protected static final byte ST_ISEXITGAME = 18;
    protected static final byte ST_BUY = 19;
    protected static final byte ST_ISSCOREUP = 20;
    protected static final byte ST_BACKTOMENU = 21;
    protected static final byte ST_ISBACKTOMENU = 22;
    protected static final byte ST_ISBACKTOCHOOSERANK = 23;
    protected static final byte ST_BIANXING = 24;
    protected static final byte ST_DHFS3 = 25;
    protected static final byte ST_LOADCHOOSE = 26;
    protected static final byte ST_CHOOSERANK = 27;
    protected static final byte ST_CHOOSEROLE = 28;
    protected static final byte ST_SAVE = 29;
    protected static final byte ST_CHANGEROLE = 30;
    protected static final byte ST_MOREGAME = 31;
    protected static final byte ST_REREG = 32;
    protected static final byte ST_REG = 33;
    protected static final byte ST_PAY1 = 34;
    protected static final byte ST_PAY2 = 35;
    protected static final byte ST_PAY3 = 36;
    protected static final byte ST_PAY4 = 37;
    protected static final byte ST_PAY5 = 38;
    protected static final byte ST_PAY6 = 39;
    protected static final byte ST_PAY7 = 40;
    protected static final byte ST_PAY8 = 41;
    protected static final byte ST_PAY9 = 42;
    protected static final byte ST_SAVEDOCX = 43;
    protected static final byte ST_SAVEDOCQ = 44;
    protected static final byte ST_SAVEDOCF = 45;
    protected static final byte ST_SAVEDOCL = 46;
    protected static final byte ST_PAUSE = 47;
    /**
     * State in which msg draws the screen and receives the keys.
     */
    protected static final byte ST_PP = 99;
    protected static final byte GAME_SOUND_MIN_ID = 0;
    protected static final byte GAME_SOUND_BK = 1;
    protected static final byte GAME_SOUND_KONG = 2;
    protected static final byte GAME_SOUND_HIT = 3;
    protected static final byte GAME_SOUND_MAX_ID = 4;
    /**
     * Number of streaks in starPos and starSpeed; initStar, moveStar and drawStar loop over a
     * literal 20, so the two must stay equal.
     */
    protected static final byte STARNUM = 20;
    /**
     * Image ids of the dialogue portraits; ShowText picks 123 or 125 by role and EndTalk removes
     * all four.
     */
    protected static final short HEAD_DHF = 123;
    protected static final short HEAD_QTZ = 125;
    protected static final short HEAD_WZT = 126;
    protected static final short HEAD_HZZ = 124;
    /**
     * Base height of the purchase prompt; DrawBuyInfo positions text lines relative to
     * SCREEN_HEIGHT - BUYINFOH.
     */
    protected static final short BUYINFOH = 60;
    protected static final short FACE_JING = 62;
    protected static final short FACE_XIAO = 66;
    protected static final short FACE_SHUO = 64;
    protected static final short FACE_NU = 63;
    protected static final short FACE_WEN = 65;
    protected static final short _SLEEPTIME = 90;
    protected static final short INFOBOXY = -10;
    protected static final short INFOMOVE = 20;

    /**
     * State stored by showNotify or hideNotify before switching to ST_PAUSE, and restored when the
     * right soft key resumes.
     */
    static byte paStatus; //从状态47返回时的状态

    /**
     * Set by setST to the requested state, so right after a setST call it equals gameStatus;
     * KeySetup and HelpKeypress read it to pick the cursor to restore.
     */
    static byte nextStatus = ST_SP; //预设状态
    static byte gameStatus = ST_SP; //游戏状态
    /**
     * Previous gameStatus saved by setST; it reaches back only one step, because setST(lastStatus)
     * overwrites it with the state being left.
     */
    static byte lastStatus = ST_SP; //上一有效状态
    // @ 支付成功失败后要进入的状态
    static byte suStatus;
    static byte faiStatus;

    /**
     * Read only as index % 4 to shift the left and right arrows by one pixel.
     */
    static int index = 0;

    /**
     * Incremented once per paint; blinking colours use gameTime % 2 or % 3, and DrawBuy bobs its
     * stars with gameTime % 4.
     */
    static int gameTime = 0;

    Engine engine;

    static GCanvas me;
    Message msg;
    Map map;
    GEffect effect;
    GData data;

    int menuArLR; // 界面箭头左右
    boolean menuKey;
    /**
     * Shared cursor and frame counter. Menus use it as the selected row, while logo, exit, pass
     * and loading screens count frames in it. setST resets it to 0, so callers that want a
     * particular cursor assign it after setST.
     */
    static int g_index; //综合显示菜单变量 //记录选中角色
    /**
     * Set to -1 whenever a main-menu item is confirmed; DrawBackToMenu restores the cursor from it
     * only when it is not -1.
     */
    int menuLastindex; //下次回来时的焦点位置
    int chooseRoleID; //选择角色的标记 // 角色选择id //游戏角色ID
    boolean CanGetItem;
    boolean isHaveSou;
    boolean isPayStatus;
    boolean isInfo; //提示信息显示标记
    /**
     * One entry per rank 0..6; 1 means the rank can be chosen on the rank screen. Both arrays are
     * written and read by the save record.
     */
    static int[] isRankOpen = new int[7]; //关卡开启标记 //课程关卡数组记录关卡是否可以选择(1：可选)
    static int[] isRankCom = new int[7]; //关卡通关标记
    /*选关---------*/
    int index_2; //当前选中的关卡下标
    int CurchooseRoleID;
    GRole bian;
    int[] starSpeed = new int[STARNUM]; //流星速度
    int[][] starPos = new int[STARNUM][2]; //流星位置
    /**
     * Half of this value is added to every streak's y in drawStar.
     */
    int topScrollPos; //SCROLL滚屏的当前位置
    int speedOfScroll = 8;
    /**
     * Bit mask built from GetKeyIndex; Press_canvers clears it before adding, so it holds only the
     * most recent key.
     */
    int keys; //记录当前所按的键值
    int scriptKey; //脚本键值
    boolean isShowTalk; //显示对话的标记
    boolean canPreTalk;
    int headID; //对话框中的头像id
    String talkName;
    int talkMarkX; //对话标记的坐标
    int talkMarkY;
    int talkMarkIndex; //对话标记的动画帧
    char[] guidesinfo = new char[200];
    boolean infoPressed; //显示Info框时的按键标志
    /**
     * Current height of the animated info box; DrawInfoBox grows it 20 pixels per frame up to the
     * text height.
     */
    int infoBoxH; //显示infobox框时的运动框的高
    boolean isShowInfo; //显示infobox框时的标记
    String[] strInfo;
    int infoTime;
    boolean isshowMark; //是否显示对话标记
    boolean isBuyInfo; //购买信息框显示标记
    int buyId; //购买信息框时里面的id 即对应欲购买的道具
    String[] buyInfo; //购买信息框时里面的内容 即对应欲购买的道具说明
    boolean isLeft;
    boolean isRight;
    boolean isUp;
    boolean isDown;
    boolean isOK;
    int touchType;
    //对话标记的切片数据 x,y,w,h
    int[][] faceData = {{0, 12, 10, 10}, {10, 7, 16, 15}, {26, 0, 20, 22}, {46, 2, 20, 20}, {46, 2, 20, 20},
            {46, 2, 20, 20}, {46, 2, 20, 20}, {46, 2, 20, 20}};
    int menuIndex_1;
    int openIndex;
    /*---------------*/
    /*商城-----------*/
    static int index_1; //每个页面的计数器 //角色切换步骤计数
    int g_temptime;
    /**
     * Lines scrolled upward by DrawWord; cleared when the scroll ends or is skipped.
     */
    String[] blackWord;
    /**
     * Position of the scripted vehicle in DrawDHFS3, moved or reset by each stage.
     */
    int bs3X;
    int bs3Y;
    int g_sleepTime;
    /************************************************************************************
     * 对话
     */
    boolean isReg; //用户是否注册

    /**
     * Loaded lazily by drawLogo and dropped after each logo so the next one loads its own image.
     */
    Image logo;

    /**
     * Purchase counts for the repeatable items (numbers 2, 3 and 8 raise iXNum, iQNum and iLNum);
     * saved with the game and lowered again when the follow-up save is refused or fails.
     */
    int iXNum = 0;
    int iQNum = 0;
    int iFNum = 0;
    int iLNum = 0;

    /**
     * Builds every helper before InitCanver, because InitCanver calls into engine and data and
     * ends by loading the save.
     */
    public GCanvas() {
        setFullScreenMode(true);
        me = this;
        new Sound();
        engine = new Engine();
        // Example: a glyph width of 12 gives 188 / 14 = 13 dialogue characters per row.
        COL_MAX = (byte) (188 / (strW + 2));
        msg = new Message();
        map = new Map();
        effect = new GEffect();
        data = new GData();
        bian = new GRole();
        InitCanver();
    }

    // Pause the game whenever the canvas visibility changes.
    public void showNotify() {
        // Pausing is skipped on the logo, pause and ST_PP screens; pausing twice would overwrite
        // paStatus with ST_PAUSE and lose the state to return to.
        if ( gameStatus != ST_SP &&
                gameStatus != ST_PAUSE &&
                gameStatus != ST_PP ) {
            paStatus = gameStatus;
            gameStatus = ST_PAUSE;
            Sound.stopCurMusic();
        }
        repaint();
    }

    /**
     * Same guard as showNotify, so a visibility change while already paused leaves paStatus
     * untouched.
     */
    public void hideNotify() {
        if ( gameStatus != ST_SP &&
                gameStatus != ST_PAUSE &&
                gameStatus != ST_PP ) {
            Sound.stopCurMusic();
            paStatus = gameStatus;
            gameStatus = ST_PAUSE;
        }
        repaint();
    }

    /**
     * Draws straight onto g rather than queuing, so it lands beneath everything Tools.drawAll
     * draws at the end of paint.
     */
    public void drawCleanScreen(Graphics g, int c) {
        g.setColor(c);
        g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    /**
     * Type 0 shows the "sp" image and type 1 the "cp" image, each for 20 paints counted in
     * g_index, then advances to the next state. Any key press skips ahead through keyPressed.
     */
    private void drawLogo(Graphics g, int type) {
        drawCleanScreen(g, 0x000000);
        switch (type) {
            case 0:
                if (logo == null) {
                    logo = Tools.createImage("sp");
                }
                if (logo != null)
                    g.drawImage(logo, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1,
                            Graphics.HCENTER | Graphics.VCENTER);
                // g_index starts at 0 after setST, so the twentieth paint reaches 20 and moves on;
                // clearing logo lets the next screen load its own image.
                if (++g_index >= 20) {
                    setST(ST_CP);
                    logo = null;
                }
                break;
            case 1:
                if (logo == null) {
                    logo = Tools.createImage("cp");
                }
                if (logo != null)
                    g.drawImage(logo, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1,
                            Graphics.HCENTER | Graphics.VCENTER);
                if (++g_index >= 20) {
                    setST(ST_ISSOUND);
                    logo = null;
                }
                break;
        }
    }

    /**
     * Sound question shown once after the logos; KeyInfo entries 2 and 3 label the soft keys, and
     * KeySound acts on the answer.
     */
    void DrawIsSound(Graphics g) {
        drawCleanScreen(g, 0x000000);
        Tools.addObject(18, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + 50,
                Graphics.TOP | Graphics.HCENTER, (byte) 0, 10);
        Tools.addObject((byte) 4, "是否开启声音?",
                Tools.setOffX + SCREEN_WIDTH / 2, 170, Graphics.TOP | Graphics.HCENTER,
                0xffffff, 10);
        Tools.addObject(113, Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + 120,
                Graphics.TOP | Graphics.HCENTER, (byte) 0, 10);
        DrawKeyInfo(g, 2, 3, 0xffffff, 10);
    }

    /**
     * Runs once per frame. The state's screen is drawn first, then the talk, info, timed-notice
     * and purchase overlays, which are all suppressed while paused. Finally the queued objects are
     * drawn and gameTime advances.
     */
    protected void paint(Graphics g) {
        g.setFont(FONT_SMALL);
        switch (gameStatus) {
            case ST_SP:
                drawLogo(g, 0);
                break;
            case ST_CP:
                drawLogo(g, 1);
                break;
            case ST_ISSOUND:
                DrawIsSound(g);
                break;
            case ST_MENU:
                DrawMenu(g);
                break;
            case ST_PLAY:
                // Game logic is skipped while a purchase prompt is up, freezing play behind it;
                // drawing continues.
                if (!isBuyInfo) {
                    engine.runGame();
                }
                engine.DrawGame(g);
                break;
            case ST_LOAD:
                drawLoad(g, false);
                break;
            // Shown from the main menu when a save exists; the left soft key confirms a new game
            // and the right returns to the menu.
            case ST_ISBEGINNEWGAME:
                System.out.println("\u8fd9\u4e2a\u5e94\u8be5\u4e0d\u4f1a\u8fdb\u6765\u5427\uff1f\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                g.setColor(0x07004B);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                drawString("开始新游戏会删除以前的存档，是否继续？",
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT / 2 - 15,
                        25, 0xffffff, 1, 10, 17);
                Tools.addObject((byte) 4, "是",
                        Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2, Graphics.LEFT | Graphics.BOTTOM,
                        0x98e3fd, 100);
                Tools.addObject((byte) 4, "否",
                        Tools.setOffX + SCREEN_WIDTH - 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                        Graphics.RIGHT | Graphics.BOTTOM, 0x98e3fd, 100);
                break;
            case ST_HELP:
                DrawHelp(g, HelpText);
                break;
            case ST_ABOUT:
                DrawHelp(g, AboutText);
                break;
            case ST_EXITGAME:
                DrawExitGame(g);
                break;
            // Transition state: switches to nextStatus and drops every loaded image, drawing
            // nothing this frame.
            case ST_LOAD_IMG:
                gameStatus = nextStatus;
                Tools.removeAllImage();
                break;
            case ST_NOLINK:
                drawCleanScreen(g, 0x000000);
                Tools.addObject((byte) 4, "感谢试玩本游戏，安装",
                Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT / 2,
                17, 0xffffff, 500);
                Tools.addObject((byte) 4, "ＳＩＭ卡后可玩正式版",
                Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT / 2 + 20,
                17, 0xffffff, 500);
                DrawKeyInfo(g, -1, 1, 0xffffff, 500);
                break;
            case ST_MIDMENU:
                DrawMidMenu(g);
                break;
            // The opening wipe is laid over either the rank screen or a frame of the running game,
            // depending on engine.isChooseRank.
            case ST_START_EFFECT:
                if (engine.isChooseRank) {
                    DrawChooseRank(g);
                } else {
                    engine.RunSprite(engine.role);
                    engine.DrawGame(g);
                }
                DrawStartEffect();
                break;
            case ST_PASS_EFFECT:
                // Coming from the rank screen (setST(14) in ChooseRankKeypress leaves lastStatus
                // at 27), the closing wipe covers the rank screen; otherwise it covers the game.
                if (lastStatus == ST_CHOOSERANK)
                    DrawChooseRank(g);
                else
                    engine.DrawGame(g);
                DrawPassEffect();
                break;
            case ST_PASS_GAME:
                DrawPassGame(g);
                break;
            case ST_WORD:
                DrawWord(g);
                break;
            case ST_SETUP:
                DrawSetup(g);
                break;
            case ST_ISEXITGAME:
                DrawIsExitGame(g);
                break;
            case ST_BUY:
                DrawBuy(g);
                break;
            case ST_ISSCOREUP:
                g.setColor(0x07004B);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                Tools.addObject((byte) 4, "是否积分上传？",
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT / 2 - 15,
                        Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);
                Tools.addObject((byte) 4, "是",
                        Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2, Graphics.LEFT | Graphics.BOTTOM,
                        0x98e3fd, 100);
                Tools.addObject((byte) 4, "否",
                        Tools.setOffX + SCREEN_WIDTH - 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                        Graphics.BOTTOM | Graphics.RIGHT, 0x98e3fd, 100);
                break;
            case ST_BACKTOMENU:
                DrawBackToMenu(g);
                break;
            case ST_ISBACKTOMENU:
                g.setColor(0x07004B);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                Tools.addObject((byte) 4, "是否返回主菜单?",
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT / 2 - 15,
                        Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);
                Tools.addObject((byte) 4, "是",
                        Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2, Graphics.LEFT | Graphics.BOTTOM,
                        0x98e3fd, 100);
                Tools.addObject((byte) 4, "否",
                        Tools.setOffX + SCREEN_WIDTH - 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                        Graphics.BOTTOM | Graphics.RIGHT, 0x98e3fd, 100);
                break;
            case ST_ISBACKTOCHOOSERANK:
                int co2 = 0x07004B;
                g.setColor(co2);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                Tools.addObject((byte) 4, "是否返回关卡选择？",
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT / 2 - 15,
                        Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);
                Tools.addObject((byte) 4, "是",
                        Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2, Graphics.LEFT | Graphics.BOTTOM,
                        0x98e3fd, 100);
                Tools.addObject((byte) 4, "否",
                        Tools.setOffX + SCREEN_WIDTH - 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                        Graphics.BOTTOM | Graphics.RIGHT, 0x98e3fd, 100);
                break;
            case ST_BIANXING:
                DrawBianXing(g);
                break;
            case ST_DHFS3:
                DrawDHFS3(g);
                break;
            case ST_LOADCHOOSE:
                DrawLoadChoose(g);
                break;
            case ST_CHOOSERANK:
                DrawChooseRank(g);
                break;
            case ST_CHOOSEROLE:
                DrawChooseRole(g);
                break;
            case ST_CHANGEROLE:
                DrawChooseRole(g);
                ChangeRole();
                break;
            case ST_MOREGAME:
                moreGameDraw(g, Tools.setOffX, Tools.setOffY);
                break;
            // Drawn directly on g; the title turns red every third frame.
            case ST_PAUSE:
                g.setColor(0);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                g.setColor(gameTime % 3 == 0 ? 0xff0000 : 0xffffff);
                g.drawString("暂 停", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2,
                        Graphics.TOP | Graphics.HCENTER);
                g.drawString("按右软键返回", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2 +
                23, Graphics.TOP | Graphics.HCENTER);
                break;
            case ST_PP:
                msg.paint(g, Tools.setOffX, Tools.setOffY, L_INTERFACE);
                break;
        }
        // Overlay order: dialogue, animated info box, timed notice, purchase prompt.
        if (isShowTalk && gameStatus != ST_PAUSE) {
            DrawTalk();
            DrawTalkMark();
        }
        if (isShowInfo && gameStatus != ST_PAUSE) {
            DrawInfo(strInfo, g);
        }
        // The timed notice stays for 30 paints; a key press clears it sooner through keyPressed.
        if (isInfo && strInfo != null && gameStatus != ST_PAUSE) {
            DrawStaticInfo(strInfo);
            if (++infoTime >= 30) {
                isInfo = false;
                infoTime = 0;
            }

        }
        if (this.isBuyInfo && gameStatus != ST_PAUSE) {
            DrawBuyInfo(buyInfo);
        }
        Tools.drawAll(g);
        gameTime++;
    }
    /**
     * Parallel to gameInfo and indexed by index1; both arrays need the same length.
     */
    static String[] gamename = {"机甲神龟-复仇利刃",
        "绿领巾侠", "拳王2012格斗之王"};
    static String[] gameInfo = {"拿起神器拯救美女，颠覆黑暗势力，世界需要你的再次降临！",
        "勇敢的小英雄，学校正待你拯救！戴上绿领巾去打败邪恶校长和坏老师吧。",
        "曾经的乐园，已经被天火灼烧成了荒漠。各种生命期待你的拯救！"};
    /**
     * Frame counter for the carousel: after 51 paints it wraps and index1 moves to the next entry;
     * it also sets the width of the red timer bar (moreTimeIndex * 2).
     */
    byte moreTimeIndex; //更多游戏页面的计时
    int index1 = 0;

    /**
     * Draws the entry selected by index1: its picture (image 82 + index1), name, a description
     * wrapped to 14 characters per line, the timer bar and two blinking arrows, then
     * auto-advances. moreGameCtrl handles the keys.
     */
    public void moreGameDraw(Graphics g, int x, int y) {
        drawCleanScreen(g, 0);

        Tools.addObject(79 + index1 + 3, x + 16, y + 2, 20, (byte) 0, 1);
        Tools.addObject((byte) 4, gamename[index1], x + (SCREEN_WIDTH - 9 * strW) / 2 - 20 - 5, y + 110 - 35 - 15 - 10, 20, 0xffffff, 1);
        String[] info = Tools.changeString(gameInfo[index1], 14);
        for (int i = 0; i < info.length; i++) {
            Tools.addObject((byte) 4, info[i], x + (SCREEN_WIDTH - 10 * strW) / 2 - 20,
                    y + 130 + i * 15 - 35 - 18 - 10, 20, 0xffffff, 1);
        }
        Tools.addObject(81, x + 24, y + 30 + 165 + 10 + 15 - 53 - 40, 20, (byte) 0, 1);
        Tools.addObject(80, x + 51, y + 255 + 15 - 53 - 40 - 10, 20, (byte) 0, 1);
        Tools.addObject((byte) 1, x + 54, y + 258 + 15 - 53 - 40 - 10, moreTimeIndex * 2,
                3, true, 20, 0xff0000, 1);
        Tools.addObject(79, x + 3 + (index % 4 < 2 ? 0 : -1), y + 220 + 10 -
                53 - 40 - 10, 20, (byte) 0, 1);
        Tools.addObject(79, x + SCREEN_WIDTH - 18 + (index % 4 < 2 ? 0 : 1),
                y + 220 + 15 - 53 - 40 - 10, 20, (byte) 1, 1);
        // Example: after index1 = 2 (the last entry) the wrap returns to 0.
        if (++moreTimeIndex > 50) {
            moreTimeIndex = 0;
            index1 = index1 == gamename.length - 1 ? 0 : index1 + 1;
        }
        drawYesOrNo2("免费下载", "返回菜单");

    }

    /**
     * The box grows with the line count: 1 line gives height 60, 2 give 68, 3 give 80 and more
     * give 98, and the text start moves up to fit. Lines are 18 pixels apart; for 3 lines the tops
     * are at 134, 152 and 170. "是" and "否" label the soft keys handled in keyPressed.
     */
    void DrawBuyInfo(String[] info) {
        if (info == null) {
            return;
        }
        int i;
        if (info.length == 1) {
            Tools.addObject((byte) 1,
                    Tools.setOffX, Tools.setOffY + SCREEN_HEIGHT,
                    SCREEN_WIDTH, 60, true, Graphics.LEFT | Graphics.BOTTOM,
                    0xd6e3e2, 600);
            Tools.addObject((byte) 1,
                    Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                    SCREEN_WIDTH - 4, 60 - 4, true, Graphics.LEFT | Graphics.BOTTOM,
                    0x04283b, 600);
            for (i = 0; i < info.length; i++) {
                Tools.addObject((byte) 4, info[i],
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT - BUYINFOH + 4 + i * 18 + 6,
                        Graphics.TOP | Graphics.HCENTER, 0xffffff, 600);
            }
        } else if (info.length == 2) {
            Tools.addObject((byte) 1,
                    Tools.setOffX, Tools.setOffY + SCREEN_HEIGHT,
                    SCREEN_WIDTH, 60 + 8, true, Graphics.LEFT | Graphics.BOTTOM,
                    0xd6e3e2, 600);
            Tools.addObject((byte) 1,
                    Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                    SCREEN_WIDTH - 4, 60 + 8 - 4, true, Graphics.LEFT | Graphics.BOTTOM,
                    0x04283b, 600);
            for (i = 0; i < info.length; i++) {
                Tools.addObject((byte) 4, info[i],
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT - BUYINFOH + 4 + i * 18,
                        Graphics.TOP | Graphics.HCENTER, 0xffffff, 600);
            }
        } else if (info.length == 3) {
            Tools.addObject((byte) 1,
                    Tools.setOffX, Tools.setOffY + SCREEN_HEIGHT,
                    SCREEN_WIDTH, 60 + 20, true, Graphics.LEFT | Graphics.BOTTOM,
                    0xd6e3e2, 600);
            Tools.addObject((byte) 1,
                    Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                    SCREEN_WIDTH - 4, 60 + 20 - 4, true, Graphics.LEFT | Graphics.BOTTOM,
                    0x04283b, 600);
            for (i = 0; i < info.length; i++) {
                Tools.addObject((byte) 4, info[i],
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT - BUYINFOH + 4 + i * 18 - 18,
                        Graphics.TOP | Graphics.HCENTER, 0xffffff, 600);
            }
        } else {
            Tools.addObject((byte) 1,
                    Tools.setOffX, Tools.setOffY + SCREEN_HEIGHT,
                    SCREEN_WIDTH, 60 + 38, true, Graphics.LEFT | Graphics.BOTTOM,
                    0xd6e3e2, 600);
            Tools.addObject((byte) 1,
                    Tools.setOffX + 2, Tools.setOffY + SCREEN_HEIGHT - 2,
                    SCREEN_WIDTH - 4, 60 + 38 - 4, true, Graphics.LEFT | Graphics.BOTTOM,
                    0x04283b, 600);
            for (i = 0; i < info.length; i++) {
                Tools.addObject((byte) 4, info[i],
                        Tools.setOffX + SCREEN_WIDTH / 2, Tools.setOffY + SCREEN_HEIGHT - BUYINFOH + 4 + i * 18 - 38,
                        Graphics.TOP | Graphics.HCENTER, 0xffffff, 600);
            }
        }

        Tools.addObject((byte) 4, "是",
                Tools.setOffX + 4,
                Tools.setOffY + SCREEN_HEIGHT - 4,
                Graphics.LEFT | Graphics.BOTTOM,
                0xffffff, 600);

        // Left-anchored 22 pixels from the right edge, so the label must fit in those pixels.
        Tools.addObject((byte) 4, "否",
                Tools.setOffX + SCREEN_WIDTH - 4 - 6 * 3,
                Tools.setOffY + SCREEN_HEIGHT - 4,
                Graphics.LEFT | Graphics.BOTTOM,
                0xffffff, 600);
    }
    /**
     * Line count of the last DrawInfo text; DrawInfoBox uses it to place the box.
     */
    int infoLen = 0;
    boolean IsOpenSound;
    /**
     * Scroll offset of drawStrList, moved 15 pixels per frame in the direction of moveDir and
     * clamped to the content.
     */
    static int strListOff; //自由文本滚动条的偏移量
    static final byte step = 15;

    /**
     * Works in two presses. The first OK press snaps a still-growing box to full height; a press
     * when it is already full closes it and calls engine.ScriptNext(). Text appears only once
     * DrawInfoBox reports the box fully open. Example: with 3 lines the height goes 0, 20, 40, 54,
     * and the text shows on the fourth paint.
     */
    void DrawInfo(String[] info, Graphics g) {
        if (info == null) {
            return;
        }
        infoLen = info.length;
        if (infoPressed) {
            infoPressed = false;
            if (infoBoxH == info.length * 18) {
                info = null;
                isShowInfo = false;
                engine.ScriptNext();
                return;
            }
            infoBoxH = info.length * 18;
        }
        // While the box is still growing, skip the text so it never overflows the box.
        if (DrawInfoBox(info.length * 18, g)) {
            return;
        }
        for (int i = 0; i < info.length; i++) {
            // Centres each line by estimating its width as character count times strW.
            Tools.addObject((byte) 4, info[i],
                    Tools.setOffX + (SCREEN_WIDTH - info[i].length() * strW) / 2,
                    Tools.setOffY + (SCREEN_HEIGHT - info.length * 18) / 2 + i * 18 - 10 + 10,
                    Graphics.LEFT | Graphics.TOP, 0xffffff, 600);
        }
    }



// -----------------------支付---------------------------------

///////////////////////////////////////////////////////////////////////////////////////////////////////////










boolean talkkeyPressed;             //显示对话时 按某键的标记 用于控制文字的滚动
/**
 * First character of the current dialogue page in talk; endIndex is one past its last character.
 */
int startIndex;			//Talk的当前偏移
int endIndex;
/**
 * One character per element as produced by getChangeString, with colDat holding the colour letter
 * of each at the same index.
 */
String[] talk;                      //对话内容
char[] colDat;                      //对话文字的颜色标记










///////////////////////////////////////////////////////////////////////////////////////////////////////////


///////////////////////////////////////////////////////////////////////////////////////////////////////



/////////////////////////////////////////////////////////////////////////////////

//显示infobox框
boolean DrawInfoBox(int len,Graphics g){

// Draws the border and fill of the info box at the current infoBoxH, then grows it. Returns true
// while the height was still below len at entry and false once it had reached it, which is when
// DrawInfo draws the text.
boolean ans = false;
int infoH = 20;
int infoW = 208;
int flag = 0;

// Light rectangle first, then a dark one inset by 2 pixels to form a border; both sit lower as
// infoLen grows.
Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY + 104 - 10 + 2 + infoLen * 10 + 10 + 2, infoW, infoBoxH + 4 + 8, true, Graphics.TOP | Graphics.HCENTER, 0x00b0bdbc,600);
Tools.addObject((byte) 1, Tools.setOffX + 2, Tools.setOffY + 104 - 10 + infoLen * 10 + 10 + 2, infoW-4, infoBoxH + 8, true, Graphics.TOP | Graphics.HCENTER, 0x0004283b, 600);
if(infoBoxH!=len){//判断是否滚动结束
flag = 1;
ans = false;
}else{
flag = 2;
ans = false;
}
// Grows 20 pixels per call but never past len; for len 54 the sequence is 20, 40, 54.
infoBoxH = Math.min(infoBoxH + infoH, len);       //控制infobox的滚动
if(flag == 1){
   return true;
}

   return ans;
   }

/**
 * Plays frames 0..3 of faceData above the speaker and then holds frame 3; SetTalkMark restarts the
 * animation.
 */
void DrawTalkMark(){
  if(!isshowMark){
     return;
  }

   Tools.addObject(64, talkMarkX, talkMarkY, faceData[talkMarkIndex][0], faceData[talkMarkIndex][1], faceData[talkMarkIndex][2], faceData[talkMarkIndex][3], Graphics.BOTTOM | Graphics.LEFT, 0, 400);
   talkMarkIndex++;
   if(talkMarkIndex>=4){
      talkMarkIndex = 3;
      }
      }

    /**
     * Shows the dialogue one page at a time: two rows of 8 characters beside a portrait, or two
     * rows of 12 without one. Each OK press (talkkeyPressed) moves startIndex to endIndex; a press
     * on the last page ends the talk and calls engine.ScriptNext(). Example: 30 characters with a
     * portrait show 0..15, then 16..29, and the third press closes.
     */
    public void DrawTalk(){
    int max = talk.length;
    int tx = 0;
    int wordLen = 0;
    int start = 0,end = 0,i = 0,count = 0;
    if(talkkeyPressed){//显示对话时 控制其内容的滚动
      talkkeyPressed = false;
      if(endIndex >= max){
        startIndex = 0;
        endIndex = 0;
        EndTalk();
        engine.ScriptNext();
        return;
        }
        startIndex = endIndex;
        }
        DrawtalkFrame();
        // A portrait narrows the rows and starts the text at x 68 instead of 10.
        if(headID != -1){//绘制对话框里的头像
           Tools.addObject(headID, Tools.setOffX + 10, Tools.setOffY + 208 - 10, Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 600);
           wordLen = 8;
           tx = 68;
          }else{
            wordLen = 12;
            tx = 10;
            }
                // Fills a whole page at once, capped at the text length.
                if(endIndex < startIndex + wordLen * 2){
                   endIndex = Math.min(startIndex + wordLen * 2, max);
                }
                Tools.addObject((byte) 4, talkName, Tools.setOffX + tx, Tools.setOffY + 208 - 64, Graphics.TOP | Graphics.LEFT, 0xffff00, 600);
                start = startIndex;
                count = 0;
                // Each pass draws one row of up to wordLen characters 16 pixels apart, with rows
                // 19 pixels apart, until endIndex is reached.
                do{
                   end = Math.min(start + wordLen, endIndex);
                   for ( i=start; i < end; i++ ) {
                   Tools.addObject((byte) 4, talk[i], Tools.setOffX + tx + (i - start) * 16, Tools.setOffY + 208 - 44 + 19*count, Graphics.TOP | Graphics.LEFT, colDat[i]!='A'?GetColor(colDat[i]):GetColor('A'), 600);
                   }
                   start = end;
                   count++;
                   }while(end < endIndex);
    }

    /**
     * Colour for DrawTalk: 'B' is red and every other letter white. getColor below uses a
     * different palette for drawTalk.
     */
    int GetColor(char c)
    {
      int ans = 0;
      switch(c)
      {
        case 'B':
        ans = 0xff0000;break;
        default:
        ans = 0xffffff;break;
      }
      return ans;
    }

/**
 * Two copies of image 148, the second drawn with frame 1 at x + 104, form the full-width box on
 * layer 599, just under the text on layer 600.
 */
void DrawtalkFrame(){
   Tools.addObject(148, Tools.setOffX, 208 + Tools.setOffY, Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 599);
   Tools.addObject(148, Tools.setOffX + 104, 208 + Tools.setOffY, Graphics.BOTTOM | Graphics.LEFT, (byte) 1, 599);
}

/**
 * Clears the text and removes the four portrait images and the mark image 64, so the next talk
 * loads them again.
 */
void EndTalk(){
   FreeTalk();
   isShowTalk = false;
   Tools.removeImage(123);
   Tools.removeImage(125);
   Tools.removeImage(126);
   Tools.removeImage(124);
   Tools.removeImage(64);
}

/**
 * Resets the map offset, shows the quitting message and asks GMIDlet to quit after 31 paints;
 * g_index starts at 0 from setST.
 */
public void DrawExitGame(Graphics g)
{
  final String strQiut = "正在退出";
  Map.setOff(0,0);
  drawCleanScreen(g,0);
  Tools.addObject((byte) 4, strQiut, (Tools.setOffX + 208) >>> 1, Tools.setOffY + 104, Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);
  ++g_index;
  if(g_index>30)       //计数超过30后退出
  {
    GMIDlet.quitApp();
  }
}

//设置下一状态
public static void setST(byte status){
  // Clearing index_1 here restarts per-screen step counters, except for the shop, which keeps its
  // tab. lastStatus takes the state being left and g_index returns to 0.
  if(status != 19) index_1 = 0;
  nextStatus=status;
  //lastStatus存上一有效状态
  lastStatus=gameStatus;
  gameStatus=nextStatus;
  g_index=0;
   }



/**
 * Answers the sound question: the left soft key turns sound on and loops track 1, the right turns
 * it off. Returns 1 or 0 for those keys and -1 for any other, which the caller ignores.
 */
int KeySound(int keycode){
   //音乐开关
   if(KEY_LS==keycode){
      Sound.isOpen=1;
      Sound.playmusic(1,-1);
      Sound.IsYinXiao=false;
      return 1;
   }else if(KEY_RS==keycode){
      Sound.isOpen=0;
      Sound.stopCurMusic();
      Sound.IsYinXiao=false;
      return 0;
         }
         return -1;
         }



/**
 * engine.InitEngine must run before InitCanverData, which writes engine.role.SpeWord. readDB comes
 * last so a saved game overwrites the defaults just set.
 */
void InitCanver(){             //设置相关
  isPayStatus=false;
  isReg=false;
  engine.InitEngine();//引擎初始化
  InitMenuThing();//初始化菜单公共文字
  ReadMenuData();//引擎读取所需数据
  InitCanverData();//菜单标记初始化

    readDB();
  }



/**
 * Loads the menu's clip and frame tables into data through engine.readShortTwo.
 */
void ReadMenuData(){//读取菜单数据
   data.MenuClipData=engine.readShortTwo("/data/menu_clip.dat");
   data.MenuFrameData=engine.readShortTwo("/data/menu_frame.dat");
}



/**
 * Closes every rank, clears completion, selects rank 0 and role 0, and fills the role's three
 * two-character callouts.
 */
void InitCanverData() {//菜单界面标记初始化
   //关卡开启标记
   for (int i = 0; i < 7; i++) {
       isRankOpen[i] = 0;
   }
   //关卡通关标记
   for (int i = 0; i < 7; i++) {
       isRankCom[i] = 0;
   }
   index_2 = 0;
   chooseRoleID = 0;
   engine.role.SpeWord = new String[3][2];
   engine.role.SpeWord[0][0] = "废";
   engine.role.SpeWord[0][1] = "物";

   engine.role.SpeWord[1][0] = "真";
   engine.role.SpeWord[1][1] = "爽";

   engine.role.SpeWord[2][0] = "给";
   engine.role.SpeWord[2][1] = "力";
}

/**
 * Keys are offered in priority order: resume from pause, advance dialogue, close the info box,
 * answer the purchase prompt, then, if engine.userCtrl allows, dismiss a timed notice and finally
 * dispatch on gameStatus. scriptKey keeps the raw code for the engine unless an overlay consumed
 * it (-1).
 */
public void keyPressed(int keyCode){
   scriptKey=keyCode;
   // Only the right soft key leaves the pause screen; music restarts at volume 60 when sound is
   // on.
   if(gameStatus==ST_PAUSE && keyCode==KEY_RS){
     gameStatus = paStatus;
     if(Sound.volume>0 && Sound.isOpen==1){
                              Sound.setVolume(60);
                              Sound.playmusic(0,-1);
                              }
     return;
     }
   // Dialogue advances only when ShowText allowed it (canPreTalk) and OK or 5 was pressed.
   if(isShowTalk && canPreTalk && (keyCode== KEY_OK||keyCode== KEY_NUM5)){
     scriptKey=-1;
     talkkeyPressed=true;
     scriptKey=-1;
     return;
   }else if(isShowInfo && (keyCode == KEY_OK || keyCode == KEY_NUM5)){
     // Picked up by DrawInfo on the next paint.
     infoPressed = true;
     scriptKey = -1;
     return;
     }else if(isBuyInfo){
          // While a prompt is up every key is swallowed; -7 (KEY_RS) answers "否" and -6 (KEY_LS)
          // answers "是". buyId says which prompt it was.
          scriptKey=-1;
          switch(keyCode){
          // Refusal. 29 chains a second offer with id 19. 37 drops an empty gun. 41 leaves for
          // ST_BACKTOMENU (21). 43..46 take back the count raised by the purchase, save, and go to
          // the shop (19).
          case -7:
             isBuyInfo=false;
             buyInfo=null;
             switch(buyId){
             case 29:
                      SetBuyInfo("前方有强大ＢＯＳＳ，是否强化自身能力？",19);
             break;
             case 37:
                      if(engine.role.gunBullet<=0){
                        engine.role.gunId=-1;
                        engine.role.Fsetst(0);
                      }
             break;
             case 41:
                      setST((byte)21);
             break;
             case 43:
                      iXNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             case 44:
                      iQNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             case 45:
                      iFNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             case 46:
                      iLNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             }
          break;
          // Acceptance. 19, 37 and 38 open the shop. 29 saves and then makes a second offer. 41
          // starts payment item 7 with states 4 and 21. 43..46 save and roll the count back if
          // saving fails. Any other id starts payment item buyId - 34 and returns to play (4).
          case -6:
             isBuyInfo=false;
             buyInfo=null;
             switch(buyId){
             case 19:
                      setST((byte)19);
             break;
             case 29:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        SetInfo("存档失败！");
                      }
                      SetBuyInfo("前方有强大敌人，是否强化自身能力？",19);
             break;
             case 37:
                      setST((byte)19);
             break;
             case 38:
                      setST((byte)19);
             break;
             case 41:
                    msg.toSendState(7,(byte)4,(byte)21);
                    return;
             case 43:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iXNum--;
                        SetInfo("存档失败！");
                      }
             break;
             case 44:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iQNum--;
                        SetInfo("存档失败！");
                      }
             break;
             case 45:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iFNum--;
                        SetInfo("存档失败！");
                      }
             break;
             case 46:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iLNum--;
                        SetInfo("存档失败！");
                      }
             break;
             default:
                     engine.userCtrl = true;
                     //buyId减34得到发送的购买项编号
                     msg.toSendState(buyId-34,(byte)4,(byte)4);
             break;
             }
          break;
          default:
          break;
          }
          return;
          }
   // Without engine.userCtrl no screen receives keys; only the overlays above did.
   if(!engine.userCtrl){return;
   }else if(isInfo){
     // Any key closes a timed notice and is consumed.
     isInfo=false;
     infoTime=0;
     scriptKey=-1;
     strInfo=null;
     return;
     }
   // Records the key in keys before the screens act on it.
   Press_canvers(keyCode);
   switch(gameStatus){
   // Any key skips a logo: ST_SP + 1 is ST_CP and ST_CP + 1 is ST_ISSOUND.
   case ST_SP:
          setST((byte)(gameStatus+1));
          logo = null;
   break;
   case ST_CP:
        setST((byte)(gameStatus+1));
   break;
   case ST_ISSOUND:
          if(-1 != KeySound(keyCode))setST(ST_MENU);
   break;
   case ST_MENU:MenuKeypress(keyCode);
   break;
   // The role reacts first; then the soft keys open the shop or the pause menu, except in rank 50,
   // which new games start in.
   case ST_PLAY:
          engine.role.GS_ctrl(keyCode);
          switch(keyCode){
          case KEY_RS:
             if(engine.GameRank==50){
                SetInfo("教学关卡不能进入商城");
             }else{
               setST(ST_BUY);
             }
          break;
          case KEY_LS:
             if(engine.GameRank==50){
                 SetInfo("教学关卡不能进入菜单");
             }else{
               setST(ST_MIDMENU);
             }
          break;
          }
   break;
   case ST_ISBEGINNEWGAME:
          switch(keyCode){
          case KEY_RS:
               setST(ST_MENU);
          break;
          // Starts over: engine.Allinit resets the run and rank 50 is loaded. The old record stays
          // until the next writeDB replaces the store.
          case KEY_LS:
             if(Sound.isOpen==1){
                 Sound.playmusic(2,-1);
             }
             chooseRoleID=0;
             CanGetItem=true;
             engine.Allinit();
             engine.GameRank = 50;
             setST(ST_LOAD);
          break;
          }
   break;
   case ST_HELP:
         HelpKeypress(keyCode);
   break;
   case ST_ABOUT:
         HelpKeypress(keyCode);
   break;
              case ST_MIDMENU:
                   MidMenuKeypress(keyCode);
                   break;
               // Skipping the scroll does what DrawWord does when the scroll ends.
               case ST_WORD:
                   if(KEY_RS == keyCode){
                       blackWord=null;
                       engine.GameRank = 50;
                       engine.scriptStep = 0;
                       setST(ST_LOAD);
                     }
               break;
              case ST_SETUP:
                  KeySetup(keyCode);
               break;
                  case ST_ISEXITGAME:
                      switch(keyCode){
                      case KEY_RS:
                           // Back to the previous screen with cursor 6, the exit entry of the main
                           // menu.
                           setST(lastStatus);g_index=6;
                      break;
                      case KEY_LS:
                           setST(ST_EXITGAME);
                      break;
                      }
                  break;
             case ST_BUY:
                 BuyKeypress(keyCode);
             break;
              case ST_ISSCOREUP:
                   switch(keyCode){
                       case KEY_RS:setST(ST_BACKTOMENU);
                       break;
                       // Only sets isPayStatus.
                       case KEY_LS:
                          isPayStatus=true;
                          break;
                      }
              break;
              case ST_ISBACKTOMENU:
                switch(keyCode){
                case KEY_RS:
                     // Cursor 5 is the "返回主菜单" entry of the pause menu.
                     setST(ST_MIDMENU);g_index=5;
                    break;
                case KEY_LS:
                     setST(ST_BACKTOMENU);
                     break;
                      }
              break;
              case ST_ISBACKTOCHOOSERANK:

                      // Left confirms: back to the rank screen through the rank loader. Right
                      // returns to the pause menu on entry 4.
                      if(KEY_LS==keyCode)
                      {
                          engine.isChooseRank = true;
                          engine.isRankEnd = false;
                          setST(ST_LOADCHOOSE);
                      }
                      else if(KEY_RS==keyCode)
                      {
                          setST(ST_MIDMENU);g_index=4;
                      }
                  break;
                  case ST_CHOOSERANK://选关地图
                      ChooseRankKeypress(keyCode);
                  break;
                  case ST_CHOOSEROLE://选择角色
                      ChooseRoleKeypress(keyCode);
                  break;
              case ST_MOREGAME://更多游戏页面
                   moreGameCtrl(keyCode);
              break;
              case ST_PP:
                   msg.ctrl(keyCode);
              break;
               }
      }

   /**
    * Right soft returns to the main menu on entry 7; left asks GMIDlet to download the shown
    * entry; left and right cycle entries with wrap-around and restart the carousel timer.
    */
   void moreGameCtrl(int key){
      switch(key){
      case KEY_RS:
      setST(ST_MENU);
      g_index=7;
      break;
      case KEY_LS:
      GMIDlet.instance.download(index1);
      break;
      case KEY_RIGHT:
      moreTimeIndex = 0;
      index1 = index1==gamename.length-1?0:index1+1;
      break;
      case KEY_LEFT:
      moreTimeIndex = 0;
      index1 = index1==0?gamename.length-1:index1-1;
      break;
      }
      }

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    /**记录按键信息*/
    void Press_canvers(int key)
    {
        // Clearing first means keys never holds more than one key, and also drops menuKey until
        // the menu sets it again.
        Release_canvers();
        keys |= GetKeyIndex(key);
    }
    /**释放所有键*/
    void Release_canvers()
    {
        keys=0;
        menuKey = false;
    }


    /**
     * In play the role sees the release; clearing menuKey here unlights the main-menu arrows.
     */
    public void keyReleased(int keyCode)
    {
      if(gameStatus==ST_PLAY)
        engine.role.GS_keyrelese(keyCode);
      Release_canvers();
    }



/**将str按maxNum切割后逐行绘制，返回行数
 * str 需要绘制的文字内容
 * x,y 绘制的初始位置坐标
 * off 每行的高度
 * col 文字颜色
 * lev 文字的图层
 * maxNum 每行显示的文字数量
 * anchor 文字的对其方式
 */
public static int drawString(String str, int x, int y, int off, int col, int lev,int maxNum, int anchor)
{
    // Splits str into chunks of maxNum characters, one queued row each, and returns the row count.
    // maxNum must be positive or end never advances. An empty string still yields one empty row
    // because of the do-while. Example: 19 characters with maxNum 10 give rows of 10 and 9 and
    // return 2.
    int start = 0,end=0,len=str.length(),count=0;
    do
    {
        end=Math.min(start+maxNum,len);
        String content=str.substring(start,end);
        Tools.addObject((byte) 4, content, x, y+count*off, anchor, col, lev);
        start=end;
        count++;
    }while(end<len);
    return count;
}

/**用于文本列表时的移动方向判断*/
static byte moveDir=0;
/**
 * Set by drawStrList when the offset has reached the end of the content.
 */
static boolean isLast;      //判断当前是否滚动到尽头

/**
 * 绘制多行文本
 * @param str 要绘制的文字
 * @param x 初始点X坐标
 * @param y 初始点Y坐标
 * @param w,h 文本窗口的宽、高
 * @param off 行高
 */
public static void drawStrList(String[]str, int x, int y, int w, int h,int off,int layer)
{

  // max is the characters that fit in w minus a 4-pixel margin; for w 200 and strW 12 that is 16.
  // Every paragraph is wrapped and drawn shifted up by strListOff.
  int max=(w-4)/strW,
      ty=y-strListOff,
      row=0,
      allLen;
  for(int i=0; i<str.length; i++)
  {
      row+=drawString(str[i],x+Tools.setOffX,ty+row*off+Tools.setOffY,off,0xffffff,layer,max,Graphics.TOP|Graphics.LEFT);

  }
  allLen=row*off;
  // Scrolls 15 pixels per frame in the direction of moveDir.
  strListOff+=moveDir*15;
  // isLast is decided before clamping, so overshooting the end still reports it.
  isLast=strListOff>=allLen-h;
  // Clamp to 0..allLen - h; when the content is shorter than h, max(0, ...) wins and the offset
  // stays 0.
  strListOff=Math.min(allLen-h,strListOff);
  strListOff=Math.max(0,strListOff);
}


    /**
     * Scroll bar width and height in pixels.
     */
    static byte scrollW=4;//滚动条宽度
    static byte scrollH=9;//滚动条高度
    /**
     * When set, an unregistered player choosing rank 1 is sent to payment item 9.
     */
    static boolean payText; //游戏试用用户角色付费提示

/**
 * 滚动条，行数不少于总行数时直接返回
 * @param x,y 滚动条坐标
 * @param h 滚动条所在窗口的高度
 * @param lines 窗口内显示的行数
 * @param allLines 总行数
 * @param curLine 当前行
 */

public static void drawScrollBar(int x,int y,int h,int lines,int allLines,int curLine,int layer)
{
  if(lines>=allLines)return;
}

/**
 * Soft-key labels at the bottom corners: each is drawn once in black offset by one pixel and again
 * in white for a shadow. A null label leaves that side empty.
 */
public static void drawYesOrNo2(String ls,String rs){
        final int W=208,H=208;
        int posx=104-W/2;
        int posy=104-H/2;
        int x=Tools.setOffX+posx;int y=Tools.setOffY+posy+H-4;
	if(ls!=null){
          Tools.addObject((byte) 4, ls, x + 14, y + 1, Graphics.LEFT | Graphics.BOTTOM, 0x0, 21);
          Tools.addObject((byte) 4, ls, x + 13, y, Graphics.LEFT | Graphics.BOTTOM, 0xffffff, 21);
	}if(rs!=null){
          Tools.addObject((byte) 4, rs, x + W - 13, y + 1, Graphics.RIGHT | Graphics.BOTTOM, 0x0, 21);
          Tools.addObject((byte) 4, rs, x + W - 14, y, Graphics.RIGHT | Graphics.BOTTOM, 0xffffff, 21);
	}
}

/**
 * Returns to faiStatus after a refused or failed payment. gameStatus is assigned before
 * setST(faiStatus), so lastStatus also ends up equal to faiStatus. The type numbers are the item
 * numbers passed to msg.toSendState; for example 9 comes from the rank screen with fail state 27.
 */
void sendfail(int type){
  final byte OPEN_RED=0;
  final byte RED_ATTACK_COLOR=1;
  final byte RED_P2=2;
  final byte RED_P3=3;
  final byte RED_CF=4;
  final byte BUFF=5;
  final byte PHOTON=6;
  final byte SH_XP=7;
  final byte SH_NL=8;
  final byte SH_JY=9;
  switch(type){
    case OPEN_RED:
        gameStatus = faiStatus;
        break;
    case RED_ATTACK_COLOR:
        gameStatus = faiStatus;
        setST(faiStatus);
        break;
    case RED_P2:
        gameStatus = faiStatus;
        break;
    case RED_P3:
        gameStatus = faiStatus;
        break;
    case RED_CF:
        gameStatus = faiStatus;
        break;
    case BUFF:
        gameStatus = faiStatus;
        break;
    case PHOTON:
        gameStatus = faiStatus;
        break;
    case SH_XP:
        gameStatus = faiStatus;
        break;
    case SH_NL:
        gameStatus = faiStatus;
        break;
    case SH_JY:
        // Refused on the rank screen (faiStatus 27), the rank screen is put back.
        engine.isChooseRank = faiStatus == 27;
        gameStatus = faiStatus;
        break;
    default:
        break;
    }
    setST(faiStatus);
	}

/**
 * Applies a successful purchase of the given item number, shows a notice and saves. For items 2, 3
 * and 8 it raises the matching count and opens a save prompt with buyId 43, 44 or 46, which
 * keyPressed answers. It ends in suStatus and resets Message's payment state.
 */
void sendSucess(int type){
  String str = null;
  final byte OPEN_RED=0;
  final byte RED_ATTACK_COLOR=1;
  final byte RED_P2=2;
  final byte RED_P3=3;
  final byte RED_CF=4;
  final byte BUFF=5;
  final byte PHOTON=6;                  //超能光子炮
  final byte SH_XP=7;                   //血量、能量恢复到上限
  final byte SH_NL=8;
  final byte SH_JY=9;

  switch(type){
          case OPEN_RED:
          Message.pay1=1;
          SetInfo("三倍攻击购买成功");
          gameStatus = suStatus;
          writeDB();
          break;
          case RED_ATTACK_COLOR:

          Message.pay2=1;
          SetInfo("双倍经验购买成功");
          gameStatus = suStatus;
          writeDB();
          break;
          case RED_P2:

          // Adds 50 of each, capped at 999; for example 980 becomes 999.
          engine.powernum=Math.min(999,engine.powernum+50);
          engine.enegynum=Math.min(999,engine.enegynum+50);
          SetInfo("获得５０血量块和５０能量块");
          gameStatus = suStatus;
          // The count in the prompt text includes this purchase, e.g. the third purchase reads 3.
          iXNum++;
          str = "血蓝大礼包第" + iXNum + "次购买成功，是否存档？";
          SetBuyInfo(str,43);
          writeDB();
          break;
          case RED_P3:
          // 500 more bullets, capped at 999.
          engine.role.gunBullet=Math.min(999,engine.role.gunBullet+500);
          gameStatus = suStatus;
          iQNum++;
          str = "武器充能第" + iQNum + "次购买成功，是否存档？";
          SetBuyInfo(str,44);
          writeDB();
          break;
          case RED_CF:
          // Fills the transform gauge and its maximum to 9999, and pay5 unlocks the second role on
          // the role screen.
          engine.role.bianHp=engine.role.bianHp_max=9999;
          Message.pay5=1;
          SetInfo("凯奇大卡车已充满能量，并且获得凯奇角色的操作权，选关界面可选择凯奇 ");
          gameStatus = suStatus;
          writeDB();
          break;
          case BUFF:

          Message.pay6=1;
          SetInfo("超级能量成功开启");
          gameStatus = suStatus;
          writeDB();

          break;
          case PHOTON:

          Message.pay7=1;
          SetInfo("超能光子炮成功开启");
          gameStatus = suStatus;
          writeDB();

          break;
          case SH_XP:
          // Full health and energy, gun dropped and death counter cleared.
          engine.role.hp=engine.role.hp_max;
          engine.role.mp=engine.role.mp_max;
          engine.role.gunId=-1;
          engine.role.DeadIndex=0;
          // Restarts a stance chosen by the role's last id: 0 and 16 go to state 0, while 20 sets
          // the special move speed to 12 and state 29.
          switch(engine.role.Lastid){
              case 0:
              case 16:
                  engine.role.Fsetst_S(0);
              break;
              case 20:
                  GRole.SpeMoveSpeed = 12;
                  engine.role.Fsetst_S(29);
              break;
          }
          engine.role.Fsetid(engine.role.Lastid);


          gameStatus = suStatus;
          writeDB();
          break;
          case SH_NL:
          // Five calls, one level each.
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          gameStatus = suStatus;
          iLNum++;
          str = "连升5级第" + iLNum + "次购买成功，是否存档？";
          SetBuyInfo(str,46);
          writeDB();
          break;
          case SH_JY:
          isReg=true;
          writeDB();
          break;
          default:break;
      }
      // As in sendfail, lastStatus ends up equal to suStatus because gameStatus was assigned
      // first.
      setST(suStatus);
      Message.reSetPP();
      try {
      writeDB();
      } catch(Exception ex){}
  }



	/**
	 * Indexed by DrawKeyInfo: 0 确定, 1 返回, 2 是, 3 否, 4 购买.
	 */
	String[] KeyInfo = { "确定", "返回", "是", "否", "购买" };

	/**
	 * Draws nothing; it only moves to the main menu.
	 */
	public void DrawOpen(Graphics g) {
		setST(ST_MENU);
	}

	/************************************************************************************
	 * 主菜单绘图
	 * @param g Graphics
	 */
	public void DrawMenu(Graphics g) {
		// Each of the eight entries is a 22-pixel band of image 78 selected by g_index, drawn over
		// background 85 and rising sparks. The arrows light up (source y 20) while a key is held,
		// because menuKey is set by MenuKeypress and cleared on release; menuArLR 2 lights the
		// left arrow and 0 the right.
		int[] menuword = { 0, 1, 2, 3, 4, 5, 6, 7 };
		drawCleanScreen(g, 0);
		Tools.addObject(85, Tools.setOffX, Tools.setOffY, 20, (byte) 0, 0);
		drawFireStar(0);

		Tools.addObject(78, Tools.setOffX + 63, Tools.setOffY + 187, 0, menuword[g_index] * 22, 82, 22, 20, 0, 1);
		
		Tools.addObject(76, Tools.setOffX + 30, Tools.setOffY + 188, 0, (menuKey && menuArLR == 2) ? 20 : 0, 26, 20, 20, 0, 1);
		Tools.addObject(76, Tools.setOffX + 152, Tools.setOffY + 188, 0, (menuKey && menuArLR == 0) ? 20 : 0, 26, 20, 20, 1, 1);
	
	}

	/**
	 * One row per spark: x, y, clip row, rise speed, sideways speed and sway counter.
	 */
	short[][] fireStarData;

	// 每颗火星: x, y, 图块索引, 纵向速度, 横向速度, 摆动计数
	private void initFireStarData() {
		// Twenty sparks, each given a random start.
		fireStarData = new short[20][6];
		for (int i = 0; i < fireStarData.length; i++) {
			initPerFireData(i);
		}
	}

	private void initPerFireData(int id) {
		fireStarData[id][0] = (short) Tools.nextInt(5, 203);
		// Starts below the bottom edge so every spark rises into view.
		fireStarData[id][1] = (short) Tools.nextInt(208, 308);
		// Picks a row of clipData, so it has to stay below 5.
		fireStarData[id][2] = (short) Tools.nextInt(0, 4);
		fireStarData[id][3] = (short) Tools.nextInt(4, 9);
		fireStarData[id][4] = (short) Tools.nextInt(0, 4);
		fireStarData[id][5] = (short) Tools.nextInt(0, 16);
	}

	/**
	 * Five 15x15 tiles side by side in image 77; drawFireStar uses a source y of 15 once a spark
	 * is above mid-screen.
	 */
	byte[][] clipData = {
			// 			x       y     w    h
			{ 0, 0, 15, 15 }, { 15, 0, 15, 15 }, { 30, 0, 15, 15 },
			{ 45, 0, 15, 15 }, { 60, 0, 15, 15 } };
	int pages;
	int start;
	static final byte ROW_NUMBER = 7;

	/************************************************************************************
	 * 画火星
	 */
	public void drawFireStar(int layer) {
		// Created on first use, so the table exists only once the menu has been drawn.
		if (fireStarData == null)
			initFireStarData();
		for (int i = 0; i < fireStarData.length; i++) {
			// 16帧一个周期，左右摆动
			if (fireStarData[i][5] >= 8) {
				// Sways across a 16-frame cycle: left for counts 0..7 and right for 8..15, a net
				// of zero. Example: sideways speed 3 moves 24 pixels left, then 24 back.
				fireStarData[i][0] += fireStarData[i][4];
			} else {
				fireStarData[i][0] -= fireStarData[i][4];
			}
			if (++fireStarData[i][5] >= 16) {
				fireStarData[i][5] = 0;
			}
			// Rises 4..9 pixels per frame and respawns below the screen once it reaches the top.
			fireStarData[i][1] -= fireStarData[i][3];
			if (fireStarData[i][1] <= 0) {
				initPerFireData(i);
			}
			// Upper-half sparks take their tile from the second row of the image.
			Tools.addObject(77, fireStarData[i][0], fireStarData[i][1], clipData[fireStarData[i][2]][0], (fireStarData[i][1] <= 104) ? 15 : 0,
					clipData[fireStarData[i][2]][2], clipData[fireStarData[i][2]][3], 20, 0, layer);

		}
	}

	/**
	 * 游戏介绍
	 * @param g Graphics
	 */
	public void drawIntroduction(Graphics g) {

	}

	/**
	 * 25 lines, so DrawHelp shows (25 - 1) / 7 + 1 = 4 pages.
	 */
	static String[] HelpText = { "游戏说明", "每关的敌人全部杀光后，", "才能进入下一关卡。", "", "操作说明", "＜４键／左方向键＞", "人物向左移动", "＜６键／右方向键＞", "人物向右移动", "＜２键／上方向键＞",
			"人物向上移动", "＜８键／下方向键＞", "人物向下移动", "＜５键／ＯＫ键＞", "攻击／确定选择", "＜左软键＞", "确定／菜单", "＜右软键＞", "返回／属性", "＜1键＞", "发动粒子巨炮",
			"＜3键＞", "发动超能光子炮", "＜*键＞", "变身" };
	static String[] AboutText = { "开发商:示例软件", "开发部", "发行商:示例发行", "客服电话:", "000-00000000", "客服邮箱:", "support@mail.example"};

	/**
	 * Visible character count found by getChangeString, excluding markup; drawTalk pages against
	 * it.
	 */
	int intStrLen;
	static final byte ROW_MAX = 2;
	byte midIndex;
	/**
	 * Opened and closed by openDB, writeDB and readDB around each access.
	 */
	RecordStore db;

	/**
	 * 帮助画面
	 * @param g Graphics
	 * @param str String[]
	 */
	public void DrawHelp(Graphics g, String[] str) {
		// Shows seven lines per page of str, starting at page g_temptime, with a blinking << or >>
		// when earlier or later lines exist; HelpKeypress turns pages.
		int i = 0;
		int x = Tools.setOffX, y = Tools.setOffY;
		g.setColor(0x07004B);
		g.fillRect(0, 0, 208, 208);

		if (gameStatus == ST_ABOUT) {
			Tools.addObject(116, x + 104 + 2, y + 5, 0x10 | 8, (byte) 0, 100);
			Tools.addObject(116, x + 104 - 2, y + 5, 20, (byte) 1, 100);
			Tools.addObject((byte) 4, "游戏关于", Tools.setOffX + 104, Tools.setOffY + 40 - 20, 0x10 | 1, 10019837, 100); 

		}

		else if (gameStatus == ST_HELP) {
			Tools.addObject(116, x + 104 + 2, y + 5, 0x10 | 8, (byte) 0, 100);
			Tools.addObject(116, x + 104 - 2, y + 5, 20, (byte) 1, 100);
			Tools.addObject((byte) 4, "游戏帮助", Tools.setOffX + 104, Tools.setOffY + 40 - 20, 0x10 | 1, 10019837, 100);

		}
		// Page count rounded up, e.g. 25 lines give 4 and 7 lines give 1.
		pages = (str.length - 1) / ROW_NUMBER + 1;
		// Wraps an out-of-range page: -1 becomes pages - 1 and pages becomes 0.
		if (g_temptime >= pages || g_temptime < 0) {
			g_temptime = (g_temptime + pages) % pages;
		}
		start = g_temptime * ROW_NUMBER;
		for (; i < ROW_NUMBER && (start + i) < str.length; i++) {
			Tools.addObject((byte) 4, str[start + i], 20 + x, i * 21 + 80 + y - 25 - 10, 4 | 0x10, 16777215, 1);

		}
		//左翻页
		if (start > 0) {
			Tools.addObject((byte) 4, "<<", 94 - gameTime % 3 + x, 208 + y, 8 | 0x20, 16776960, 1);

		}
		//右翻页
		if (start + ROW_NUMBER < str.length - 1) {
			// With 25 lines, page 2 (start 14) shows >> because 21 < 24, and page 3 (start 28
			// after adding 7) does not.
			Tools.addObject((byte) 4, ">>", 114 + gameTime % 3 + x, 208 + y, 4 | 0x20, 16776960, 1);

		}
		// -1 leaves the left label empty and 1 puts "返回" on the right.
		DrawKeyInfo(g, -1, 1, 16777215, 10);

	}

	/**
	 * 设置画面：声音开关
	 * @param g Graphics
	 */
	public void DrawSetup(Graphics g) {
		// Same shadow technique as drawYesOrNo2: black one pixel down and right, then colour.
		drawCleanScreen(g, 0);
		Tools.addObject((byte) 4, "是否开启声音?", Tools.setOffX + 104 + 1, Tools.setOffY + 75, 1 | 0x10, 0, 1);
		Tools.addObject((byte) 4, "是否开启声音?", Tools.setOffX + 104, Tools.setOffY + 74, 1 | 0x10, 11003390, 1);

		drawYesOrNo2("是", "否");
	}

	/************************************************************************************
	 * 载入画面
	 * @param g Graphics
	 * @param isBonus boolean
	 */

	public void drawLoad(Graphics g, boolean isBonus) {
		// Each paint calls engine.InitGame() and draws progress until it returns true. A tip is
		// chosen while engine.initIndex is 0; afterwards the indices are reset and the opening
		// wipe starts.
		String[] str = new String[5];
		String[] strA = null;

		str[0] = "攻击不给力吗？３倍攻击让你揍怪爽到翻！";
		str[1] = "升级太慢？双倍经验让你体验急速升级。";
		str[2] = "血量太低，能量不够，技能用不了。血蓝大礼包让你技能想用就用。";
		str[3] = "敌人太多，ＢＯＳＳ太强。那就召唤凯奇大哥变身参战吧！";
		str[4] = "当汽车人使用超能光子炮的时候，小喽啰们总是说：“靠，又要嗝屁了！”";
		// A new tip is picked only on the first step of a load, so it stays fixed throughout.
		if (engine.initIndex == 0) {
			if (!CanGetItem && !isHaveSou) {
			}
			// 随机选一条提示
			g_index = Tools.getRandom(0, 4);

		}
		drawCleanScreen(g, 0);

		if (engine.InitGame() == false) {
			Tools.addObject(74, Tools.setOffX + 104, Tools.setOffY + 104 - 30, 64, 0, 64,
					64, 1 | 2, 0, 1000);

			// The lower image fills upward with engine.initIndex out of 20; at 10 it shows 32 of
			// 64 pixels, taken from source y 32.
			Tools.addObject(74, Tools.setOffX + 104, Tools.setOffY + 104 + 32 - 30,
					0, 64 - 64 * engine.initIndex / 20, 64, 64
							* engine.initIndex / 20, 0x20 | 1, 0, 1000);

			strA = engine.ChangeString(str[g_index], 11);
			for (int i = 0; i < strA.length; i++) {
				Tools.addObject((byte) 4, strA[i], Tools.setOffX + 104, Tools.setOffY + 104 + 64 + i
						* 20 - 50, 0x20 | 1, 16777215, 1000);
			}

			strA = null;
		} else {
			engine.initIndex = 0;
			g_index = 0;
			setST(ST_START_EFFECT);
			Tools.addObject(74, Tools.setOffX + 104, Tools.setOffY + 104 - 30, 0, 0, 64,
					64, 1 | 2, 0, 1000);

		}
	}


	void initTalk(String str, int mid) {
		// Starts a fresh text at page 0 and splits it into characters and colours.
		startIndex = endIndex = 0;
		getChangeString(str);
	}

	// '#'后跟一个颜色字符，其余每个字符单独存放并记录颜色
	void getChangeString(String str) {
		// Every "#" together with the letter after it is markup and uses no slot, hence the first
		// pass subtracts 2 per "#". A colour lasts until the next "#". Example: "ab#Bcd" gives a
		// and b coloured 'A' and c and d coloured 'B', four slots in total. A "#" must always be
		// followed by a letter or charAt fails.
		String temp = null;
		int strLen = str.length();
		int tempLen = strLen;

		char col = 'A';
		temp = str;
		for (int i = 0; i < strLen; i++) {
			if (str.charAt(i) == (byte) '#')
				tempLen -= 2;
		}

		intStrLen = tempLen;
		talk = new String[tempLen];
		colDat = new char[tempLen];
		tempLen = 0;
		char c;
		// Second pass copies each visible character with the colour in force at that point.
		for (int i = tempLen = 0; i < strLen; i++) {
			c = str.charAt(i);
			if (c == (byte) '#') {
				col = str.charAt(++i);
			} else {
				talk[tempLen] = c + "";
				colDat[tempLen] = col;
				tempLen++;
			}
		}

	}

	/**
	 * 对话框底框
	 * @param g Graphics
	 * @param index int
	 * @param h_point_y int
	 */
	public void drawTaleBox(Graphics g, int index, int h_point_y) {

	}

	public static int getColor(char c) {
		// Palette for drawTalk only: 'A' black, 'B' 0xFF2336 and anything else pure red.
		switch (c) {
			case 'A':
				return 0x000000;

			case 'B':
				return 0xFF2336;
			default:
				return 0xFF0000;
		}
	}

	public void drawTalk(Graphics g, int show_x, int show_y) {
		// drawTaleBox has an empty body, so this queues nothing; g_index counts the first five
		// calls, in which no text is drawn.
		drawTaleBox(g, g_index, show_y + 208 - 70);
		g_index++;
		if (g_index < 5)
			return;
		// A press on the last page clears talk and colDat; otherwise it jumps to the page after
		// the current one.
		if (talkkeyPressed) {
			talkkeyPressed = false;
			if (endIndex >= intStrLen) {
				talk = null;
				colDat = null;
				return;
			}
			endIndex = Math.min(startIndex + COL_MAX * 2, intStrLen);
			startIndex = endIndex;
		}
		// Shows up to two rows of COL_MAX characters; with COL_MAX 13 that is 26 per page.
		if (endIndex < (startIndex + COL_MAX * 2)) {
			endIndex = Math.min(startIndex + (COL_MAX * 2), intStrLen);
		}
		// Characters step strW + 1 pixels across and rows strH + 14 down.
		int tx = show_x + 11;
		int ty = show_y + 208 - strH - 20;
		int start = startIndex;
		int count = 0;
		int end;
		do {
			end = Math.min(start + COL_MAX, endIndex);
			for (int i = start; i < end; i++) {
				Tools.addObject((byte) 4, talk[i], tx + (i - start) * (strW + 1), ty + (strH + 14) * count - 9, 0x20 | 4, getColor(colDat[i]),
						1000);
			}
			start = end;
			count++;
		} while (end < endIndex);
		// 逐字显示
		if (endIndex < Math.min(startIndex + (COL_MAX * 2), intStrLen)) {
			endIndex += 1;
		}
	}


	//读取剪切数据
	public short[][] readClipData(String name) {
		// File format: a short count, then four shorts (x, y, w, h) per clip. Returns null when
		// the resource is absent; an IOException partway returns the array with the rows read so
		// far and the rest zero.
		InputStream is = getClass().getResourceAsStream("/data/" + name);
		if (is == null)
			return null;
		DataInputStream ds = new DataInputStream(is);
		short[][] clip = null;
		int clipLen = 0;
		try {
			clipLen = ds.readShort();
			clip = new short[clipLen][4];
			for (int i = 0; i < clipLen; i++) {
				clip[i][0] = ds.readShort();
				clip[i][1] = ds.readShort();
				clip[i][2] = ds.readShort();
				clip[i][3] = ds.readShort();
			}
			is.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return clip;
	}

	//读取动画帧数据
	public short[][] readFrameData(String name) {
		// File format: a short frame count, then for each frame a short length and that many
		// shorts, giving rows of varying length. Missing resources return null.
		InputStream is = getClass().getResourceAsStream("/data/" + name);
		if (is == null)
			return null;
		DataInputStream dis = new DataInputStream(is);
		short[][] clip = null;
		int clipLen = 0;
		int poslen = 0;
		try {
			clipLen = dis.readShort();
			clip = new short[clipLen][];
			for (int i = 0; i < clipLen; i++) {
				poslen = dis.readShort();
				clip[i] = new short[poslen];
				for (int j = 0; j < poslen; j++) {
					clip[i][j] = dis.readShort();
				}
			}
			is.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return clip;
	}

	public void DrawMidMenu(Graphics g) {
		// Lists six entries 25 pixels apart on layer 100, then redraws the selected one with a
		// rectangle in highlight colour on layer 200. The entry order matches the cases of
		// MidMenuKeypress.
		int x = Tools.setOffX, y = Tools.setOffY;
		String[] str = new String[6];
		str[0] = "继续游戏";
		str[1] = "保存游戏";
		str[2] = "游戏帮助";
		str[3] = "游戏设置";
		str[4] = "返回关卡选择";
		str[5] = "返回主菜单";
		g.setColor(0x07004B);
		g.fillRect(0, 0, 208, 208);
		Tools.addObject(116, x + 104 + 2, y + 5, 24, (byte) 0, 100);
		Tools.addObject(116, x + 104 - 2, y + 5, 20, (byte) 1, 100);
		Tools.addObject((byte) 4, "菜单", x + 104, y + 11 - 3, 17, 16777215, 100);

		for (int i = 0; i < 6; i++) {
			Tools.addObject((byte) 4, str[i], x + 104, y + 80 + i * 25 - 45, 17, 10019837, 100);
		}
		Tools.addObject(116, x + 104 + 2, y + 208 - 60 + 20, 24, (byte) 2, 100);
		Tools.addObject(116, x + 104 - 2, y + 208 - 60 + 20, 20, (byte) 3, 100);
		// Both formulas give a top of 55 + g_index * 25 for the rectangle and 35 + g_index * 25
		// for the text, the same y as the unselected entry.
		Tools.addObject((byte) 1, x + 104 - 55, y + 70 + 30 + g_index * 25 + 4 - 20 - 30 + 1, 108, 30, false, 17,
				16695866, 200);
		Tools.addObject((byte) 4, str[g_index], x + 104, y + 80 + g_index * 25 - 20 - 30 + 5, 17, 16695866,
				200);
		Tools.addObject((byte) 4, "确定", Tools.setOffX + 2, Tools.setOffY + 208 - 2, 36, 10019837,
				100);
		Tools.addObject((byte) 4, "返回", Tools.setOffX + 208 - 2, Tools.setOffY + 208 - 2, 40,
				10019837, 100);

	}

	/************************************************************************************
	 * 存档操作（删除记录）
	 */
	private void delDB() {
		// Removes the whole store; an exception, such as no store existing yet, is only printed.
		try {
			RecordStore.deleteRecordStore("save");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openDB() {
		try {
			// Creates the store if needed. On failure db keeps its previous value.
			db = RecordStore.openRecordStore("save", true);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("OPEN ERROR!");

		}
	}

	public boolean writeDB() {
		// Deleting and recreating the store means the save is always the first record of a new
		// store, record id 1, which readDB reads.
		delDB();
		openDB();
		try {
			byte[] data;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Field order and types are the file format: readDB reads them back in exactly this
			// order. Adding, removing or reordering a field makes older saves read wrongly. Ints
			// take four bytes, booleans one, and PPData one byte per entry, so its length is part
			// of the format.
			for (int i = 0; i < 7; i++) {
				dos.writeInt(isRankOpen[i]);
			}
			for (int i = 0; i < 7; i++) {
				dos.writeInt(isRankCom[i]);
			}

			dos.writeBoolean(engine.isChooseRank);
			dos.writeInt(engine.GameRank);
			dos.writeInt(engine.CurRank);
			dos.writeInt(engine.ToCurRank);
			dos.writeInt(chooseRoleID);
			dos.writeInt(engine.score);

			dos.writeInt(engine.role.level);
			dos.writeInt(engine.role.hp);
			dos.writeInt(engine.role.mp);
			dos.writeInt(engine.role.exp);
			dos.writeInt(engine.role.Attack);
			dos.writeInt(engine.role.Attack_Gun);
			dos.writeInt(engine.role.hp_max);
			dos.writeInt(engine.role.mp_max);
			dos.writeInt(engine.role.exp_max);
			dos.writeInt(engine.powernum);
			dos.writeInt(engine.enegynum);
			dos.writeInt(engine.role.gunBullet);
			dos.writeInt(engine.role.bianHp);
			for (int i = 0; i < Message.PPData.length; i++) {
				dos.writeByte(Message.PPData[i]);
			}
			dos.writeInt(Message.pay1);
			dos.writeInt(Message.pay2);
			dos.writeInt(Message.pay3);
			dos.writeInt(Message.pay4);
			dos.writeInt(Message.pay5);
			dos.writeInt(Message.pay6);
			dos.writeInt(Message.pay7);
			dos.writeInt(Message.pay8);
			dos.writeInt(Message.pay9);

			dos.writeBoolean(isReg);

			dos.writeInt(iXNum);
			dos.writeInt(iQNum);
			dos.writeInt(iFNum);
			dos.writeInt(iLNum);
			data = baos.toByteArray();
			baos.close();
			dos.close();
			// Returns true only when the whole record was built, added and the store closed; any
			// exception gives false.
			db.addRecord(data, 0, data.length);
			db.closeRecordStore();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}



    // Loads the saved game from record 1; the read order must match writeDB.
    public boolean readDB() {
        // The store is created if missing; getRecord(1) on an empty store throws and readDB
        // returns false. MenuKeypress therefore uses the return value to tell whether a save
        // exists, and a successful call also loads that save into the game.
        openDB();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(db.getRecord(1));
            DataInputStream dis = new DataInputStream(bais);
            // All four locks are set to 1 only once record 1 has been fetched.
            GRole.keyLock[0] = 1;
            GRole.keyLock[1] = 1;
            GRole.keyLock[2] = 1;
            GRole.keyLock[3] = 1;
            for (int i = 0; i < 7; i++) {
                isRankOpen[i] = dis.readInt();
            }
            for (int i = 0; i < 7; i++) {
                isRankCom[i] = dis.readInt();
            }
            engine.isChooseRank = dis.readBoolean();
            engine.GameRank = dis.readInt();
            engine.CurRank = dis.readInt();
            engine.ToCurRank = dis.readInt();
            chooseRoleID = dis.readInt();
            engine.score = dis.readInt();
            engine.role.level = dis.readInt();
            engine.role.hp = dis.readInt();
            engine.role.mp = dis.readInt();
            engine.role.exp = dis.readInt();
            engine.role.Attack = dis.readInt();
            engine.role.Attack_Gun = dis.readInt();
            engine.role.hp_max = dis.readInt();
            engine.role.mp_max = dis.readInt();
            engine.role.exp_max = dis.readInt();
            engine.powernum = dis.readInt();
            engine.enegynum = dis.readInt();
            engine.role.gunBullet = dis.readInt();
            engine.role.bianHp = dis.readInt();
            for (int i = 0; i < Message.PPData.length; i++) {
                Message.PPData[i] = dis.readByte();
            }
            Message.pay1 = dis.readInt();
            Message.pay2 = dis.readInt();
            Message.pay3 = dis.readInt();
            Message.pay4 = dis.readInt();
            Message.pay5 = dis.readInt();
            Message.pay6 = dis.readInt();
            Message.pay7 = dis.readInt();
            Message.pay8 = dis.readInt();
            Message.pay9 = dis.readInt();
            isReg = dis.readBoolean();
            iXNum = dis.readInt();
            iQNum = dis.readInt();
            iFNum = dis.readInt();
            iLNum = dis.readInt();
            bais.close();
            dis.close();
            db.closeRecordStore();
            return true;
        } catch (Exception e) {
            // Closes the store before reporting failure; an error while closing is ignored.
            try {
                db.closeRecordStore();
            } catch (RecordStoreException ex) {
            }
            e.printStackTrace();
            System.out.println("READ ERROR!");
            return false;
        }
    }

    public void DrawPassEffect() {
        // Closing wipe: four black corner rectangles grow by 26 pixels a frame until each covers a
        // quarter at g_index 4; frames 5 and 6 draw them 4 pixels smaller, then full size again.
        // From frame 7 the screen is black and the next state is chosen.
        int moveMax = 4;
        int sw = Math.min(moveMax, g_index) * 208 / 2 / moveMax;
        int sh = Math.min(moveMax, g_index) * 208 / 2 / moveMax;
        int ss = 0;
        if (g_index == moveMax + 1) {
            ss = 4;
        } else if (g_index == moveMax + 2) {
            ss = 0;
        }
        if (g_index <= moveMax + 2) {
            Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, sw - ss, sh - ss, true, Graphics.TOP | Graphics.LEFT, 0, 1000);
            // Right-hand rectangles are 8 pixels wider than the left ones.
            Tools.addObject((byte) 1, Tools.setOffX + 208 - sw, Tools.setOffY, sw - ss + 8, sh - ss, true, Graphics.TOP | Graphics.LEFT, 0, 1000);
            Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY + 208, sw - ss, sh - ss, true, Graphics.BOTTOM | Graphics.LEFT, 0, 1000);
            Tools.addObject((byte) 1, Tools.setOffX + 208 - sw, Tools.setOffY + 208, sw - ss + 8, sh - ss, true, Graphics.BOTTOM | Graphics.LEFT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + sw - ss - 2, Tools.setOffY + sh - ss, 64, 0, 32, 32, Graphics.BOTTOM | Graphics.RIGHT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + 208 - sw + ss, Tools.setOffY + sh - ss, 96, 0, 32, 32, Graphics.BOTTOM | Graphics.LEFT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + sw - ss - 2, Tools.setOffY + 208 - sh + ss, 64, 32, 32, 32, Graphics.TOP | Graphics.RIGHT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + 208 - sw + ss, Tools.setOffY + 208 - sh + ss, 96, 32, 32, 32, Graphics.TOP | Graphics.LEFT, 0, 1000);
        } else {
            // Full black with the centre piece of image 74 from here on.
            Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, 208, 208, true, Graphics.TOP | Graphics.LEFT, 0, 999);
            Tools.addObject(74, Tools.setOffX + 104, Tools.setOffY + 104, 64, 0, 64, 64, Graphics.TOP | Graphics.HCENTER, 0, 1000);
            // After the final rank the thanks screen follows; otherwise the rank screen loader or
            // the level loader.
            if (engine.gameFinish) {
                engine.gameFinish = false;
                setST(ST_PASS_GAME);
            } else {
                if (!isHaveSou) {
                }
                // States are assigned directly, so lastStatus keeps its value.
                if (engine.isChooseRank) {
                    gameStatus = ST_LOADCHOOSE;
                    g_index = 0;
                } else {
                    gameStatus = ST_LOAD;
                    g_index = 0;
                }
            }
        }
        // Runs after the reset above too, so the next screen begins with g_index 1.
        g_index++;
    }

    public void MenuKeypress(int keycode) {
        // Main menu, eight entries with wrap-around: 0 new game, 1 continue, 2 settings, 3 help, 4
        // about, 5 download, 6 exit, 7 more games. Screens that return here set g_index to their
        // entry number.
        switch (keycode) {
            case KEY_NUM5:
            case KEY_LS:
            case KEY_OK:
                // Cleared so DrawBackToMenu does not later jump the cursor to a stale entry.
                menuLastindex = -1;
                switch (g_index) {
                    case 0:
                        // An existing save leads to the overwrite question; with none, a new run
                        // starts directly in rank 50.
                        if (readDB()) {
                            setST(ST_ISBEGINNEWGAME);
                        } else {
                            chooseRoleID = 0;
                            if (Sound.isOpen == 1) {
                                Sound.playmusic(2, -1);
                            }
                            CanGetItem = true;
                            engine.Allinit();
                            engine.GameRank = 50;
                            setST(ST_LOAD);
                        }
                        break;
                    case 1:
                        // Allinit runs before readDB so the loaded values overwrite the fresh
                        // defaults; CanGetItem false marks a loaded game.
                        engine.Allinit();
                        System.out.println("2222222222222CanGetItem==" + CanGetItem);
                        CanGetItem = false;
                        if (readDB()) {
                            if (Sound.isOpen == 1) {
                                Sound.playmusic(2, -1);
                            }
                            setST(ST_LOAD);
                        } else {
                            SetInfo("没有记录！");
                        }
                        break;
                    case 2:
                        setST(ST_SETUP);
                        break;
                    case 3:
                        setST(ST_HELP);
                        break;
                    case 4:
                        setST(ST_ABOUT);
                        break;
                    case 5:
                        GMIDlet.instance.download();
                        break;
                    case 6:
                        setST(ST_ISEXITGAME);
                        break;
                    case 7:
                        setST(ST_MOREGAME);
                        break;
                }
                break;
            case KEY_NUM6:
            case KEY_RIGHT:
                menuArLR = 0;
                menuKey = true;
                g_index = ((g_index == 7) ? 0 : g_index + 1);
                break;
            case KEY_NUM4:
            case KEY_LEFT:
                menuArLR = 2;
                menuKey = true;
                g_index = ((g_index == 0) ? 7 : g_index - 1);
                break;
        }
    }

    public void SetInfo(String info) {
        // The notice wraps at 13 characters and stays for 30 paints.
        isInfo = true;
        strInfo = engine.ChangeString(info, 13);
    }

    void KeySetup(int keycode) {
        // Both keys return to the previous screen first; since setST makes nextStatus equal that
        // screen, it decides the cursor: entry 2 in the main menu or entry 3 in the pause menu.
        // The right key turns sound off; the left turns it on, starting track 1 when it was off
        // and otherwise resuming the current track.
        switch (keycode) {
            case KEY_RS:
                setST(lastStatus);
                if (Sound.isOpen == 1) {
                    Sound.isOpen = 0;
                    Sound.stopCurMusic();
                }
                if (nextStatus == ST_MENU) {
                    g_index = 2;
                }
                if (nextStatus == ST_MIDMENU) {
                    g_index = 3;
                }
                break;
            case KEY_LS:
                setST(lastStatus);
                if (Sound.isOpen == 0) {
                    Sound.isOpen = 1;
                    Sound.playmusic(1, -1);
                } else {
                    Sound.playCurMusic();
                }
                if (nextStatus == ST_MENU) {
                    g_index = 2;
                }
                if (nextStatus == ST_MIDMENU) {
                    g_index = 3;
                }
                break;
        }
    }

    public void DrawKeyInfo(Graphics g, int left, int right, int col, int lev) {
        // Index out of range, such as -1, leaves that side empty.
        if (left >= 0 && left < KeyInfo.length) {
            Tools.addObject((byte) 4, KeyInfo[left], Tools.setOffX, Tools.setOffY + 208, Graphics.BOTTOM | Graphics.LEFT, col, lev);
        }
        if (right >= 0 && right < KeyInfo.length) {
            Tools.addObject((byte) 4, KeyInfo[right], Tools.setOffX + 208, Tools.setOffY + 208, Graphics.BOTTOM | Graphics.RIGHT, col, lev);
        }
    }

    public void HelpKeypress(int keycode) {
        // Left and right turn pages within 0..pages - 1, using the count from the last DrawHelp.
        // The right soft key goes back.
        switch (keycode) {
            case KEY_NUM4:
            case KEY_RIGHT:
            case KEY_LEFT:
            case KEY_NUM6:
                switch (keycode) {
                    case KEY_RIGHT:
                    case KEY_NUM6:
                        if (g_temptime < pages - 1) {
                            g_temptime++;
                        }
                        break;
                    case KEY_LEFT:
                    case KEY_NUM4:
                        if (g_temptime > 0) {
                            g_temptime--;
                        }
                        break;
                }
                break;
            case KEY_RS:
                setST(lastStatus);
                // After setST(lastStatus), lastStatus holds the help or about state just left (7
                // or 8). Help returns to entry 3 of the main menu or entry 2 of the pause menu;
                // about returns to entry 4 of the main menu.
                switch (lastStatus) {
                    case 7:
                        if (nextStatus == ST_MENU) {
                            g_index = 3;
                        }
                        if (nextStatus == ST_MIDMENU) {
                            g_index = 2;
                        }
                        break;
                    case 8:
                        if (nextStatus == ST_MENU) {
                            g_index = 4;
                        }
                        break;
                }
                break;
        }
    }

    public short[][] readShortData(String name) {
        // Same four-shorts-per-entry format as readClipData, but with a full resource path. A
        // missing resource makes the first read throw, which the outer catch swallows, and null is
        // returned.
        DataInputStream is = new DataInputStream(this.getClass().getResourceAsStream(name));
        int clipLen;

        short[][] clip = null;

        try {
            try {
                clipLen = is.readShort();
                clip = new short[clipLen][4];
                for (int i = 0; i < clipLen; i++) {
                    clip[i][0] = is.readShort();
                    clip[i][1] = is.readShort();
                    clip[i][2] = is.readShort();
                    clip[i][3] = is.readShort();
                }
                is.close();
                return clip;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex1) {
        }
        return clip;
    }

    public boolean IsPressed(int key) {
        // True only if key is the last key recorded by Press_canvers.
        return (keys & GetKeyIndex(key)) != 0;
    }

    // Bit used for a key code in the pressed-keys mask.
    int GetKeyIndex(int key) {
        // Directions take bits 1, 2, 4 and 8, the soft keys 0x10 and 0x20, OK 0x40, and digit n
        // takes 128 << n; for example 5 gives 4096. Any other code gives 0, so IsPressed is false
        // for it.
        switch (key) {
            case KEY_UP:
                return 1;
            case KEY_DOWN:
                return 2;
            case KEY_LEFT:
                return 4;
            case KEY_RIGHT:
                return 8;
            case KEY_OK:
                return 0x40;
            case KEY_LS:
                return 0x10;
            case KEY_RS:
                return 0x20;
            case KEY_NUM0:
                return 128;
            case KEY_NUM1:
                return 256;
            case KEY_NUM2:
                return 512;
            case KEY_NUM3:
                return 1024;
            case KEY_NUM4:
                return 2048;
            case KEY_NUM5:
                return 4096;
            case KEY_NUM6:
                return 8192;
            case KEY_NUM7:
                return 16384;
            case KEY_NUM8:
                return 32768;
            case KEY_NUM9:
                return 65536;
        }
        return 0;
    }

    public void initStar() {
        // Scatters the twenty streaks over the screen area plus offset, each with speedOfScroll
        // plus a small random extra speed.
        int i = 0;
        for (i = 0; i < 20; i++) {
            starPos[i][0] = Math.abs(Tools.NextInt(208 + Tools.setOffX));
            starPos[i][1] = Math.abs(Tools.NextInt(208 + Tools.setOffY));
            starSpeed[i] = Math.abs(Tools.NextInt(6)) + speedOfScroll;
        }
    }

    public void SetBuyInfo(String info, int buyid) {
        // buyId selects how keyPressed handles the answer; text wraps at 13 characters.
        isBuyInfo = true;
        buyId = buyid;
        buyInfo = null;
        buyInfo = engine.ChangeString(info, 13);
    }

    public void drawS3RAY(int x, int y, int w, int h, int anchor, int lev) {
        // Beam of length w: one 108 cap plus wn whole 109 tiles. If 108 were 40 wide and 109 20, w
        // 200 would give wn 8. The tiles sit h pixels above and below y, and DrawDHFS3 shrinks h
        // from 10 to 0 to close the beam.
        int wn = (w - Tools.getImage(108).getWidth()) / Tools.getImage(109).getWidth();
        Tools.addObject((byte) 1, x, y + 16, Tools.getImage(108).getWidth() + wn * Tools.getImage(109).getWidth(), 22 + h * 2, true, anchor | Graphics.VCENTER, 15790320, lev);

        Tools.addObject(108, x, y - h, anchor | Graphics.BOTTOM, (byte) 0, lev);
        Tools.addObject(108, x, y + h, anchor | Graphics.TOP, (byte) 2, lev);
        for (int i = 0; i < wn; i++) {
            Tools.addObject(109, x + Tools.getImage(108).getWidth() + i * Tools.getImage(109).getWidth(), y - h - 3, anchor | Graphics.BOTTOM, (byte) 0, lev);
            Tools.addObject(109, x + Tools.getImage(108).getWidth() + i * Tools.getImage(109).getWidth(), y + h + 3, anchor | Graphics.TOP, (byte) 2, lev);
        }
    }

    public void ShowText(GRole role, int headid, boolean canPre, String name, String cont) {
        // Ignored while a dialogue is already open, so a new text never replaces the current one.
        if (isShowTalk) {
            return;
        }
        isShowTalk = true;
        startIndex = 0;
        endIndex = 0;
        canPreTalk = canPre;
        headID = headid;
        isshowMark = false;
        // The mark goes above visible speakers: a third across for NPCs, halfway for others.
        if (role != null) {
            if (role.visible == 1) {
                switch (role.id) {
                    case GRole.R_NPC:
                        SetTalkMark(role.x + role.w / 3, role.sy + role.flyY - role.h - 3);
                        break;
                    default:
                        SetTalkMark(role.x + role.w / 2, role.sy + role.flyY - role.h - 3);
                        break;
                }
                isshowMark = true;
            }
        }
        // Drops the previous text before parsing the new one.
        FreeTalk();
        getChangeString(cont);
        talkName = name;
        // Roles 0 and 16 always use their own portrait and name, overriding the arguments.
        if (role != null) {
            switch (role.CurRole) {
                case 0:
                    headID = 123;
                    talkName = "克鲁斯";
                    break;
                case 16:
                    headID = 125;
                    talkName = "凯奇";
                    break;
            }
        }
    }

    void FreeTalk() {
        // Drops the text, colours and name; EndTalk calls this and then removes the images.
        if (talk != null) {
            talk = null;
        }
        colDat = null;
        talkName = null;
    }

    void SetTalkMark(int x, int y) {
        // Restarts the mark animation at frame 0.
        talkMarkIndex = 0;
        talkMarkX = x;
        talkMarkY = y;
    }

    boolean DrawFace(GRole role, int id, int time) {
        int w;
        // Shows the face clip above the role, one faceData row per call. A full 8-frame cycle
        // raises facetime, and once facetime reaches time it resets and true is returned; for
        // example time 2 returns true after 16 calls. Both branches of the switch compute the same
        // w.
        switch (role.id) {
            case GRole.R_DHFCAR:
                w = role.w / 2;
                break;
            default:
                w = role.w / 2;
        }
        Tools.addObject(id, role.x + w, role.y - role.h - 2, faceData[role.faceindex][0], faceData[role.faceindex][1],
                faceData[role.faceindex][2], faceData[role.faceindex][3], Graphics.BOTTOM | Graphics.LEFT, 0, 400);
        if (++role.faceindex >= 8) {
            role.faceindex = 0;
            role.facetime++;
        }
        if (role.facetime >= time) {
            role.facetime = 0;
            return true;
        }
        return false;
    }

    void ShowInfo(String info) {
        // Ignored while an info box is open; starts the box at height 0 so DrawInfo animates it,
        // with text wrapped at 12 characters.
        if (isShowInfo) {
            return;
        }
        isShowInfo = true;
        infoPressed = false;
        infoBoxH = 0;
        strInfo = null;
        strInfo = engine.ChangeString(info, 12);
    }

    void DrawStaticInfo(String[] info) {
        // Border and fill heights follow the line count: 18 pixels per line plus 4 for the border.
        Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY + 104 - 10 + (info.length - 1) * 9, 208, info.length * 18 + 4, true, Graphics.LEFT | Graphics.VCENTER, 0xB0BDBC, 600);
        Tools.addObject((byte) 1, Tools.setOffX + 2, Tools.setOffY + 104 - 10 + (info.length - 1) * 9, 204, info.length * 18, true, Graphics.LEFT | Graphics.VCENTER, 0x04283B, 600);
        for (int i = 0; i < info.length; i++) {
            Tools.addObject((byte) 4, info[i], Tools.setOffX + 104, Tools.setOffY + (208 - info.length * 18) / 2 + 10 + i * 18 - 10 - 20, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF, 600);
        }

    }

    void drawS3RAY_90(int x, int y, int w, int h, int anchor, int lev) {
        // Vertical form of drawS3RAY: one 110 cap plus hn 111 tiles stacked upward from y, w
        // pixels left and right of x.
        int hn = (h - Tools.getImage(110).getHeight()) / Tools.getImage(111).getHeight();
        Tools.addObject((byte) 1, x - 16, y, 22 + w * 2, Tools.getImage(110).getHeight() + hn * Tools.getImage(111).getHeight(), true, anchor | Graphics.HCENTER, 15790320, lev);
        Tools.addObject(110, x - w, y, anchor | Graphics.RIGHT, (byte) 0, lev);
        Tools.addObject(110, x + w, y, anchor | Graphics.LEFT, (byte) 1, lev);
        for (int i = 0; i < hn; i++) {
            Tools.addObject(111, x - w - 3, y - Tools.getImage(110).getHeight() - i * Tools.getImage(111).getHeight(), anchor | Graphics.RIGHT, (byte) 0, lev);
            Tools.addObject(111, x + w + 3, y - Tools.getImage(110).getHeight() - i * Tools.getImage(111).getHeight(), anchor | Graphics.LEFT, (byte) 1, lev);
        }
    }

    void BuyKeypress(int keycode) {
        // Shop keys. Left and right cycle tabs 0..2 and reset the item. Up and down wrap items
        // within 0..5 on tab 0 and 0..1 on tab 1. OK, 5 or the left soft key buys the selected
        // item, and the right soft key leaves for the rank screen or play.
        switch (keycode) {
            case KEY_RS:
                if (engine.isChooseRank) {
                    setST(ST_CHOOSERANK);
                } else {
                    setST(ST_PLAY);
                }
                break;
            case KEY_NUM4:
            case KEY_LEFT:
                g_index = 0;
                index_1 = ((index_1 - 1 < 0) ? 2 : index_1 - 1);
                break;
            case KEY_NUM6:
            case KEY_RIGHT:
                g_index = 0;
                index_1 = ((index_1 + 1) > 2 ? 0 : index_1 + 1);
                break;
            case KEY_NUM2:
            case KEY_UP:
                switch (index_1) {
                    case 0:
                        g_index = ((g_index - 1 < 0) ? 5 : g_index - 1);
                        break;
                    case 1:
                        g_index = ((g_index - 1 < 0) ? 1 : g_index - 1);
                        break;
                }
                break;
            case KEY_NUM8:
            case KEY_DOWN:
                switch (index_1) {
                    case 0:
                        g_index = ((g_index + 1) > 5 ? 0 : g_index + 1);
                        break;
                    case 1:
                        g_index = ((g_index + 1) > 1 ? 0 : g_index + 1);
                        break;
                }
                break;
            case KEY_NUM5:
            case KEY_LS:
            case KEY_OK:
                // Tab 0 entries map to payment items 2, 8, 4, 0, 1 and 5, matching the cases of
                // sendSucess. Every request returns to the shop (19) on success or failure.
                switch (index_1) {
                    case 0:
                        switch (g_index) {
                            case 0:
                                // The gift pack is offered while either stock is below 950.
                                if (engine.enegynum < 950 || engine.powernum < 950) {
                                    msg.toSendState(2, (byte) 19, (byte) 19);
                                } else {
                                    SetInfo("血量块、能量块数量充足无需购买");
                                }
                                break;
                            case 1:
                                // Level 90 is the cap; the level is clamped to it before saying
                                // so.
                                if (engine.role.level < 90) {
                                    msg.toSendState(8, (byte) 19, (byte) 19);
                                } else {
                                    engine.role.level = 90;
                                    SetInfo("等级已达最高");
                                }
                                break;
                            case 2:
                                // Transform power can be bought only when it is fully spent.
                                if (engine.role.bianHp == 0) {
                                    msg.toSendState(4, (byte) 19, (byte) 19);
                                } else {
                                    SetInfo("凯奇大卡车能量充足 ");
                                }
                                break;
                            case 3:
                                if (Message.pay1 == 1) {
                                    SetInfo("三倍攻击已开启");
                                } else {
                                    msg.toSendState(0, (byte) 19, (byte) 19);
                                }
                                break;
                            case 4:
                                if (Message.pay2 == 1) {
                                    SetInfo("双倍经验已开启");
                                } else {
                                    msg.toSendState(1, (byte) 19, (byte) 19);
                                }
                                break;
                            case 5:
                                if (Message.pay6 == 1) {
                                    SetInfo("超级能量已开启");
                                } else {
                                    msg.toSendState(5, (byte) 19, (byte) 19);
                                }
                                break;
                        }
                        break;
                    case 1:
                        if (engine.role.bianHp == 0) {
                            msg.toSendState(4, (byte) 19, (byte) 19);
                        } else {
                            SetInfo("凯奇大卡车能量充足");
                        }
                        break;
                    case 2:
                        if (engine.role.level < 90) {
                            msg.toSendState(8, (byte) 19, (byte) 19);
                        } else {
                            engine.role.level = 90;
                            SetInfo("等级已达最高");
                        }
                        break;
                }
        }
    }

    void MidMenuKeypress(int keycode) {
        // Pause menu, six entries with wrap-around, in the order DrawMidMenu lists them.
        switch (keycode) {
            case KEY_NUM8:
            case KEY_DOWN:
                g_index = ((g_index + 1) > 5 ? 0 : g_index + 1);
                break;
            case KEY_NUM2:
            case KEY_UP:
                g_index = ((g_index - 1 < 0) ? 5 : g_index - 1);
                break;
            case KEY_NUM5:
            case KEY_LS:
            case KEY_OK:
                switch (g_index) {
                    case 0:
                        if (engine.isChooseRank) {
                            setST(ST_CHOOSERANK);
                        } else {
                            setST(ST_PLAY);
                        }
                        break;
                    case 1:
                        if (writeDB()) {
                            SetInfo("存档成功！");
                        } else {
                            SetInfo("存档失败！");
                        }
                        break;
                    case 2:
                        setST(ST_HELP);
                        break;
                    case 3:
                        setST(ST_SETUP);
                        break;
                    case 4:
                        setST(ST_ISBACKTOCHOOSERANK);
                        break;
                    case 5:
                        setST(ST_ISBACKTOMENU);
                        break;
                }
                break;
            case KEY_RS:
                if (engine.isChooseRank) {
                    setST(ST_CHOOSERANK);
                } else {
                    setST(ST_PLAY);
                }
                break;
        }
    }

	 
	 
    /*---------------*/
	 
	void DrawChooseRank(Graphics g)
	{
		// Rank screen: preview image img[index_2] with a double outline, a lock (image 133) when
		// the rank is closed, the rank number and a description wrapped at 16 characters. Arrows
		// appear only when a neighbouring rank exists. ChooseRankKeypress handles the keys.
		int x=Tools.setOffX;
		int y=Tools.setOffY;
		// Preview image id per rank 0..6; ranks 0 and 4, and 1 and 6, share images.
		int [] img={10,11,12,14,10,15,11};
		String []strA=null;
		String [] str=new String[7];
		 
		
		str[0]="喧闹都市，充满现代化的大都市，喧闹繁华的不夜城。 ";
		str[1]="海边高速，通往郊外的海边高速，夜晚飙车的好去处。";
		str[2]="废弃工厂，曾经的汽车加工工厂，是个藏匿的好地点。";
		str[3]="都市屋顶一，敌人就在那，快去粉碎他们的阴谋。 ";
		str[4]="繁华都市，辣妹经常出没的地方，好好把握机会哟！ ";
		str[5]="都市屋顶二，摩天高楼的顶端，等待你去占领。";
		str[6]="海边微风，分外舒适，与敌人来场真正的巅峰对决吧。 ";
		int c=0x07004B;
		 
		g.setColor(c);
		g.fillRect(0,0,208,208);

		Tools.addObject(116,x+208/2+2,y+1,Graphics.TOP|Graphics.RIGHT,(byte)0,100);
		Tools.addObject(116,x+208/2-2,y+1,Graphics.TOP|Graphics.LEFT,(byte)1,100);
		Tools.addObject((byte)4,"关卡选择",x+208/2,y+4,Graphics.HCENTER|Graphics.TOP,0x98E3FD,100);
		
		if(index_2>0)Tools.addObject(79,x+3 +(index%4<2?0:-1),y+80,Graphics.TOP|Graphics.LEFT, (byte) 0,1);
		if(index_2<6)Tools.addObject(79, x+208 - 18+(index%4<2?0:1),y+80,Graphics.TOP|Graphics.LEFT,(byte) 1,1);
		if(isRankOpen[index_2]!=1)
		{
			// 未开启的关卡显示锁
			Tools.addObject(133, x+80+15 ,y+75,Graphics.TOP|Graphics.LEFT, (byte) 0,200);
		}
		
		int tempy=20+25;
		Tools.addObject(img[index_2],x+208/2,y+tempy-25,Graphics.TOP|Graphics.HCENTER,(byte)0,100);
		
		// Two unfilled rectangles sized to the preview image, the second 2 pixels larger all
		// round.
		Tools.addObject((byte)1, x+208/2-50, y +tempy+100-25, Tools.getImage(img[index_2]).getWidth(), Tools.getImage(img[index_2]).getHeight() , false,Graphics.TOP|Graphics.HCENTER, 0x08D4F8,100);
		Tools.addObject((byte)1, x+208/2-50-2, y +tempy+100+2-25, Tools.getImage(img[index_2]).getWidth()+4, Tools.getImage(img[index_2]).getHeight() +4, false, Graphics.TOP|Graphics.HCENTER, 0x08D4F8,100);
		
		tempy=135+17;
		Tools.addObject((byte)1, x , y +tempy+64-15-12-9-2, 206, 54, true,Graphics.TOP|Graphics.HCENTER, 0x08D4F8, 100); 
		Tools.addObject((byte)1, x+2 , y +tempy+2+60-15-12-9-2, 202, 50, true,Graphics.TOP|Graphics.HCENTER, 0x505468, 100); 
		String temp="第"+(index_2+1)+"关";
		
		Tools.addObject((byte)4,temp, x+208/2, y +tempy+4-30,Graphics.TOP|Graphics.HCENTER,0xFFFFFF,100);
		
		strA=engine.ChangeString(str[index_2], 16);
		for(int i=0;i<strA.length;i++)
		{
			Tools.addObject((byte)4,strA[i],x+2+1,y+tempy+20+i*18-15-2-15,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
		}
		strA=null;
		Tools.addObject((byte)4,"菜单",x+2,y+208-2,Graphics.LEFT|Graphics.BOTTOM,0x98E3FD,100);
		Tools.addObject((byte)4,"ＯＫ／５　确定",x+208/2,y+208-10-12,Graphics.HCENTER|Graphics.BOTTOM,0x98E3FD,100);
		Tools.addObject((byte)4,"０键切换角色",x+208/2,y+208-10,Graphics.HCENTER|Graphics.BOTTOM,gameTime%2==0?0xFF0000:0xFEC23A,100);
		Tools.addObject((byte)4,"商城",x+208-2,y+208-2,Graphics.RIGHT | Graphics.BOTTOM ,0x98E3FD,100);		
	}
	void DrawStartEffect()
	{
		// When the wipe finishes, image 74 is freed and the state is set directly, so lastStatus
		// is not touched; initIndex is reset for the next loader.
		if(drawOpenEft())
		{
			Tools.removeImage(74);
			if(engine.isChooseRank)gameStatus=ST_CHOOSERANK;
			else gameStatus=ST_PLAY;
			engine.initIndex=0;
		}	
	}
	boolean drawOpenEft()
	{
		// Opening wipe: each corner rectangle shrinks from 104 to 0 over ten steps, sw = (10 -
		// initIndex) * 104 / 10, so step 5 gives 52. Steps 0..10 draw and return false; the call
		// at 11 returns true.
		int moveMax = 10;
		int sw = (moveMax - engine.initIndex) * 208/2 / moveMax;
		int sh = (moveMax - engine.initIndex) * 208/2 / moveMax;
		// Only in rank 6, sub-rank 14, script step 18, on the second step: the role is converted
		// back from the truck form, placed at (219, 150) facing right, the screen centred on it,
		// and two extra sprites are placed ahead of it.
		if(engine.initIndex==1&&engine.GameRank==6&&engine.CurRank==14&&engine.scriptStep==18)
		{
			effect.FreeAllVector();
			// Leaving the truck form returns to role 0 if the last form was R_DAHUANGFENG,
			// otherwise to 16, and the image and size data are reloaded.
			if (engine.role.id == GRole.R_QTZCAR) {   
				if (engine.role.Lastid == GRole.R_DAHUANGFENG)
				{
					engine.role.Nextid = engine.role.id = engine.role.Lastid = 0;
				}else{
					engine.role.Nextid = engine.role.id = engine.role.Lastid = 16;
				}
				Tools.removeImage(data.GetImgIndex(engine.role.id, 1));
				engine.role.imgIndex = data.GetImgIndex(engine.role.id, 1); // 图片id
				engine.role.step = data.GetImgIndex(engine.role.id, 2); // 行走动作数量
				engine.role.Curindex = 0;
				engine.role.GS_getRoleSize();
			}
			
			engine.role.x = engine.role.sx= 219;
			engine.role.y = engine.role.sy  = 150;
			engine.role.nextdir=engine.role.dir = 0;
			engine.role.Fsetst_S(GRole.FSTOP);
			engine.DisGun();
			engine.role.GS_getRoleSize();
			engine.GetFirstCurindex(engine.role);
			engine.SetSpriteStatus(engine.role);
			engine.role.SetMirror();
			map.AdjustScreen(engine.role.x, engine.role.y, 0);
			engine.SetSpriteON(15, 0,engine.role.x + 60, engine.role.sy + 10, 10, engine.sprite[1]);
		    engine.sprite[1].Curindex = 0;
		    engine.sprite[1].type = 0;
		    engine.sprite[1].trans = 0;			
			engine.SetSpriteON(15, 2,engine.role.x + 90, engine.role.y + 10, 10, engine.sprite[2]);
			engine.sprite[2].Curindex = 2;
		    engine.sprite[2].type = 1;
			engine.sprite[2].trans = 0;		
		}
		if (engine.initIndex<= moveMax ) {
			Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY,  sw, sh, true, Graphics.TOP|Graphics.LEFT, 0, 1000);
			Tools.addObject((byte)1, Tools.setOffX +208 - sw, Tools.setOffY,  sw, sh, true, Graphics.TOP|Graphics.LEFT, 0, 1000);
			Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY + 208,  sw, sh, true,  Graphics.BOTTOM|Graphics.LEFT, 0, 1000);
			Tools.addObject((byte)1, Tools.setOffX +208 - sw, Tools.setOffY + 208, sw, sh, true,  Graphics.BOTTOM|Graphics.LEFT, 0, 1000);

			Tools.addObject(74, Tools.setOffX + sw, Tools.setOffY + sh, 0, 0,32, 32, Graphics.BOTTOM|Graphics.RIGHT, 0, 1000);
			Tools.addObject(74, Tools.setOffX +208 - sw, Tools.setOffY + sh, 32, 0, 32, 32, Graphics.BOTTOM|Graphics.LEFT, 0, 1000);
			Tools.addObject(74, Tools.setOffX + sw, Tools.setOffY  + 208 - sh, 0, 32, 32, 32, Graphics.TOP|Graphics.RIGHT, 0, 1000);
			Tools.addObject(74, Tools.setOffX + 208 - sw, Tools.setOffY  + 208 - sh, 32, 32, 32, 32, Graphics.TOP|Graphics.LEFT, 0, 1000);

			engine.initIndex++;
			return false;
		}
		return true;
	}
	void DrawPassGame(Graphics g)
	{
		// Shows the thanks text for 20 paints, then returns to the main menu with the next start
		// set to the rank screen.
		String[] str=new String[2];
		 
		int x=Tools.setOffX; 
		int y=Tools.setOffY;
		int c=0x07004B;
		g.setColor(c);
		g.fillRect(0,0,208,208);
		str[0]="恭喜通关！";
		str[1]="感谢使用！";
		for(int i=0;i<2;i++)
		Tools.addObject((byte)4,str[i],x+208/2,y+208/2-30+i*20,Graphics.HCENTER|Graphics.TOP,0xFFFFFF,100);
		g_index++;
		if(g_index>=20)
		{
			engine.isRankEnd=true;
			engine.isChooseRank=true; 
			engine.userCtrl=true;
			setST(ST_MENU);
		}		
	}
	
	void DrawWord(Graphics g)
	{
		// Scrolls blackWord up 3 pixels per paint from below the screen, with bars on layer 10 at
		// top and bottom and the text on layer 2. fin is the paints needed for the last line to
		// pass the top; the scroll stops 10 paints earlier and loads rank 50. Example: 10 lines
		// give fin (200 + 228) / 3 = 142, so it ends at g_index 132.
		int x=Tools.setOffX; 
		int y=Tools.setOffY;
		drawCleanScreen(g, 0);
		Tools.addObject((byte) 1, x, y,  208, 20, true, 0, 20,10);
		Tools.addObject((byte) 1, x, y + 208-20,  208, 30, true, Graphics.TOP|Graphics.LEFT, 0,10);
		int fin=(blackWord.length*20+208+20)/3;
		for(int i=0;i<blackWord.length;i++)
		Tools.addObject((byte)4,blackWord[i],Tools.setOffX+208/2,Tools.setOffY+208+i*20-(g_index)*3,Graphics.TOP|Graphics.HCENTER,0xFFF8A9,2);
		g_index++;
		if(g_index>=fin-10)
		{
			g_index=0;
			blackWord=null;
			engine.GameRank=50;
			engine.scriptStep=0;
			setST(ST_LOAD);
		}
		Tools.addObject((byte)4,"跳过", x + 208 - 12, y + 208 - 15 + 12, Graphics.BOTTOM | Graphics.RIGHT, 0xFFFFFF, 20);
	}
	
	void DrawIsExitGame(Graphics g)
	{
		int c=0x07004B;
		g.setColor(c);
		g.fillRect(0,0,208,208);
		Tools.addObject((byte)4,"是否退出游戏？",Tools.setOffX+208/2,Tools.setOffY+208/2-0,Graphics.HCENTER|Graphics.TOP,0xFFFFFF,100);
		Tools.addObject((byte)4,"是",Tools.setOffX+2,Tools.setOffY+208-2,Graphics.LEFT|Graphics.BOTTOM,0xFFFFFF,100);
		Tools.addObject((byte)4,"否",Tools.setOffX+208-2,Tools.setOffY+208-2,Graphics.RIGHT | Graphics.BOTTOM ,0xFFFFFF ,100);
	}
	void DrawBuy(Graphics g)
	{
		// Shop screen with three tabs chosen by index_1 and a highlight box that moves 50 pixels
		// per tab. Tab 0 lists six purchases, tab 1 previews the transform offer and tab 2 shows
		// the role's stats.
		int x=Tools.setOffX; 
		int y=Tools.setOffY;
		String [] str=new String[4];
		String [] str1=new String[8];
		String [] str1_info=new String[8];
		String [] str2=new String[2];
		String [] str2_info=new String[2];
		String temp=null;
		// Vertical bob of the tab 1 stars, indexed by gameTime % 4.
		int [] GunSetXY={0,2,4,2};
		
		String []strA=null;
		str[0]="商城";
		str[1]="变身";
		str[2]="属性";
		
		int c=0x07004B;
		g.setColor(c);
		g.fillRect(0,0,208,208);

		Tools.addObject(116,x+208/2+2,y + 1,Graphics.TOP|Graphics.RIGHT,(byte)0,100);
		Tools.addObject(116,x+208/2-2, y + 1,Graphics.TOP|Graphics.LEFT,(byte)1,100);
		
		Tools.addObject((byte)1, x , y +30+3,  208, 2,  true,Graphics.TOP|Graphics.LEFT,  0x98E3FD,100);		
		for(int i=0;i<3;i++)
		Tools.addObject((byte)4,str[i],x+30+i*50+16,y+60-40-3,Graphics.TOP|Graphics.LEFT,0x98E3FD,100);
		
		Tools.addObject((byte)1, x  +20+index_1 * 50+5+ 16 + 2,y +55+3-40+2-5+3, 29, 14,  false,Graphics.TOP|Graphics.LEFT,   0xFEC23A,100);   
		Tools.addObject((byte)4,str[index_1],x+30+index_1*50+16,y+60-40-3,Graphics.TOP|Graphics.LEFT,0xFEC23A,100);
		switch(index_1){
		case 0:
		str1[0]="血蓝大礼包";
		str1[1]="连升五级";
		str1[2]="变身召唤";
		str1[3]="三倍攻击";
		str1[4]="双倍经验";
		str1[5]="超级能量";
		str1_info[0]="立即获得５０血量块和５０能量块，居家旅行必备！";
		str1_info[1]="升级太无味？杀怪太漫长？体验飞一般的升级速度！";
		str1_info[2]="强力变身，自动攻击，每击必爆！还能开启强力凯奇大哥的使用权！";
		str1_info[3]="攻击翻倍，体验杀敌快感！";
		str1_info[4]="经验翻倍，升级不用愁！";
		str1_info[5]="５倍速度累积能量，技能放放放！ ";
		 
		// 前四项在左列，其余在右列
		for(int i=0;i<6;i++)
		{
			// Items 0..3 fill the left column 20 pixels apart and 4..5 the right column; the
			// selected item is skipped here and redrawn below in highlight colour with the role's
			// icon (67 for role 0, otherwise 68).
			if(i<4&&i!=g_index)
				Tools.addObject((byte)4,str1[i],x+11+16,y+95+i*20-45-3-5,Graphics.TOP|Graphics.LEFT,0x98E3FD,100);
			else if(i!=g_index)
				Tools.addObject((byte)4,str1[i],x+104+8+16,y+95+(i-4)*20-45-3-5,Graphics.TOP|Graphics.LEFT,0x98E3FD,100);
				
		}
		if(g_index<4)
		{
			Tools.addObject(engine.role.CurRole==0?67:68,x,y+95+g_index*20-45-3-5,Graphics.TOP|Graphics.LEFT,(byte)0,100);
			Tools.addObject((byte)4,str1[g_index],x+11+16,y+95+g_index*20-45-3-5,Graphics.TOP|Graphics.LEFT,0xFEC23A,100);
		}
		else
		{
			Tools.addObject(engine.role.CurRole==0?67:68,x+104-3,y+95+(g_index-4)*20-45-3-5,Graphics.TOP|Graphics.LEFT,(byte)0,100);
			Tools.addObject((byte)4,str1[g_index],x+104+8+ 16,y+95+(g_index-4)*20-25-20-3-5,Graphics.TOP|Graphics.LEFT,0xFEC23A,100);
		}

		Tools.addObject((byte)1, x , y + 95-20+50+3-7,  206 ,  56, false,Graphics.TOP|Graphics.LEFT,   0x98E3FD,100); 
		// Description of the selected item wrapped at 17 characters. The entry order must match
		// the item cases in BuyKeypress.
		strA=engine.ChangeString(str1_info[g_index], 17);
		for(int i=0;i<strA.length;i++)
		{
			Tools.addObject((byte)4,strA[i],x + 2,y+130+i*20+20-20-7,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
		}
		strA=null;	
		Tools.addObject((byte)4,"确定" ,Tools.setOffX +2, Tools.setOffY + 208 - 2, Graphics.LEFT | Graphics.BOTTOM, 0x98E3FD, 100);
		Tools.addObject((byte)4, "返回", Tools.setOffX + 208 - 2, Tools.setOffY + 208 - 2, Graphics.RIGHT | Graphics.BOTTOM, 0x98E3FD, 100);
		Tools.addObject((byte)4, "５键购买", Tools.setOffX +208/2, Tools.setOffY + 208 - 20+5, Graphics.HCENTER | Graphics.BOTTOM, gameTime%2==0?0xFF0000:0xFEC23A, 100);
		break;
		case 1:
			// Sets the first three motion frames used when the preview is animated.
			GRole.Motion[0]=0;
			GRole.Motion[1]=1;
			GRole.Motion[2]=2;
			Tools.addObject(7, x + 104, y + 170-50-5-10,  Graphics.BOTTOM| Graphics.HCENTER, (byte) 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 - 55, y +160+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 - 30, y +130+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 , y +125+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 + 30, y +150+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 - 10, y +150+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 + 50, y +160+ GunSetXY[gameTime%4]-55-10, 0, 100);
			Tools.addObject((byte)1, x , y + 210-50-35-5-10,  206 ,  67, false,Graphics.TOP|Graphics.LEFT,   0x98E3FD,100); 
			strA=engine.ChangeString("霸气的变身，华丽的攻击，威猛的攻击强度，次次暴击，５键立刻拥有！", 17);
			for(int i=0;i<strA.length;i++)
			{
				Tools.addObject((byte)4,strA[i],x+2,y+215+i*20-85-5-10,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			}
			strA=null;			
			Tools.addObject((byte)4,"５键购买" ,Tools.setOffX + 208/2, Tools.setOffY + 208 - 20+5, Graphics.HCENTER | Graphics.BOTTOM, gameTime%2==0?0xFF0000:0xFEC23A, 100);		
			Tools.addObject((byte)4, "返回", Tools.setOffX + 208 - 2, Tools.setOffY + 208 - 2, Graphics.RIGHT | Graphics.BOTTOM, 0x98E3FD, 100);
	 	break;
		case 2:
			y+=40;
			temp="等级：Lv"+engine.role.level;
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+10,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
		 	temp="攻击力："+engine.role.GetAttack();
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+35,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
			// In the truck form the transform gauge is shown in place of health.
			if(engine.role.id==GRole.R_QTZCAR)temp="血量值：" + engine.role.bianHp + "/" + engine.role.bianHp_max;
			else temp="血量值：" + engine.role.hp + "/" + engine.role.hp_max;
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+60,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
		 	temp="能量值：" + engine.role.mp + "/" + engine.role.mp_max;
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+90,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			 		 
			// Experience as a percentage of exp_max, e.g. 30 of 120 gives 25%; exp_max must be
			// non-zero.
			temp="当前经验："+engine.role.exp*100/engine.role.exp_max+"%";
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+120,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
			Tools.addObject((byte)4, "返回", Tools.setOffX + 208 - 2, Tools.setOffY + 208 - 2, Graphics.RIGHT | Graphics.BOTTOM, 0x98E3FD, 100);
			Tools.addObject((byte)4,"５键购买强化自身" ,Tools.setOffX+208/2,Tools.setOffY+208-20,Graphics.HCENTER|Graphics.BOTTOM,gameTime%2==0?0xFF0000:0xFEC23A,100);
			
			break;
		}
	
		 
	}
	

	void DrawBackToMenu(Graphics g) {
		// g_index is 0 on the first paint, so the "returning" box is drawn once before the
		// teardown on the second paint. Images, effects, sprite tables (replaced with 22 empty
		// slots), role, projectiles and map are released, and after 20 paints the main menu opens.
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
			data.spriteFrameData = new short[22][0][0];
			// 裁切区
			data.spriteClipData = new short[22][0][0];
			engine.role.FreeSprite();
			engine.Free_Proj();
			map.Free_map();
			InitMenuThing();
		} else if (g_index == 2)
		{

		}
		if (++g_index >= 20) {
			setST(ST_MENU);
			if (menuLastindex != -1) {
				g_index = menuLastindex;
			}

		}
        }

	/**
	 * Resets the menu's sub-index; InitCanver and DrawBackToMenu call it.
	 */
	void InitMenuThing() {
		menuIndex_1 = 0;
	// 初始菜单
	}
	void moveStar()
	{
		for (int i = 0; i < 20; i++) {
			// Each streak moves left by its own speed plus twice speedOfScroll, e.g. 3 + 16 = 19
			// pixels per frame.
			starPos[i][0]-=(starSpeed[i] + speedOfScroll * 2);
			// Off the left edge: restart at the right edge with a new y and speed.
			if (starPos[i][0] + starSpeed[i] < 0) {
				starPos[i][0] = 208+Tools.setOffX;
				starPos[i][1] = Math.abs(Tools.NextInt(208+Tools.setOffY));
				starSpeed[i] = Math.abs(Tools.NextInt(4));

			}
		}
	}
	public void drawStar(Graphics g)
	 {
	  // Each streak is a blue line of length speed - 1 + speedOfScroll with a white core three
	  // quarters as long; length 12 gives a white part of 6 + 3 = 9.
	  int offsetY = topScrollPos>>1;
	  int len = 0;
	  int i = 0;
	  drawCleanScreen(g, 0);
	   for (; i < 20; i++) {
	    len = starSpeed[i] - 1 +speedOfScroll;
	    Tools.addObject((byte) 3 , starPos[i][0] , (starPos[i][1] + Tools.setOffY) + offsetY , starPos[i][0] + len , starPos[i][1] + offsetY , 20 , 0x0080ff , 10);
	    if (len > 0) {
	     Tools.addObject((byte) 3 , starPos[i][0], (starPos[i][1] + Tools.setOffY) + offsetY , starPos[i][0] + (len >>1) + (len >> 2), starPos[i][1] + offsetY, 20 , 0xffffff , 10);
	    }
	   }
	 }

	void DrawBianXing(Graphics g) {
            // Transformation cutscene on a streaking background. For each bian.id, GRole.Motion
            // holds the frame of each step and GRole.addXY the x and y offsets from (84, 144). One
            // step is drawn per paint from the frame set that stage uses. When bian.index reaches
            // MotionLen, bian becomes the new form (8, 13, 11 or 10) and play resumes.
            moveStar();
            drawStar(g);
            int x, y, sx, sy, Curindex;
            // Clearing all 55 entries means any step a case does not set falls back to frame 0 and
            // offset 0, instead of values left by another sequence.
            for (int i=0;i<55;i++)
            {
                GRole.Motion[i]=0;
            }
            for(int i=0;i<2;i++)
		for (int j = 0; j < 55; ++j) 
			GRole.addXY[i][j] = 0; 
            // Keeps the role from drifting during the cutscene.
            engine.role.speedX = engine.role.speedY =0;

            switch (bian.id) {

            case GRole.R_HONGZZFLY:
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
                // Mirrored (trans non-zero) sequences use a different x path.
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
		// Example, step 3 unmirrored: x = 84 - 38 and y = 144 - 49, plus the screen offset.
		sx = x + GRole.addXY[0][bian.index]+Tools.setOffX;
		sy = y + GRole.addXY[1][bian.index]+Tools.setOffY;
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

		if (++bian.index >= bian.engine.role.MotionLen) {	//动作结束
			bian.index = 0;
			bian.nextstatus = bian.status = 0;
			bian.Nextid = bian.id = 8;
			bian.imgIndex = data.GetImgIndex(bian.id, 1);
			bian.step = data.GetImgIndex(bian.id, 2);
			setST(ST_PLAY);

		}
		break;
            // Six steps; of the y offsets only step 1 is set (5), the rest staying 0 from the
            // clearing above.
            case GRole.R_WEIZT:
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
			setST(ST_PLAY);

		}
		break;
            // Reverse of R_WEIZT: the frame sets are played in the opposite order and only step 4
            // is lowered by 5.
            case GRole.R_WEIZTTANK:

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
			setST(ST_PLAY); 
		}
		break;
            // Reverse of R_HONGZZFLY: the offsets run backwards and the flying frame set comes
            // last.
            case GRole.R_HONGZZ:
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

			GRole.addXY[0][1] = -8;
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
			setST(ST_PLAY);

		}
		break;
		}
	}



	// Scripted animation sequence; engine.role.aiActStep selects the current stage.
	void DrawDHFS3(Graphics g) {
		// Scripted cannon sequence, one step per paint, with engine.role.index counting steps
		// within the stage and engine.role.MotionLen its length. Stage 0 drives in from the right;
		// stage 1 makes an eight-step adjustment; stages 2 to 4 each fire a beam with screen
		// shake; stage 5 returns to play in role state 33.
		int trans = 0;
		int curindex = 0;
		int sx = 0;
		int sy = 0;
		moveStar();
		drawStar(g);
		switch (engine.role.aiActStep) {
		case 0:
			trans = 0;
			curindex = 8;
			// Moves left 28 pixels per paint until x is within the screen offset plus 124; the
			// rush effect swaps frames every two steps.
			bs3X -= 28;
			sx = bs3X;
			sy = bs3Y;
			engine.role.MotionLen = 4;
			switch (engine.role.index) {
			case 0:
			case 1:
				effect.DrawRush1(0, bs3X + 17, bs3Y - 46, 0, bs3Y - 2);
				effect.DrawRush1(0, bs3X + 24, bs3Y - 40, 0, bs3Y - 2);
				break;
			case 2:
			case 3:
				effect.DrawRush1(1, bs3X + 17, bs3Y - 46, 0, bs3Y - 2);
				effect.DrawRush1(1, bs3X + 24, bs3Y - 40, 0, bs3Y - 2);
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			engine.role.index++;
			if (engine.role.index >= engine.role.MotionLen)
				engine.role.index = 0;

			if (bs3X <= Tools.setOffX + 104 + 20) {
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 1:
			trans = 1;
			curindex = 8;
			GRole.addXY[0][0] = -25;
			GRole.addXY[0][1] = -22;
			GRole.addXY[0][2] = -17;
			GRole.addXY[0][3] = -10;
			GRole.addXY[0][4] = -1;
			GRole.addXY[0][5] = 1;
			GRole.addXY[0][6] = 5;
			GRole.addXY[0][7] = 13;

			GRole.addXY[1][0] = 0;
			GRole.addXY[1][1] = 0;
			GRole.addXY[1][2] = 0;
			GRole.addXY[1][3] = 2;
			GRole.addXY[1][4] = 2;
			GRole.addXY[1][5] = 2;
			GRole.addXY[1][6] = 2;
			GRole.addXY[1][7] = 0;
			// Offsets accumulate here, so bs3X and bs3Y end the stage shifted by their sums (-36
			// in x, 10 in y).
			bs3X += GRole.addXY[0][engine.role.index];
			bs3Y += GRole.addXY[1][engine.role.index];
			sx = bs3X;
			sy = bs3Y;
			engine.role.MotionLen = 8;
			effect.DrawRush1((gameTime % 2), bs3X + 34, bs3Y - 46, 1, bs3Y - 2);
			effect.DrawRush1((gameTime % 2), bs3X + 27, bs3Y - 40, 1, bs3Y - 2);
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			engine.role.index++;
			if (engine.role.index >= engine.role.MotionLen) {
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 2:
			trans = 1;
			GRole.Motion[0] = 16;
			GRole.Motion[1] = 16;
			GRole.Motion[2] = 16;
			GRole.Motion[3] = 16;
			GRole.Motion[4] = 16;
			GRole.Motion[5] = 16;
			GRole.Motion[6] = 15;
			GRole.Motion[7] = 15;
			GRole.Motion[8] = 15;
			GRole.Motion[9] = 15;
			GRole.Motion[10] = 15;
			GRole.Motion[11] = 15;
			GRole.Motion[12] = 15;
			GRole.Motion[13] = 15;
			GRole.Motion[14] = 15;
			// GRole.Motion and addXY are used twice in this stage: first for the vehicle frame,
			// then refilled for the beam frame. The vehicle must be queued before the arrays are
			// overwritten.
			engine.role.engine.role.MotionLen = 15;

			GRole.addXY[0][0] = 0;
			GRole.addXY[0][1] = 0;
			GRole.addXY[0][2] = 0;
			GRole.addXY[0][3] = 0;
			GRole.addXY[0][4] = 0;
			GRole.addXY[0][5] = 0;
			GRole.addXY[0][6] = 6;
			GRole.addXY[0][7] = 6;
			GRole.addXY[0][8] = 6;
			GRole.addXY[0][9] = 6;
			GRole.addXY[0][10] = 6;
			GRole.addXY[0][11] = 6;
			GRole.addXY[0][12] = 6;
			GRole.addXY[0][13] = 6;
			GRole.addXY[0][14] = 6;

			curindex = GRole.Motion[engine.role.index];
			sx = bs3X + GRole.addXY[0][engine.role.index];
			sy = bs3Y;
			switch (engine.role.index) {
			case 7:
				// Four nudges of (+4, +2), (+4, -2), (-4, -2) and (-4, +2) sum to zero, so the
				// screen offset ends where it started.
				Tools.setOffX += 4;
				Tools.setOffY += 2;
				break;
			case 8:
				Tools.setOffX += 4;
				Tools.setOffY -= 2;
				break;
			case 9:
				Tools.setOffX -= 4;
				Tools.setOffY -= 2;
				break;
			case 10:
				Tools.setOffX -= 4;
				Tools.setOffY += 2;
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			GRole.Motion[0] = 0;
			GRole.Motion[1] = 1;
			GRole.Motion[2] = 0;
			GRole.Motion[3] = 1;
			GRole.Motion[4] = 1;
			GRole.Motion[5] = 1;
			GRole.Motion[6] = 1;
			GRole.Motion[7] = 1;
			GRole.Motion[8] = 1;
			GRole.Motion[9] = 1;
			GRole.Motion[10] = 1;
			GRole.Motion[11] = 1;
			GRole.Motion[12] = 1;
			GRole.Motion[13] = 1;
			GRole.Motion[14] = 1;

			GRole.addXY[0][0] = 2;
			GRole.addXY[0][1] = 2;
			GRole.addXY[0][2] = 2;
			GRole.addXY[0][3] = 2;
			GRole.addXY[0][4] = 2;
			GRole.addXY[0][5] = 2;
			GRole.addXY[0][6] = 2;
			GRole.addXY[0][7] = 2;
			GRole.addXY[0][8] = 2;
			GRole.addXY[0][9] = 2;
			GRole.addXY[0][10] = 2;
			GRole.addXY[0][11] = 2;
			GRole.addXY[0][12] = 2;
			GRole.addXY[0][13] = 2;
			GRole.addXY[0][14] = 2;

			GRole.addXY[1][0] = -61;
			GRole.addXY[1][1] = -61;
			GRole.addXY[1][2] = -61;
			GRole.addXY[1][3] = -61;
			GRole.addXY[1][4] = -57;
			GRole.addXY[1][5] = -53;
			GRole.addXY[1][6] = -35;
			GRole.addXY[1][7] = -35;
			GRole.addXY[1][8] = -35;
			GRole.addXY[1][9] = -35;
			GRole.addXY[1][10] = -35;
			GRole.addXY[1][11] = -35;
			GRole.addXY[1][12] = -35;
			GRole.addXY[1][13] = -35;
			GRole.addXY[1][14] = -35;
			Tools.DrawFrame_new(48,
					data.effectFrameData[13], data.effectClipData[13], bs3X
							+ GRole.addXY[0][engine.role.index], bs3Y
							+ GRole.addXY[1][engine.role.index],
					GRole.Motion[engine.role.index], trans != 0, bs3Y - 2);
			// The effect is added once per stage, on the step where the beam first appears.
			if (engine.role.index == 7) {
				effect.AddEffect(58, 0, 0, 10, 2, 1);
			}
			// Beam half-height 10, 10, 8, 6, 3, 0 over six steps, narrowing it to nothing.
			switch (engine.role.index) {
			case 7:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 8:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 9:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 8, 4, bs3Y);
				break;
			case 10:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 6, 4, bs3Y);
				break;
			case 11:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 3, 4, bs3Y);
				break;
			case 12:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 0, 4, bs3Y);
				break;
			}
			engine.role.index++;
			if (engine.role.index >= engine.role.engine.role.MotionLen) {
				engine.role.aiWait = 0;
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 3:
			trans = 1;
			GRole.Motion[0] = 15;
			GRole.Motion[1] = 15;
			GRole.Motion[2] = 15;
			GRole.Motion[3] = 15;
			GRole.Motion[4] = 15;
			GRole.Motion[5] = 15;
			GRole.Motion[6] = 15;
			GRole.Motion[7] = 15;
			engine.role.engine.role.MotionLen = 8;

			GRole.addXY[0][0] = 6;
			GRole.addXY[0][1] = 6;
			GRole.addXY[0][2] = 6;
			GRole.addXY[0][3] = 3;
			GRole.addXY[0][4] = 6;
			GRole.addXY[0][5] = 6;
			GRole.addXY[0][6] = 6;
			GRole.addXY[0][7] = 6;

			curindex = GRole.Motion[engine.role.index];
			// Fixed firing position relative to the current offset, recomputed every paint.
			bs3X = Tools.setOffX + 10;
			bs3Y = Tools.setOffY + 104 + 35;
			sx = bs3X + GRole.addXY[0][engine.role.index];
			sy = bs3Y;
			switch (engine.role.index) {
			case 0:
				Tools.setOffX += 4;
				Tools.setOffY += 2;
				break;
			case 1:
				Tools.setOffX += 4;
				Tools.setOffY -= 2;
				break;
			case 2:
				Tools.setOffX -= 4;
				Tools.setOffY -= 2;
				break;
			case 3:
				Tools.setOffX -= 4;
				Tools.setOffY += 2;
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			GRole.Motion[0] = 1;
			GRole.Motion[1] = 1;
			GRole.Motion[2] = 1;
			GRole.Motion[3] = 1;
			GRole.Motion[4] = 1;
			GRole.Motion[5] = 1;
			GRole.Motion[6] = 1;
			GRole.Motion[7] = 1;

			GRole.addXY[0][0] = 2;
			GRole.addXY[0][1] = 2;
			GRole.addXY[0][2] = 2;
			GRole.addXY[0][3] = 2;
			GRole.addXY[0][4] = 2;
			GRole.addXY[0][5] = 2;
			GRole.addXY[0][6] = 2;
			GRole.addXY[0][7] = 2;

			GRole.addXY[1][0] = -35;
			GRole.addXY[1][1] = -35;
			GRole.addXY[1][2] = -35;
			GRole.addXY[1][3] = -35;
			GRole.addXY[1][4] = -35;
			GRole.addXY[1][5] = -35;
			GRole.addXY[1][6] = -35;
			GRole.addXY[1][7] = -35;
			Tools.DrawFrame_new(48,
					data.effectFrameData[13], data.effectClipData[13], bs3X
							+ GRole.addXY[0][engine.role.index], bs3Y
							+ GRole.addXY[1][engine.role.index],
					GRole.Motion[engine.role.index], trans != 0, bs3Y - 2);
			if (engine.role.index == 0) {
				effect.AddEffect(58, 0, 0, 10, 2, 1);
			}
			switch (engine.role.index) {
			case 0:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 1:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 2:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 8, 4, bs3Y);
				break;
			case 3:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 6, 4, bs3Y);
				break;
			case 4:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 3, 4, bs3Y);
				break;
			case 5:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 0, 4, bs3Y);
				break;
			}
			engine.role.index++;
			if (engine.role.index >= engine.role.engine.role.MotionLen) {
				engine.role.aiWait = 0;
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		// Thirteen steps: eight firing frames then five closing frames, with the beam origin
		// rising on steps 8..12.
		case 4:
			trans = 1;
			GRole.Motion[0] = 15;
			GRole.Motion[1] = 15;
			GRole.Motion[2] = 15;
			GRole.Motion[3] = 15;
			GRole.Motion[4] = 15;
			GRole.Motion[5] = 15;
			GRole.Motion[6] = 15;
			GRole.Motion[7] = 15;
			GRole.Motion[8] = 16;
			GRole.Motion[9] = 16;
			GRole.Motion[10] = 16;
			GRole.Motion[11] = 16;
			GRole.Motion[12] = 16;
			engine.role.engine.role.MotionLen = 13;

			GRole.addXY[0][0] = 6;
			GRole.addXY[0][1] = 6;
			GRole.addXY[0][2] = 6;
			GRole.addXY[0][3] = 6;
			GRole.addXY[0][4] = 6;
			GRole.addXY[0][5] = 6;
			GRole.addXY[0][6] = 6;
			GRole.addXY[0][7] = 6;
			GRole.addXY[0][8] = 0;
			GRole.addXY[0][9] = 0;
			GRole.addXY[0][10] = 0;
			GRole.addXY[0][11] = 0;
			GRole.addXY[0][12] = 0;

			curindex = GRole.Motion[engine.role.index];
			bs3X = Tools.setOffX + 52;
			bs3Y = Tools.setOffY + 156 + 35;
			sx = bs3X + GRole.addXY[0][engine.role.index];
			sy = bs3Y;
			switch (engine.role.index) {
			case 0:
				Tools.setOffX += 4;
				Tools.setOffY += 2;
				break;
			case 1:
				Tools.setOffX += 4;
				Tools.setOffY -= 2;
				break;
			case 2:
				Tools.setOffX -= 4;
				Tools.setOffY -= 2;
				break;
			case 3:
				Tools.setOffX -= 4;
				Tools.setOffY += 2;
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			GRole.Motion[0] = 1;
			GRole.Motion[1] = 1;
			GRole.Motion[2] = 1;
			GRole.Motion[3] = 1;
			GRole.Motion[4] = 1;
			GRole.Motion[5] = 1;
			GRole.Motion[6] = 1;
			GRole.Motion[7] = 1;
			GRole.Motion[8] = 1;
			GRole.Motion[9] = 1;
			GRole.Motion[10] = 0;
			GRole.Motion[11] = 1;
			GRole.Motion[12] = 0;

			GRole.addXY[0][0] = 2;
			GRole.addXY[0][1] = 2;
			GRole.addXY[0][2] = 2;
			GRole.addXY[0][3] = 2;
			GRole.addXY[0][4] = 2;
			GRole.addXY[0][5] = 2;
			GRole.addXY[0][6] = 2;
			GRole.addXY[0][7] = 2;
			GRole.addXY[0][8] = 2;
			GRole.addXY[0][9] = 2;
			GRole.addXY[0][10] = 2;
			GRole.addXY[0][11] = 2;
			GRole.addXY[0][12] = 2;

			GRole.addXY[1][0] = -35;
			GRole.addXY[1][1] = -35;
			GRole.addXY[1][2] = -35;
			GRole.addXY[1][3] = -35;
			GRole.addXY[1][4] = -35;
			GRole.addXY[1][5] = -35;
			GRole.addXY[1][6] = -35;
			GRole.addXY[1][7] = -35;
			GRole.addXY[1][8] = -53;
			GRole.addXY[1][9] = -61;
			GRole.addXY[1][10] = -61;
			GRole.addXY[1][11] = -60;
			GRole.addXY[1][12] = -61;
			Tools.DrawFrame_new(48,
					data.effectFrameData[13], data.effectClipData[13], bs3X
							+ GRole.addXY[0][engine.role.index], bs3Y
							+ GRole.addXY[1][engine.role.index],
					GRole.Motion[engine.role.index], trans != 0, bs3Y - 2);
			if (engine.role.index == 0) {
				effect.AddEffect(58, 0, 0, 10, 2, 1);
			}
			switch (engine.role.index) {
			case 0:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 1:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 2:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 8, 4, bs3Y);
				break;
			case 3:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 6, 4, bs3Y);
				break;
			case 4:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 3, 4, bs3Y);
				break;
			case 5:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 0, 4, bs3Y);
				break;
			}
			engine.role.index++;
			if (engine.role.index >= engine.role.engine.role.MotionLen) {
				engine.role.aiWait = 0;
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 5:
			setST(ST_PLAY);
			engine.role.aiWait = 0;
			engine.role.index = 0;
			engine.role.aiActStep = 0;
			// Resumes play in role state 33 with the AI step counters cleared for the next run.
			engine.role.status = engine.role.nextstatus = 33;
			break;
		}
		effect.DrawShot();
		effect.DrawEffect();
	}

	// Loading screen: each call performs one step, tracked by engine.initIndex.
	void DrawLoadChoose(Graphics g) {
		// Five steps, one per paint. Step 0 picks a tip; step 1 resets the screen offset and frees
		// the level's images, effects, sprites, map and projectiles; step 2 records a finished
		// rank; step 5 switches to the opening wipe. The bar fills with initIndex out of 5, e.g.
		// step 2 shows 64 * 2 / 5 = 25 pixels.
		int Len = 5;
		String[] str = new String[Len];
		String[] strA = null;
		str[0] = "\u653b\u51fb\u4e0d\u7ed9\u529b\u5417\uff1f\uff13\u500d\u653b\u51fb\u8ba9\u4f60\u63cd\u602a\u723d\u5230\u7ffb\uff01";
		str[1] = "\u5347\u7ea7\u592a\u6162\uff1f\u53cc\u500d\u7ecf\u9a8c\u8ba9\u4f60\u4f53\u9a8c\u6025\u901f\u5347\u7ea7\u3002 ";
		str[2] = "\u8840\u91cf\u592a\u4f4e\uff0c\u80fd\u91cf\u4e0d\u591f\uff0c\u6280\u80fd\u7528\u4e0d\u4e86\u3002\u8840\u84dd\u5927\u793c\u5305\u8ba9\u4f60\u6280\u80fd\u60f3\u7528\u5c31\u7528\u3002";
		str[3] = "\u654c\u4eba\u592a\u591a\uff0c\uff22\uff2f\uff33\uff33\u592a\u5f3a\u3002\u90a3\u5c31\u53ec\u5524\u51ef\u5947\u5927\u54e5\u53d8\u8eab\u53c2\u6218\u5427\uff01 ";
		str[4] = "\u5f53\u6c7d\u8f66\u4eba\u4f7f\u7528\u8d85\u80fd\u5149\u5b50\u70ae\u7684\u65f6\u5019\uff0c\u5c0f\u55bd\u55bd\u4eec\u603b\u662f\u8bf4\uff1a\u201c\u9760\uff0c\u53c8\u8981\u55dd\u5c41\u4e86\uff01 \u201d";
		if (engine.initIndex == 0)
			g_index = Tools.getRandom(0, str.length - 1);
		drawCleanScreen(g, 0x0);
		switch (engine.initIndex) {
		case 1:
			Tools.setOffX = 0;
			Tools.setOffY = 0;
			engine.userCtrl = true;
			Tools.removeAllImage();
			effect.FreeAllVector();
			data.spriteClipData = null;
			data.spriteFrameData = null;
			map.Free_map();
			engine.Free_Proj();
			engine.role.FreeSprite();
			break;
		case 2:
			// Only after a finished rank: the next rank opens and becomes the selection, and the
			// finished one is marked complete, each only when within 0..6.
			if (engine.isRankEnd) {
				if (engine.ToGameRank >= 0 && engine.ToGameRank <= 6) {
					isRankOpen[engine.ToGameRank] = 1;
					index_2 = engine.ToGameRank;
				}
				if (engine.GameRank >= 0 && engine.GameRank <= 6) {
					isRankCom[engine.GameRank] = 1;
				}
			}
			break;
		// Set directly; the increment below then takes initIndex from 5 to 6, which wraps it to 0,
		// so the wipe starts from step 0.
		case 5:
			gameStatus = ST_START_EFFECT;
			break;
		}

		Tools.addObject(74, Tools.setOffX + 104,
				Tools.setOffY + 104, 64, 0, 64, 64,
				Graphics.HCENTER | Graphics.VCENTER, 0, 1000);
		Tools.addObject(74, Tools.setOffX + 104,
				Tools.setOffY + 104 + 32, 0, 64 - 64
						* engine.initIndex / Len, 64, 64 * engine.initIndex
						/ Len, Graphics.BOTTOM | Graphics.HCENTER, 0,
				1000);
		strA = engine.ChangeString(str[g_index], 12);
		for (int i = 0; i < strA.length; i++) {
			Tools.addObject((byte) 4, strA[i],
					Tools.setOffX + 104, Tools.setOffY
							+ 104 + 64 + i * 20,
					Graphics.BOTTOM | Graphics.HCENTER, 0xffffff, 1000);
		}
		strA = null;
		engine.initIndex++;
		if (engine.initIndex == Len + 1) {
			engine.initIndex = 0;
		}
	}

    
    
    void DrawChooseRole( Graphics g) {
		// Role screen with two entries: the selected one takes the lit half of image 140 (source x
		// 0), the portrait shows image 16 or 17, and the second role carries a lock while pay5 is
		// 0.
		int x = Tools.setOffX;
		int y = Tools.setOffY;
		drawCleanScreen(g, 0);
		moveStar();
		drawStar(g);
		Tools.addObject(116, x,y+104-50, 36,(byte)0, 100);
		Tools.addObject(116, x,y+104+50, 20,(byte)2, 100);
		Tools.addObject((byte) 4, "选择角色", x+2, y+104-30, 36, 0x9AE6FF, 100);
		int sx = x + 104 - 30;
		Tools.addObject(115, sx,y+104 - 20, 0, 0, 30, 8, Graphics.HCENTER | Graphics.BOTTOM, 0, 100);
		Tools.addObject(115, sx,y+104 + 20, 0, 8, 30, 8, Graphics.HCENTER | Graphics.TOP, 0, 100);
		Tools.addObject(140, sx,y+104, g_index == 0 ? 0 : 54, 0, 54, 18, Graphics.HCENTER | Graphics.BOTTOM, 0, 100);
		Tools.addObject(140, sx + 10,y+104, g_index == 1 ? 0 : 54, 18, 54, 18, Graphics.HCENTER | Graphics.TOP, 0, 100);
		
		Tools.addObject(g_index == 0 ? 16 : 17,x+104+30,y+104,Graphics.HCENTER | Graphics.VCENTER,(byte)0,100);
		if (g_index==1&&Message.pay5==0) {
			Tools.addObject(133,x+104-90,y+104,Graphics.HCENTER | Graphics.VCENTER,(byte)0,100);
		}
		
		Tools.addObject((byte) 4, "确定", Tools.setOffX + 2, Tools.setOffY + 208 - 2,
				36, 0x9AE6FF, 100);
		Tools.addObject((byte) 4, "返回", Tools.setOffX + 208 - 2,
				Tools.setOffY + 208 - 2,Graphics.BOTTOM | Graphics.RIGHT, 0x9AE6FF, 100);
        }
        
        void ChangeRole() {
		// Role switch spread over four paints counted by index_1, which ChooseRoleKeypress set to
		// 0. Step 0 shows a notice and frees all images, step 1 does nothing, step 2 applies
		// chooseRoleID to the role and reloads its portrait, step 3 confirms. After that the role
		// screen returns.
		switch (index_1) {
		case 0:
			SetInfo("角色切换中……");
			Tools.removeAllImage();
			break;
		case 2:
			if (engine.role.id != chooseRoleID) {
				engine.role.id = chooseRoleID;
				engine.role.CurRole = chooseRoleID;
				engine.role.Nextid=chooseRoleID;
			}
			engine.GetHeadImgName(engine.role);
			break;
		case 3:
			if (chooseRoleID == 0) {
				SetInfo("成功选择克鲁斯");
			} else {
				SetInfo("成功选择凯奇 ");
			}
			break;
		default:
			break;
			}
		if (++index_1 == 4) {
			gameStatus=ST_CHOOSEROLE;
			}
	}

      	void ChooseRankKeypress(int keycode) {
		// Left and right move between ranks 0..6 without wrapping. OK or 5 starts an open rank,
		// the left soft key opens the pause menu, the right soft key the shop, and 0 the role
		// screen.
		switch (keycode) {
		case KEY_RS:
			setST(ST_BUY);
			break;
		case KEY_LS:
			setST(ST_MIDMENU);
			break;
		case KEY_NUM4:
		case KEY_LEFT:
			if (index_2 - 1 >= 0) {
				--index_2;
			}
			break;
		case KEY_RIGHT:
		case KEY_NUM6:
			if (index_2 + 1 <= 6) {
				++index_2;
			}
			break;
		case KEY_OK:
		case KEY_NUM5:
			if (isRankOpen[index_2] == 1) {
				// Rank 1 refuses role 16.
				if (index_2 == 1 && chooseRoleID == 16) {
					SetInfo("请切换角色");
				} else {
					engine.GameRank = index_2;
					engine.ToCurRank = 0;
					engine.isChooseRank = false;
					engine.isRankEnd = false;
					// A new rank starts with all 100 script variables cleared.
					for (int i = 0; i < 100; i++) {
						engine.scriptVar[i] = 0;
					}
					// Payment item 9 continues to 14 (the closing wipe) on success and returns to
					// 27 (this screen) on failure.
					if (index_2 == 1 && !isReg && payText) {// 用户非注册且需付费提示时，进入付费提示
						msg.toSendState(9, (byte) 14, (byte) 27);
					} else {
						setST((byte) 14);
					}
				}
			}
			break;
		case KEY_NUM0:
			initStar();
			setST(ST_CHOOSEROLE);
			break;
		}
	}


    	void ChooseRoleKeypress(int keycode) {
		// OK or the left soft key picks the highlighted role: 0 freely, 16 only once pay5 is 1;
		// otherwise payment item 4 is requested, returning to this screen either way. Up and down
		// wrap 0..1, and the right soft key returns to the rank screen.
		switch (keycode) {
		case KEY_RS:
			setST(ST_CHOOSERANK);
			break;
		case KEY_LS:
		case KEY_OK:
			switch (g_index) {
			case 0:
				if (chooseRoleID != 0) {
					index_1 = 0;
					chooseRoleID = 0;
					gameStatus = ST_CHANGEROLE;
				} else {
					SetInfo("当前角色已为克鲁斯");
				}
				break;
			case 1:
				if (chooseRoleID != 16) {
					if (Message.pay5 == 1) {// 已付费
						index_1 = 0;
						chooseRoleID = 16;
						// 30 is ST_CHANGEROLE, set directly so lastStatus and index_1 keep the
						// values ChangeRole needs.
						gameStatus = 30;
					} else {// 未付费，进入付费流程
						msg.toSendState(4,gameStatus,gameStatus);
					}
				} else {
					SetInfo("当前角色已为凯奇");
				}
				break;
			}
			break;
		case KEY_DOWN:
		case KEY_NUM8:
			g_index = g_index + 1 > 1 ? 0 : g_index + 1;
			break;
		case KEY_UP:
		case KEY_NUM2:
			g_index = g_index - 1 < 0 ? 1 : g_index - 1;
			break;
		default:
			break;
		}
	}
}
