import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that acts as the game's state machine. paint() draws whichever screen
 * gameStatus selects, then the overlays, then flushes the Tools draw queue.
 */
public final class GCanvas
extends Canvas {

    byte COL_MAX;
    static boolean isNewGame;
    /**
     * All layout uses this fixed 208x208 size, not the size the device reports.
     */
    public static final int SCREEN_WIDTH = 208;
    public static final int SCREEN_HEIGHT = 208;

    protected static final Font FONT_SMALL =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    protected static final Font FONT_MEDIUM =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    protected static final Font FONT_LARGE =
            Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    public static int strH =
            FONT_SMALL.getHeight();
    /**
     * Width of one CJK glyph in the small font. Text widths here are estimated as character count
     * times strW.
     */
    public static int strW =
            FONT_SMALL.charWidth('字');
    static final short L_INTERFACE = 21;

    /**
     * Negative codes are device soft and navigation key codes, not MIDP game actions.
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
     * Digit, star and pound keys use their character codes, as MIDP Canvas.KEY_NUM0 to KEY_NUM9,
     * KEY_STAR and KEY_POUND do.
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
    protected static final byte ST_PP = 99;
    protected static final byte GAME_SOUND_MIN_ID = 0;
    protected static final byte GAME_SOUND_BK = 1;
    protected static final byte GAME_SOUND_KONG = 2;
    protected static final byte GAME_SOUND_HIT = 3;
    protected static final byte GAME_SOUND_MAX_ID = 4;
    protected static final byte STARNUM = 20;
    protected static final short HEAD_DHF = 123;
    protected static final short HEAD_QTZ = 125;
    protected static final short HEAD_WZT = 126;
    protected static final short HEAD_HZZ = 124;
    protected static final short BUYINFOH = 60;
    protected static final short FACE_JING = 62;
    protected static final short FACE_XIAO = 66;
    protected static final short FACE_SHUO = 64;
    protected static final short FACE_NU = 63;
    protected static final short FACE_WEN = 65;
    protected static final short _SLEEPTIME = 90;
    protected static final short INFOBOXY = -10;
    protected static final short INFOMOVE = 20;

    static byte paStatus;

    /**
     * gameStatus selects what paint() draws. nextStatus is the target of ST_LOAD_IMG, and
     * lastStatus chooses the backdrop of the pass effect.
     */
    static byte nextStatus = ST_SP;
    static byte gameStatus = ST_SP;
    static byte lastStatus = ST_SP;
    static byte suStatus;
    static byte faiStatus;

    static int index = 0;

    static int gameTime = 0;

    Engine engine;

    static GCanvas me;
    Message msg;
    Map map;
    GEffect effect;
    GData data;

    int menuArLR;
    boolean menuKey;
    static int g_index;
    int menuLastindex;
    int chooseRoleID;
    boolean CanGetItem;
    boolean isHaveSou;
    boolean isPayStatus;
    boolean isInfo;
    /**
     * One entry per rank, 7 ranks in all.
     */
    static int[] isRankOpen = new int[7];
    static int[] isRankCom = new int[7];
    int index_2;
    int CurchooseRoleID;
    GRole bian;
    int[] starSpeed = new int[STARNUM];
    int[][] starPos = new int[STARNUM][2];
    int topScrollPos;
    int speedOfScroll = 8;
    int keys;
    int scriptKey;
    boolean isShowTalk;
    boolean canPreTalk;
    int headID;
    String talkName;
    int talkMarkX;
    int talkMarkY;
    int talkMarkIndex;
    char[] guidesinfo = new char[200];
    boolean infoPressed;
    int infoBoxH;
    boolean isShowInfo;
    String[] strInfo;
    int infoTime;
    boolean isshowMark;
    boolean isBuyInfo;
    int buyId;
    String[] buyInfo;
    boolean isLeft;
    boolean isRight;
    boolean isUp;
    boolean isDown;
    boolean isOK;
    int touchType;
    int[][] faceData = {{0, 12, 10, 10}, {10, 7, 16, 15}, {26, 0, 20, 22}, {46, 2, 20, 20}, {46, 2, 20, 20},
            {46, 2, 20, 20}, {46, 2, 20, 20}, {46, 2, 20, 20}};
    int menuIndex_1;
    int openIndex;
    static int index_1;
    int g_temptime;
    String[] blackWord;
    int bs3X;
    int bs3Y;
    int g_sleepTime;
    boolean isReg;

    Image logo;

    int iXNum = 0;
    int iQNum = 0;
    int iFNum = 0;
    int iLNum = 0;

    public GCanvas() {
        setFullScreenMode(true);
        // me is assigned before the other objects are built, so it is already non-null while their
        // constructors run.
        me = this;
        new Sound();
        engine = new Engine();
        // Column count for text in a 188 px width, with 2 px of spacing per character. For
        // example, strW = 12 gives 188 / 14 = 13 columns.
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
        if ( gameStatus != ST_SP &&
                gameStatus != ST_PAUSE &&
                gameStatus != ST_PP ) {
            // The running state is saved in paStatus only when the game is not already paused, so
            // a second visibility change cannot overwrite it with ST_PAUSE. The logo screen
            // (ST_SP) and ST_PP are never paused.
            paStatus = gameStatus;
            gameStatus = ST_PAUSE;
            Sound.stopCurMusic();
        }
        // Repaints in every case, so the pause screen appears at once.
        repaint();
    }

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

    public void drawCleanScreen(Graphics g, int c) {
        g.setColor(c);
        g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    private void drawLogo(Graphics g, int type) {
        drawCleanScreen(g, 0x000000);
        switch (type) {
            case 0:
                if (logo == null) {
                    logo = Tools.createImage("sp");
                }
                // If the image cannot be created, the screen stays black, but the frame count
                // still advances, so the sequence moves on anyway.
                if (logo != null)
                    g.drawImage(logo, SCREEN_WIDTH >> 1, SCREEN_HEIGHT >> 1,
                            Graphics.HCENTER | Graphics.VCENTER);
                // Each logo stays until g_index reaches 20 frames. logo is cleared so the next
                // screen loads its own image instead of reusing this one.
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
                if (!isBuyInfo) {
                    // While the buy prompt is showing, game logic is frozen but the scene is still
                    // drawn underneath it.
                    engine.runGame();
                }
                engine.DrawGame(g);
                break;
            case ST_LOAD:
                drawLoad(g, false);
                break;
            case ST_ISBEGINNEWGAME:
                System.out.println("\u8fd9\u4e2a\u5e94\u8be5\u4e0d\u4f1a\u8fdb\u6765\u5427\uff1f\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
                int c = 0x07004B;
                g.setColor(c);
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
            case ST_LOAD_IMG:
                // Transitional state that draws nothing. It moves straight to nextStatus and drops
                // every cached image, so the next state loads its own images.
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
            case ST_START_EFFECT:
                if (engine.isChooseRank) {
                    DrawChooseRank(g);
                } else {
                    engine.RunSprite(engine.role);
                    engine.DrawGame(g);
                }
                // The start effect is drawn on top of either the rank chooser or a running frame
                // of the game.
                DrawStartEffect();
                break;
            case ST_PASS_EFFECT:
                // The pass effect is drawn over the rank screen when that was the previous state,
                // and over the game otherwise.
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
                int col = 0x07004B;
                g.setColor(col);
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
                int co1 = 0x07004B;
                g.setColor(co1);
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
                // The role screen is drawn first, then the change step runs in the same frame.
                ChangeRole();
                break;
            case ST_MOREGAME:
                moreGameDraw(g, Tools.setOffX, Tools.setOffY);
                break;
            case ST_PAUSE:
                g.setColor(0);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                // The pause text blinks, showing red on every third painted frame.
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
        // Overlays are added after the state screen so they sit above it, and none are shown while
        // paused.
        if (isShowTalk && gameStatus != ST_PAUSE) {
            DrawTalk();
            DrawTalkMark();
        }
        if (isShowInfo && gameStatus != ST_PAUSE) {
            DrawInfo(strInfo, g);
        }
        if (isInfo && strInfo != null && gameStatus != ST_PAUSE) {
            DrawStaticInfo(strInfo);
            // The static info overlay stays up for 30 painted frames, then clears itself and
            // resets its counter.
            if (++infoTime >= 30) {
                isInfo = false;
                infoTime = 0;
            }

        }
        if (this.isBuyInfo && gameStatus != ST_PAUSE) {
            DrawBuyInfo(buyInfo);
        }
        // Tools.addObject is never given a Graphics, so queued objects reach the screen only
        // through this call. gameTime counts painted frames and drives the blinking.
        Tools.drawAll(g);
        gameTime++;
    }
    static String[] gamename = {"机甲神龟-复仇利刃",
        "绿领巾侠", "拳王2012格斗之王"};
    static String[] gameInfo = {"拿起神器拯救美女，颠覆黑暗势力，世界需要你的再次降临！",
        "勇敢的小英雄，学校正待你拯救！戴上绿领巾去打败邪恶校长和坏老师吧。",
        "曾经的乐园，已经被天火灼烧成了荒漠。各种生命期待你的拯救！"};
    byte moreTimeIndex;
    int index1 = 0;

    public void moreGameDraw(Graphics g, int x, int y) {
        drawCleanScreen(g, 0);

        // Picks the picture of the current game: index1 from 0 to 2 gives image 82 to 84.
        Tools.addObject(79 + index1 + 3, x + 16, y + 2, 20, (byte) 0, 1);
        Tools.addObject((byte) 4, gamename[index1], x + (SCREEN_WIDTH - 9 * strW) / 2 - 20 - 5, y + 110 - 35 - 15 - 10, 20, 0xffffff, 1);
        // Description text is wrapped at 14 characters per line.
        String[] info = Tools.changeString(gameInfo[index1], 14);
        for (int i = 0; i < info.length; i++) {
            Tools.addObject((byte) 4, info[i], x + (SCREEN_WIDTH - 10 * strW) / 2 - 20,
                    y + 130 + i * 15 - 35 - 18 - 10, 20, 0xffffff, 1);
        }
        Tools.addObject(81, x + 24, y + 30 + 165 + 10 + 15 - 53 - 40, 20, (byte) 0, 1);
        Tools.addObject(80, x + 51, y + 255 + 15 - 53 - 40 - 10, 20, (byte) 0, 1);
        // Progress bar width is moreTimeIndex * 2, growing to 102 px just before the next game is
        // shown.
        Tools.addObject((byte) 1, x + 54, y + 258 + 15 - 53 - 40 - 10, moreTimeIndex * 2,
                3, true, 20, 0xff0000, 1);
        // The side arrows shift by 1 px for two out of every four values of index, giving a small
        // wiggle.
        Tools.addObject(79, x + 3 + (index % 4 < 2 ? 0 : -1), y + 220 + 10 -
                53 - 40 - 10, 20, (byte) 0, 1);
        Tools.addObject(79, x + SCREEN_WIDTH - 18 + (index % 4 < 2 ? 0 : 1),
                y + 220 + 15 - 53 - 40 - 10, 20, (byte) 1, 1);
        // After 51 frames the bar restarts and the next game is shown, wrapping back to the first
        // after the last.
        if (++moreTimeIndex > 50) {
            moreTimeIndex = 0;
            index1 = index1 == gamename.length - 1 ? 0 : index1 + 1;
        }
        drawYesOrNo2("免费下载", "返回菜单");

    }

    /**
     * Draws the buy prompt as a bordered box along the bottom edge. It grows with the line count:
     * 60 px for 1 line, 68 for 2, 80 for 3 and 98 for more. Lines are 18 px apart.
     */
    void DrawBuyInfo(String[] info) {
        // A null array draws nothing, not even the yes/no labels.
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

        Tools.addObject((byte) 4, "否",
                Tools.setOffX + SCREEN_WIDTH - 4 - 6 * 3,
                Tools.setOffY + SCREEN_HEIGHT - 4,
                Graphics.LEFT | Graphics.BOTTOM,
                0xffffff, 600);
    }
    int infoLen = 0;
    boolean IsOpenSound;
    static int strListOff;
    static final byte step = 15;

    void DrawInfo(String[] info, Graphics g) {
        if (info == null) {
            return;
        }
        // infoLen records the line count of the text currently shown.
        infoLen = info.length;
        if (infoPressed) {
            infoPressed = false;
            // A press first forces infoBoxH to the full height of the text (18 px per line). A
            // press when it already equals that height hides the box and advances the engine
            // script. So closing takes two presses unless the box has already reached full size.
            if (infoBoxH == info.length * 18) {
                info = null;
                isShowInfo = false;
                engine.ScriptNext();
                return;
            }
            infoBoxH = info.length * 18;
        }
        // While DrawInfoBox returns true, only the box is drawn this frame and the text lines are
        // skipped.
        if (DrawInfoBox(info.length * 18, g)) {
            return;
        }
        for (int i = 0; i < info.length; i++) {
            // Each line is centred from its character count times strW, and the block is centred
            // vertically. With 2 lines the first line's top is (208 - 36) / 2 = 86 and the
            // second's is 104, plus the Tools offsets.
            Tools.addObject((byte) 4, info[i],
                    Tools.setOffX + (SCREEN_WIDTH - info[i].length() * strW) / 2,
                    Tools.setOffY + (SCREEN_HEIGHT - info.length * 18) / 2 + i * 18 - 10 + 10,
                    Graphics.LEFT | Graphics.TOP, 0xffffff, 600);
        }
    }
}
