/*
 * Acts as a static 2D drawing layer for a Java ME game on a 240x320 screen. It loads images by
 * their position in FILESNAME and caches them, and it records draw requests in parallel per-slot
 * arrays instead of drawing at once. Each addObject variant, addARC, addFrame and
 * Addobject_framenew fills slot curIndex and calls setIndex, which appends that slot to drawObj.
 * drawAll then sorts the queued slots by drawLevel, replays them through drawMe and resets the
 * queue. isDraw and drawMe both subtract setOffX/setOffY, so the offset must stay the same from
 * the add calls to drawAll. Other helpers cover frame animation data, digit strips, text wrapping,
 * fixed-point sine, random numbers and rectangle overlap.
 */
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * 此类提供一些棒棒哒API
 * 
 * 此类是游戏底层引擎
 * 
 * 【谨慎使用】
 * 
 */

public final class Tools {
	
	/**
	 * World-to-screen offset. isDraw reads it when an object is queued and drawMe reads it again
	 * when it is drawn, so changing it in between shifts objects away from where they were culled.
	 */
	static int setOffX,setOffY;
	
	 /**
	  * Returns the unsigned value 0..255 of a signed byte, e.g. (byte)0xF0, which is -16, becomes
	  * -16 + 256 = 240.
	  */
	 public static int bToi(byte byte0)
     {
         int i = byte0;
         if(byte0 < 0)
             i += 256;
         return i;
     }
	 

	/**
	 * Shared generator behind NextInt, getRandom and nextInt.
	 */
	public static Random rnd = new Random();

	/** canvas anchor defined */
	public static final int CENTER = Graphics.BOTTOM | Graphics.HCENTER;

	/** 人物层 */
	public static final int ROLE_LAYER = 20;

	/** 地图层 */
	public static final int MAP_LAYER = 5;

	/** UI层 */
	public static final int UI_LAYER = 3000;
	
	public static final int L_INFO = 21;

	
	
	/** 定义地图图片开始索引*/
	public static final int MAP_START = 1000;
	
	
	/**文件名数组*/
	public static final String FILESNAME[] = { "bg0_1",
		"bg0_2", "bg1_1", "bg1_2", "bg2", "bg3_1", "bg3_2", "bian", "blackcar",
		"cargun", "choose_1", "choose_2", "choose_3", "choose_4", "choose_5",
		"choose_6", "choose_dhf", "choose_qtz", "cp", "eft_baozha",
		"eft_bomb", "eft_bomb_aim", "eft_daodan", "eft_daodanex",
		"eft_daoguang", "eft_daoguang1", "eft_fireball", "eft_flog1",
		"eft_flog2", "eft_gun_daodan", "eft_gun_jg", "eft_hit", "eft_hit2",
		"eft_huohua", "eft_hzzskill2", "eft_hzzskill3", "eft_jiguan",
		"eft_lei", "eft_paodan", "eft_qtzskill1", "eft_qtzskill31",
		"eft_qtzskill32", "eft_ray", "eft_redflyatt", "eft_rush1",
		"eft_rush2", "eft_rush3", "eft_skill1", "eft_skill11", "eft_skill2",
		"eft_star", "eft_tankfog1", "eft_tankfog2", "eft_wheel",
		"eft_wztskill2", "eft_wztskill3", "eft_wztwing", "eft_xiezijg",
		"eft_xuqi", "eft_zhadan", "eft_zidan2", "eq_gun2", "face_jing",
		"face_nu", "face_shuo", "face_wen", "face_xiao", "head_dhf",
		"head_qtz", "i_coin", "i_enegy", "i_power", "junhuo", "lady",
		"loadicon", "menu_arrow", "menuArrow", "menuBall", "menuword0",
		"more_0", "more_1", "more_2", "more_3", "more_4", "more_5",
		"openimg", "p_luzhang", "p_muxiang", "r0", "r1", "r10", "r11",
		"r12", "r13", "r14", "r15", "r16", "r17", "r18", "r19", "r2", "r3",
		"r4", "r5", "r6", "r7", "r8", "r9", "ray1", "ray2", "ray3", "ray4",
		"red", "sound", "sp", "ui_arrow", "ui_bian", "ui_buttom",
		"ui_buttomex", "ui_cdsc", "ui_cdscframe", "ui_gameover", "ui_go",
		"ui_head_dhf", "ui_head_hzz", "ui_head_qtz", "ui_head_wzt",
		"ui_hpmpexp", "ui_hpmpexpframe", "ui_icon", "ui_jfdj",
		"ui_levelup", "ui_lj", "ui_lock", "ui_num1", "ui_num2",
		"ui_skillframe", "ui_skillicon", "ui_word", "ui_xiegang", "word",
		"word_hd", "word_jf", "word_nlk", "word_wx", "word_xlk",
		"word_zdsy", "yellowcar","box"

		};
	/**图片数值定义*/
	public static final short IMG_BG0_1 = 0;
	/**
	 * Each IMG_ constant is the position of the matching name in FILESNAME, e.g. IMG_BOX = 148 is
	 * the last entry "box". Inserting or reordering a file name means renumbering every constant
	 * after it.
	 */
	public static final short IMG_BG0_2 = 1;
	public static final short IMG_BG1_1 = 2;
	public static final short IMG_BG1_2 = 3;
	public static final short IMG_BG2 = 4;
	public static final short IMG_BG3_1 = 5;
	public static final short IMG_BG3_2 = 6;
	public static final short IMG_BIAN = 7;
	public static final short IMG_BLACKCAR = 8;
	public static final short IMG_CARGUN = 9;
	public static final short IMG_CHOOSE_1 = 10;
	public static final short IMG_CHOOSE_2 = 11;
	public static final short IMG_CHOOSE_3 = 12;
	public static final short IMG_CHOOSE_4 = 13;
	public static final short IMG_CHOOSE_5 = 14;
	public static final short IMG_CHOOSE_6 = 15;
	public static final short IMG_CHOOSE_DHF = 16;
	public static final short IMG_CHOOSE_QTZ = 17;
	public static final short IMG_CP = 18;
	public static final short IMG_EFT_BAOZHA = 19;
	public static final short IMG_EFT_BOMB = 20;
	public static final short IMG_EFT_BOMB_AIM = 21;
	public static final short IMG_EFT_DAODAN = 22;
	public static final short IMG_EFT_DAODANEX = 23;
	public static final short IMG_EFT_DAOGUANG = 24;
	public static final short IMG_EFT_DAOGUANG1 = 25;
	public static final short IMG_EFT_FIREBALL = 26;
	public static final short IMG_EFT_FLOG1 = 27;
	public static final short IMG_EFT_FLOG2 = 28;
	public static final short IMG_EFT_GUN_DAODAN = 29;
	public static final short IMG_EFT_GUN_JG = 30;
	public static final short IMG_EFT_HIT = 31;
	public static final short IMG_EFT_HIT2 = 32;
	public static final short IMG_EFT_HUOHUA = 33;
	public static final short IMG_EFT_HZZSKILL2 = 34;
	public static final short IMG_EFT_HZZSKILL3 = 35;
	public static final short IMG_EFT_JIGUAN = 36;
	public static final short IMG_EFT_LEI = 37;
	public static final short IMG_EFT_PAODAN = 38;
	public static final short IMG_EFT_QTZSKILL1 = 39;
	public static final short IMG_EFT_QTZSKILL31 = 40;
	public static final short IMG_EFT_QTZSKILL32 = 41;
	public static final short IMG_EFT_RAY = 42;
	public static final short IMG_EFT_REDFLYATT = 43;
	public static final short IMG_EFT_RUSH1 = 44;
	public static final short IMG_EFT_RUSH2 = 45;
	public static final short IMG_EFT_RUSH3 = 46;
	public static final short IMG_EFT_SKILL1 = 47;
	public static final short IMG_EFT_SKILL11 = 48;
	public static final short IMG_EFT_SKILL2 = 49;
	public static final short IMG_EFT_STAR = 50;
	public static final short IMG_EFT_TANKFOG1 = 51;
	public static final short IMG_EFT_TANKFOG2 = 52;
	public static final short IMG_EFT_WHEEL = 53;
	public static final short IMG_EFT_WZTSKILL2 = 54;
	public static final short IMG_EFT_WZTSKILL3 = 55;
	public static final short IMG_EFT_WZTWING = 56;
	public static final short IMG_EFT_XIEZIJG = 57;
	public static final short IMG_EFT_XUQI = 58;
	public static final short IMG_EFT_ZHADAN = 59;
	public static final short IMG_EFT_ZIDAN2 = 60;
	public static final short IMG_EQ_GUN2 = 61;
	public static final short IMG_FACE_JING = 62;
	public static final short IMG_FACE_NU = 63;
	public static final short IMG_FACE_SHUO = 64;
	public static final short IMG_FACE_WEN = 65;
	public static final short IMG_FACE_XIAO = 66;
	public static final short IMG_HEAD_DHF = 67;
	public static final short IMG_HEAD_QTZ = 68;
	public static final short IMG_I_COIN = 69;
	public static final short IMG_I_ENEGY = 70;
	public static final short IMG_I_POWER = 71;
	public static final short IMG_JUNHUO = 72;
	public static final short IMG_LADY = 73;
	public static final short IMG_LOADICON = 74;
	public static final short IMG_MENU_ARROW = 75;
	public static final short IMG_MENUARROW = 76;
	public static final short IMG_MENUBALL = 77;
	public static final short IMG_MENUWORD0 = 78;
	public static final short IMG_MORE_0 = 79;
	public static final short IMG_MORE_1 = 80;
	public static final short IMG_MORE_2 = 81;
	public static final short IMG_MORE_3 = 82;
	public static final short IMG_MORE_4 = 83;
	public static final short IMG_MORE_5 = 84;
	public static final short IMG_OPENIMG = 85;
	public static final short IMG_P_LUZHANG = 86;
	public static final short IMG_P_MUXIANG = 87;
	public static final short IMG_R0 = 88;
	public static final short IMG_R1 = 89;
	public static final short IMG_R10 = 90;
	public static final short IMG_R11 = 91;
	public static final short IMG_R12 = 92;
	public static final short IMG_R13 = 93;
	public static final short IMG_R14 = 94;
	public static final short IMG_R15 = 95;
	public static final short IMG_R16 = 96;
	public static final short IMG_R17 = 97;
	public static final short IMG_R18 = 98;
	public static final short IMG_R19 = 99;
	public static final short IMG_R2 = 100;
	public static final short IMG_R3 = 101;
	public static final short IMG_R4 = 102;
	public static final short IMG_R5 = 103;
	public static final short IMG_R6 = 104;
	public static final short IMG_R7 = 105;
	public static final short IMG_R8 = 106;
	public static final short IMG_R9 = 107;
	public static final short IMG_RAY1 = 108;
	public static final short IMG_RAY2 = 109;
	public static final short IMG_RAY3 = 110;
	public static final short IMG_RAY4 = 111;
	public static final short IMG_RED = 112;
	public static final short IMG_SOUND = 113;
	public static final short IMG_SP = 114;
	public static final short IMG_UI_ARROW = 115;
	public static final short IMG_UI_BIAN = 116;
	public static final short IMG_UI_BUTTOM = 117;
	public static final short IMG_UI_BUTTOMEX = 118;
	public static final short IMG_UI_CDSC = 119;
	public static final short IMG_UI_CDSCFRAME = 120;
	public static final short IMG_UI_GAMEOVER = 121;
	public static final short IMG_UI_GO = 122;
	public static final short IMG_UI_HEAD_DHF = 123;
	public static final short IMG_UI_HEAD_HZZ = 124;
	public static final short IMG_UI_HEAD_QTZ = 125;
	public static final short IMG_UI_HEAD_WZT = 126;
	public static final short IMG_UI_HPMPEXP = 127;
	public static final short IMG_UI_HPMPEXPFRAME = 128;
	public static final short IMG_UI_ICON = 129;
	public static final short IMG_UI_JFDJ = 130;
	public static final short IMG_UI_LEVELUP = 131;
	public static final short IMG_UI_LJ = 132;
	public static final short IMG_UI_LOCK = 133;
	public static final short IMG_UI_NUM1 = 134;
	public static final short IMG_UI_NUM2 = 135;
	public static final short IMG_UI_SKILLFRAME = 136;
	public static final short IMG_UI_SKILLICON = 137;
	public static final short IMG_UI_WORD = 138;
	public static final short IMG_UI_XIEGANG = 139;
	public static final short IMG_WORD = 140;
	public static final short IMG_WORD_HD = 141;
	public static final short IMG_WORD_JF = 142;
	public static final short IMG_WORD_NLK = 143;
	public static final short IMG_WORD_WX = 144;
	public static final short IMG_WORD_XLK = 145;
	public static final short IMG_WORD_ZDSY = 146;
	public static final short IMG_YELLOWCAR = 147;
	public static final short IMG_BOX = 148;
	
	
	
	
	
	/**
	 * Top-left anchor; with BOTTOM it is one of the two anchors isDraw actually culls.
	 */
	public static final int TOP = Graphics.TOP | Graphics.LEFT;

	/**
	 * Bottom-left anchor, so y is the bottom edge. isDraw, GetXY and the TYPE_FRAME2 branch of
	 * drawMe treat it that way.
	 */
	public static final int BOTTOM = Graphics.BOTTOM | Graphics.LEFT;

	/**
	 * Lazily filled by getImage, one entry per FILESNAME position; removeImage clears an entry so
	 * the next getImage reloads it.
	 */
	private static Image[] imgs = new Image[FILESNAME.length];

	private static Image buff[] = new Image[FILESNAME.length];

	/**
	 * Up to 10 groups of map images, addressed as group * 1000 + element by getImageFromGroup and
	 * filled by createImage(String[], int).
	 */
	private static Image[][] imgGroup = new Image[10][];

	/**
	 * Transform codes 0..3 shared by getImage(index, trans), drawClipImage and the frame helpers.
	 * XOR with 1 swaps 0 with 1 and 2 with 3, which adds a horizontal mirror: a vertical flip plus
	 * a horizontal mirror is a 180-degree rotation, i.e. CENTER.
	 */
	public static final byte TRANS_NONE = Sprite.TRANS_NONE;

	public static final byte TRANS_HORIZONTAL = 1;

	public static final byte TRANS_VERTICAL = 2;

	public static final byte TRANS_CENTER = 3;

	/**
	 * Object type codes stored in type[] and dispatched by the switch in drawMe.
	 */
	public static final byte TYPE_ROUND_RECT = 0;

	public static final byte TYPE_RECT = 1;

	public static final byte TYPE_ARC = 2;

	public static final byte TYPE_LINE = 3;

	public static final byte TYPE_STRING = 4;

	public static final byte TYPE_IMG = 5;

	public static final byte TYPE_ZOOMIMG = 6;

	public static final byte TYPE_T_LINE = 7;

	public static final byte TYPE_HITED = 8;

	public static final byte TYPE_TRANRECT = 9;

	public static final byte TYPE_SHADOW = 10;

	public static final byte TYPE_FRAME = 11;

	public static final byte TYPE_FRAME_NEW = 12;

	public static final byte TYPE_FRAME2 = 13;

	public static final byte TYPE_CLIP = 99;

	/**
	 * 获取已经装载的图片
	 * 
	 * @param index
	 *            图片索引
	 * @return
	 */
	public static Image getImage(int index) {
		// Loads the image on first request and caches it. If createImage returns null, the slot
		// stays null and the next call tries the load again.
		Image img = imgs[index];
		if (img == null) {
			// 从资源装载图片
			imgs[index] = createImage(FILESNAME[index]);
			img = imgs[index];
		}
		return img;
	}

	/**
	 * 获取水平镜像的图片
	 * 
	 * @param img
	 *            原图片对象
	 * @return 镜像后的图片对象
	 */
	public static Image getHorizontalImage(Image img) {
		// Allocates a new left-right mirrored copy on every call; nothing is cached.
		Image image = Image.createImage(img, 0, 0, img.getWidth(), img
				.getHeight(), Sprite.TRANS_MIRROR);
		return image;
	}

	/**
	 * 获取垂直镜像的图片
	 * 
	 * @param img
	 *            原图片对象
	 * @return 镜像后的图片对象
	 */
	public static Image getVericalImage(Image img) {
		// TRANS_MIRROR_ROT180 produces a top-bottom flip; a new image is created on every call.
		Image image = Image.createImage(img, 0, 0, img.getWidth(), img
				.getHeight(), Sprite.TRANS_MIRROR_ROT180);
		return image;
	}

	/**
	 * 获取中心镜像的图片
	 * 
	 * @param img
	 *            原图片对象
	 * @return 镜像后的图片对象
	 */
	public static Image getCenterImage(Image img) {
		// A 180-degree rotation, i.e. both axes flipped; a new image is created on every call.
		Image image = Image.createImage(img, 0, 0, img.getWidth(), img
				.getHeight(), Sprite.TRANS_ROT180);
		return image;
	}

	/**
	 * 获取镜像后的图片对象
	 * 
	 * @param index
	 *            图片索引
	 * @param trans
	 *            TRANS_NONE：不镜像 TRANS_HORIZONTAL；水平镜像 TRANS_VERTICAL:垂直镜像
	 *            TRANS_CENTER：中心镜像
	 * @return 镜像后的图片
	 */
	public static Image getImage(int index, int trans) {
		// Starts from the cached image. Any trans outside 0..3 returns it unflipped, and each flip
		// allocates a fresh image, so callers that draw every frame pay for a copy each time.
		Image img = getImage(index);
		if (img != null) {
			switch (trans) {
			case TRANS_NONE:
				return img;
			case TRANS_HORIZONTAL:
				// 水平镜像
				img = getHorizontalImage(img);
				break;

			case TRANS_VERTICAL:
				// 垂直镜像
				img = getVericalImage(img);
				break;

			case TRANS_CENTER:
				// 中心镜像
				img = getCenterImage(img);
				break;

			}
		}
		return img;
	}

	/**
	 * 根据图片索引返回图片
	 * 
	 * @param index
	 *            索引，除以1000为图片组下标，余数为组内下标
	 * @return 图片
	 */
	public static Image getImageFromGroup(int index) {
		// Splits the combined index, e.g. 2005 gives group 2, element 5. MAP_START (1000) is
		// element 0 of group 1, which is the group removeAllImage clears.
		int group = index / 1000;
		int i = index % 1000;
		
		return imgGroup[group][i];
	}

	/**
	 * 读取图片组
	 * 
	 * @param indexs
	 *            图片文件名数组
	 * @param startIndex
	 *            图片组下标
	 */
	public static Image[] createImage(String[] indexs, int startIndex) {
		// Replaces any existing array for this group. Each name is loaded from
		// /images/map/<name>.png, and a file that fails to load leaves a null element without any
		// message.
		imgGroup[startIndex] = null;
		imgGroup[startIndex] = new Image[indexs.length];

		for (int i = 0; i < indexs.length; i++) {
			try {
				imgGroup[startIndex][i] = Image.createImage("/images/map/"
						+ indexs[i] + ".png");
			} catch (IOException e) {
			}
		}
		return null;
	}

	public static Image createBuff(int w, int h) {
		// Creates a blank mutable image of the given size, which can be drawn into through its
		// Graphics.
		return Image.createImage(w, h);
	}
	
	/**
	 * Loads /images/<name>.png. On any exception it prints the name and stack trace and returns
	 * null, which getImage then stores in its cache.
	 */
	public static  Image createImage(String imgName)
	  {
	      try
	      {
	          return Image.createImage("/images/" + imgName + ".png");
	      }
	      catch(Exception e)
	      {
	          System.out.println("imgName=" + imgName);
	          e.printStackTrace();
	      }
	      return null;
	  }


	/**
	 * Drops the cached reference only; the next getImage reloads the file.
	 */
	public static void removeImage(int index) {
		imgs[index] = null;
	}

	public static void removeAllImage() {
		// Clears every single-image cache entry and also map group 1 in imgGroup.
		for (int i = 0; i < imgs.length; i++) {
			removeImage(i);
		}
		imgGroup[1] = null;
	}
	
	/**
	 * Queues a text object without culling. drawMe nulls the str slot after drawing it, so the
	 * string is not held past that frame.
	 */
	public static void addObject(byte type,String str,int x,int y,int anchor,int color,int drawLevel)
	{
		Tools.str[curIndex] = str;
		Tools.type[curIndex] = type;
		Tools.x[curIndex] = (short)x;
		Tools.y[curIndex] = (short)y;
		Tools.anchor[curIndex] = anchor;
		Tools.color[curIndex] = color;
		Tools.drawLevel[curIndex] = (short)drawLevel;
		setIndex();
	}
	
	/**
	 * Queues a rounded rectangle or arc, with rw/rh as corner size or arc angles. An object that
	 * isDraw finds off-screen is dropped silently and takes no slot.
	 */
	public static void addObject(byte type,int x,int y,int w,int h,int rw,int rh,boolean isFill,int anchor,int color,int drawLevel)
	{
		if(isDraw(x,y,w,h,anchor))
		{
			Tools.type[curIndex] = type;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			Tools.w[curIndex] = (short)w;
			Tools.h[curIndex] = (short)h;
			Tools.rw[curIndex] = (short)rw; 
			Tools.rh[curIndex] = (short)rh;
			Tools.isFill[curIndex] = isFill;
			Tools.anchor[curIndex] = anchor;
			Tools.color[curIndex] = color;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			setIndex();
		}
		
	}
	
	/**
	 * The type comes from the caller and is not culled. The zoom factor is parked in the clipX
	 * slot, and imgIndex arrives as a byte, so only image indices up to 127 fit.
	 */
	public static void addObject(byte type,byte imgIndex,int x,int y,int zoom,int anchor,byte trans,int drawLevel)
	{
		Tools.imgIndex[curIndex] = (short)imgIndex;
		Tools.x[curIndex] = (short)x;
		Tools.y[curIndex] = (short)y;
		clipX[curIndex] = (short)zoom;
		Tools.anchor[curIndex] = anchor;
		Tools.trans[curIndex] = trans;
		Tools.drawLevel[curIndex] = (short)drawLevel;
		Tools.type[curIndex] = type;
		setIndex();
	}
	
	/**
	 * Culled like the other shape variants. isFill is not written here, so drawMe sees whatever an
	 * earlier object stored in the same ring slot.
	 */
	public static void addObject(byte type,int x,int y,int w,int h,int anchor,int color,int drawLevel)
	{
		if(isDraw(x,y,w,h,anchor))
		{
			Tools.type[curIndex] = type;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			Tools.w[curIndex] = (short)w;
			Tools.h[curIndex] = (short)h;
			Tools.anchor[curIndex] = anchor;
			Tools.color[curIndex] = color;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			setIndex();
		}
		
		
	}
	
	/**
	 * Same as the previous shape variant but with an explicit fill flag and no culling.
	 */
	public static void addObject(byte type,int x,int y,int w,int h,boolean isFill,int anchor,int color,int drawLevel)
	{
		Tools.type[curIndex] = type;
		Tools.x[curIndex] = (short)x;
		Tools.y[curIndex] = (short)y;
		Tools.w[curIndex] = (short)w;
		Tools.h[curIndex] = (short)h;
		Tools.anchor[curIndex] = anchor;
		Tools.color[curIndex] = color;
		Tools.isFill[curIndex] = isFill;
		Tools.drawLevel[curIndex] = (short)drawLevel;
		setIndex();
		
	}
	
	/** 添加对象，显示图片
	 * @param imgIndex 图片id
	 * @param x 对象x坐标
	 * @param y 对象y坐标
	 * @param anchor 对象参考点
	 * @param trans 对象翻转
	 * @param drawLevel 对象绘画层次
	 */
	public static void addObject(int imgIndex,int x,int y,int anchor,byte trans,int drawLevel)
	{
		// Culls and clips with the whole image's size, so the image is loaded here, at queue time,
		// if it is not cached yet.
		if(isDraw(x,y,getImage(imgIndex).getWidth(),getImage(imgIndex).getHeight(),anchor))
		{
			Tools.imgIndex[curIndex] = (short)imgIndex;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			clipX[curIndex] = 0;
			clipY[curIndex] = 0;
			clipW[curIndex] = (short)getImage(imgIndex).getWidth();
			clipH[curIndex] = (short)getImage(imgIndex).getHeight();
			Tools.anchor[curIndex] = anchor;
			Tools.trans[curIndex] = trans;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			type[curIndex] = TYPE_IMG;
			setIndex();
		}
		
	}
	
	/** 添加对象，显示图片
	 * @param imgIndex 图片id
	 * @param x 对象x坐标
	 * @param y 对象y坐标
	 * @param clipX 裁剪x坐标
	 * @param clipY 裁剪y坐标
	 * @param clipW 裁剪宽度
	 * @param clipH 裁剪高度
	 * @param anchor 对象参考点
	 * @param trans 对象翻转
	 * @param drawLevel 对象绘画层次
	 */
	public static void addObject(int imgIndex,int x,int y,int clipX,int clipY,int clipW,int clipH,int anchor,int trans,int drawLevel)
	{
		// Queues a sub-rectangle of an image and culls it by the clip size rather than the image
		// size.
		if(isDraw(x,y,clipW,clipH,anchor))
		{
			Tools.imgIndex[curIndex] = (short)imgIndex;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			Tools.clipX[curIndex] = (short)clipX;
			Tools.clipY[curIndex] = (short)clipY;
			Tools.clipW[curIndex] = (short)clipW;
			Tools.clipH[curIndex] = (short)clipH;
			Tools.anchor[curIndex] = anchor;
			Tools.trans[curIndex] = (byte)trans;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			type[curIndex] = TYPE_IMG;
			setIndex();
		}
		
	}
	/**
	 * The clip rect arrives as signed bytes, so each of its four values must be 0..127 to keep its
	 * meaning; for example 200 would be stored as -56.
	 */
	public static void addObject(int imgIndex,int x,int y,byte[] clipRect,int anchor,int trans,int drawLevel)
	{
		if(isDraw(x,y,clipRect[2],clipRect[3],anchor))
		{
			Tools.imgIndex[curIndex] = (short)imgIndex;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			clipX[curIndex] = (short)clipRect[0];
			clipY[curIndex] = (short)clipRect[1];
			clipW[curIndex] = (short)clipRect[2];
			clipH[curIndex] = (short)clipRect[3];
			Tools.anchor[curIndex] = anchor;
			Tools.trans[curIndex] = (byte)trans;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			type[curIndex] = TYPE_IMG;
			setIndex();
		}
		
	}
	/** 添加对象，显示图片
	 * @param imgIndex 图片id
	 * @param x 对象x坐标
	 * @param y 对象y坐标
	 * @param clipRect 裁剪数据 
	 * @param anchor 对象参考点
	 * @param trans 对象翻转
	 * @param drawLevel 对象绘画层次
	 */
	public static void addObject(int imgIndex,int x,int y,short[] clipRect,int anchor,int trans,int drawLevel)
	{
		// Same as the byte version, but the short clip values are copied without conversion.
		if(isDraw(x,y,clipRect[2],clipRect[3],anchor))
		{
			Tools.imgIndex[curIndex] = (short)imgIndex;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			clipX[curIndex] = clipRect[0];
			clipY[curIndex] = clipRect[1];
			clipW[curIndex] = clipRect[2];
			clipH[curIndex] = clipRect[3];
			Tools.anchor[curIndex] = anchor;
			Tools.trans[curIndex] = (byte)trans;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			type[curIndex] = TYPE_IMG;
			setIndex();
		}
		
	}
	
	/**
	 * Queues the TYPE_HITED line burst. The half length is stored in clipW, the segment count in
	 * clipH and the mirror flag in isFill. drawMe builds only 15 segments, so lineNum must be at
	 * most 15.
	 */
	public static void addObject(int x,int y,int halflen,int color,int lineNum,boolean isTrans,int lev)
	{
		type[curIndex] = TYPE_HITED;
		Tools.x[curIndex] = (short)x;
		Tools.y[curIndex] = (short)y;
		clipW[curIndex] = (short)halflen;
		isFill[curIndex] = isTrans;
		Tools.color[curIndex] = color;
		clipH[curIndex] = (short)lineNum;
		drawLevel[curIndex] = (short)lev;
		setIndex();
	}
	
	/**
	 * Packs the three colour channels into clipX, clipY and trans. bcolor is cast to byte, so blue
	 * values above 127 are stored as negative numbers.
	 */
	public static void addObject(int x,int y,int w,int h,int rcolor,int gcolor,int bcolor,int anchor,int drawLevel)
	{
			type[curIndex] = TYPE_TRANRECT;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			clipW[curIndex] = (short)w;
			clipH[curIndex] = (short)h;
			clipX[curIndex] = (short)rcolor;
			clipY[curIndex] = (short)gcolor;
			trans[curIndex] = (byte)bcolor;
			Tools.anchor[curIndex] = anchor;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			setIndex();
	}
	/**
	 * Same as the short clip-rect version, with each int narrowed to short.
	 */
	public static void addObject(int imgIndex,int x,int y,int[] clipRect,int anchor,int trans,int drawLevel)
	{
		if(isDraw(x,y,clipRect[2],clipRect[3],anchor))
		{
			Tools.imgIndex[curIndex] = (short)imgIndex;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			clipX[curIndex] = (short)clipRect[0];
			clipY[curIndex] = (short)clipRect[1];
			clipW[curIndex] = (short)clipRect[2];
			clipH[curIndex] = (short)clipRect[3];
			Tools.anchor[curIndex] = anchor;
			Tools.trans[curIndex] = (byte)trans;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			type[curIndex] = TYPE_IMG;
			setIndex();
		}
	}
	/**
	 * Culls with the frame's width and height as a bottom-left box. It stores references to both
	 * arrays (not copies), the image index in clipX, the frame index in clipY and the mirror flag
	 * in clipW, all for the TYPE_FRAME_NEW branch of drawMe.
	 */
	public static void Addobject_framenew(int imgIndex,int x,int y,int w,int h,short[][] frame,short[][] clip,int index,int isMirror,int lev)
	{
		if(isDraw(x,y,w,h,Tools.BOTTOM))
		{
			type[curIndex] = TYPE_FRAME_NEW;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			frameData[curIndex] = frame;
			clipData[curIndex] = clip;
			clipX[curIndex] = (short)imgIndex;
			clipY[curIndex] = (short)index;
			clipW[curIndex] = (short)isMirror;
			drawLevel[curIndex] = (short)lev;
			setIndex();
		}	
	}
	
	/**判断是否需要描画物体
	 * @param dx 物体x坐标
	 * @param dy 物体y坐标
	 * @param dw 物体宽度
	 * @param dh 物体高度
	 * @param anchor 物体参考点
	 * @return 是否需要描画：true 需要描画;false 不需要描画
	 */
	public static final boolean isDraw(int dx, int dy, int dw, int dh, int anchor)
	{
		// Culling against a fixed 240x320 view after subtracting the offset. For TOP|LEFT, the
		// rect must overlap the view: with offset 0, dx = -10 and dw = 20, -10 > -20 holds, so it
		// is kept. For BOTTOM|LEFT, dy is the bottom edge and must lie between 0 and 320 + dh.
		// Every other anchor is never culled.
		switch (anchor)
		{
			case (Graphics.TOP | Graphics.LEFT):
				if (dx-setOffX > -dw && dx-setOffX <240 && dy-setOffY > -dh && dy-setOffY < 320)
					return true;
				break;
			case (Graphics.BOTTOM | Graphics.LEFT):
				if (dx-setOffX > -dw && dx-setOffX < 240  && dy-setOffY > 0 && dy-setOffY< 320 + dh )
					return true;
				break;

			default:
				return true;
		}
		return false;
	}
	/**对象碰撞
	 * @param x1 对象1x坐标
	 * @param y1 对象1y坐标
	 * @param w1 对象1宽度
	 * @param h1 对象1高度
	 * @param x2 对象2x坐标
	 * @param y2 对象2y坐标
	 * @param w2 对象2宽度
	 * @param h2 对象2高度
	 * @return 是否碰撞：true 碰撞;false 没碰撞
	 */
	public static boolean hit(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2)
	{
		// Treats y1 and y2 as bottom edges, so each box spans y - h..y. Example: (0, 10, 5, 5)
		// against (3, 12, 5, 5) gives 0 < 8, 5 > 3, 10 > 7 and 5 < 12, so they hit. Touching edges
		// do not count.
		return (x1 < x2+w2 && x1+w1 > x2 && y1 > y2-h2 && y1-h1  < y2);
	}
	
	/**
	 * 以指定颜色绘画字符串
	 * @param g Graphics对象
	 * @param string 字符串
	 * @param x X坐标
	 * @param y Y坐标
	 * @param anchor 锚点位置
	 * @param color 颜色
	 */
	public static void drawColorString(Graphics g, String string, int x, int y,
			int anchor, int color) {
		// Resets the clip to the full screen first, so a clip set by earlier drawing on the same
		// Graphics does not cut the text.
		g.setClip(0,0,240,320);
		g.setColor(color);
		g.drawString(string, x, y, anchor);

	}
	 /**
	  * Reused scaled-pixel buffer plus a cache of up to 10 decoded images. Each ImageRGBindex
	  * entry packs (imageIndex << 16) + (width << 8) + height, with -1 marking a free slot, so
	  * cached images must be under 256 pixels on each side.
	  */
	 static int[] TImgData = null;
	    static int ImageRGB[][] = new int[10][];
	    static int[] ImageRGBindex = {
	        -1, -1, -1, -1, -1, -1, -1, -1, -1, -1
	    };
    /**
     * Size of every per-slot array. drawObj has MAX entries and max_obj is not bounded, so at most
     * MAX objects may be queued between two drawAll calls.
     */
    public static final int MAX = 1000;
	 /**
	  * Nearest-neighbour scaling by zooma percent. For example, w = 40 and zooma = 50 give newW =
	  * 20, and output row i samples source row i * 100 / 50 = 2i. trans 1 writes each row right to
	  * left, 2 fills rows bottom up and 3 does both.
	  */
	 static void zoomin(Graphics g, int index,int x,int y,int zooma,int anchor,int trans)
	 {
	        int temp[] = getImageRgb((byte)index);
	        int w = temp[1];
	        int h = temp[2];
	        int zoomb = 100;
	        int newW = w * zooma / zoomb;
	        int newH = h * zooma / zoomb;
	        TImgData = null;
	        TImgData = new int[newW * newH];
	        for(int i = 0; i < newH; i++)
	        {
	            int ia = i * newW;
	            int ib = i * zoomb / zooma * w;
	            int ic = (newH - i - 1) * newW;
	            for(int j = 0; j < newW; j++)
	                switch(trans)
	                {
	                case 0:
	                    TImgData[ia + j] = ImageRGB[temp[0]][ib + (j * w) / newW];
	                    break;

	                case 1:
	                    TImgData[(ia + newW) - 1 - j] = ImageRGB[temp[0]][ib + (j * w) / newW];
	                    break;

	                case 2:
	                    TImgData[ic + j] = ImageRGB[temp[0]][ib + (j * w) / newW];
	                    break;

	                case 3:
	                    TImgData[((ic + newW) - 1) - j] = ImageRGB[temp[0]][ib + (j * w) / newW];
	                    break;
	                }

	        }

	        // Draws only when the scaled image fits to the right of x = 0 and below y = 0. x is
	        // the horizontal centre; y is the top when anchor is 20 (TOP|LEFT) and the bottom
	        // otherwise.
	        if(x - newW / 2 > 0 && y - newH > 0 && newW > 0 && newH > 0)
	            g.drawRGB(TImgData, 0, newW, x - newW / 2, anchor == 20 ? y : y - newH, newW, newH, true);
	    }

	    /**
	     * Returns {cache slot, width, height}, loading and decoding the image into the first free
	     * slot when it is not cached yet.
	     */
	    public static int[] getImageRgb(byte index)
	    {
	        int j = 0;
	        for(int i = 0; i < ImageRGBindex.length; i++)
	        {
	            // A cache hit is identified by the image index in the top bits of the packed
	            // entry.
	            if(ImageRGBindex[i] >> 16 == index)
	                return (new int[] {
	                    i, ImageRGBindex[i] >> 8 & 0xff, ImageRGBindex[i] & 0xff
	                });
	            // The first free slot is remembered, and setting i to the array length ends the
	            // scan there. If all 10 slots are used and none matches, j stays 0 and slot 0 is
	            // overwritten.
	            if(ImageRGBindex[i] == -1)
	            {
	                j = i;
	                i = ImageRGBindex.length;
	            }
	        }

	        Image img = createImage(FILESNAME[index]);
	        int w = img.getWidth();
	        int h = img.getHeight();
	        ImageRGB[j] = new int[w * h];
	        img.getRGB(ImageRGB[j], 0, w, 0, 0, w, h);
	        ImageRGBindex[j] = (index << 16) + (w << 8) + h;
	        return (new int[] {
	            j, ImageRGBindex[j] >> 8 & 0xff, ImageRGBindex[j] & 0xff
	        });
	    }

	/**
	 * Appends the current slot to the draw list and advances the slot, wrapping at MAX. drawAll
	 * does not reset curIndex, so slots keep rotating from frame to frame and old field values
	 * linger until they are overwritten.
	 */
	private static void setIndex()
	{
		drawObj[max_obj++] = curIndex;
		if(++curIndex==MAX)
			curIndex = 0;
	}

	/** object currently index*/
	static int curIndex = 0;
	/** object currently draw data max num*/
	public static int[] drawObj = new int[MAX];
	/**draw obj index*/
	public static short max_obj = 0;
	
	/**draw object data*/
	/** 裁剪x坐标*/
	static short[] clipX = new short[MAX];
	
	/** 裁剪y坐标*/
	static short[] clipY = new short[MAX];
	
	/** 裁剪宽度*/
	static short[] clipW = new short[MAX];
	
	/** 裁剪高度*/
	static short[] clipH = new short[MAX];
	
	/** x坐标*/
	static short[] x = new short[MAX];
	
	/** y坐标*/
	static short[] y = new short[MAX];
	
	/** 宽度*/
	static short[] w = new short[MAX];
	
	/** 高度*/
	static short[] h = new short[MAX];
	
	/** 圆角宽度*/
	static short[] rw = new short[MAX];
	
	/** 圆角高度*/
	static short[] rh = new short[MAX];
	
	/** 绘画层次*/
	static short[] drawLevel = new short[MAX];
	
	/** 图片下标*/
	static short[] imgIndex = new short[MAX];
	
	/** 锚点*/
	static int[] anchor = new int[MAX];
	
	/** 镜像方式*/
	static byte[] trans = new byte[MAX];
	
	/** 是否填充*/
	static boolean[] isFill = new boolean[MAX];
	
	/** 颜色*/
	static int[] color = new int[MAX];
	
	/** 字符串*/
	static String[] str = new String[MAX];
	
	/** 对象类型*/
	static byte[] type = new byte[MAX];
	
	/** 裁剪参数*/
	static short[][][] clipData = new short[MAX][][];
	
	/** 帧数据*/
	static short[][][] frameData = new short[MAX][][];
	
	/**临时颜色数据*/
	public static int r,g,b;

	/**
	 * Replays one queued slot. It converts world to screen coordinates with the offset and picks
	 * the drawing code by type. The HITED work arrays are allocated on every call.
	 */
	public static void drawMe(Graphics g, int index) {
		int Fxy[][] = new int[15][2];
		int Txy[][] = new int[15][2];
		int colors[] = new int[15];
		final int endx = x[index]-setOffX;
		final int endy = y[index]-setOffY;
		int x_s = endx,y_s = endy;
		int y;
		switch (type[index]) {
		case TYPE_ROUND_RECT:
			// Restores the full-screen clip, so a clip left by an earlier drawClipImage or outside
			// drawing does not cut the shape.
			g.setClip(0,0,240,320);
			y = endy;
			// Any anchor other than TOP|LEFT is treated as bottom-left, so y is moved up by the
			// height.
			if (anchor[index] != (Graphics.TOP | Graphics.LEFT)) {
				y = endy - h[index];
			}
			g.setColor(color[index]);
			if (isFill[index]) {
				g.fillRoundRect(endx, y, w[index], h[index], rw[index],
						rh[index]);
			} else {
				g.drawRoundRect(endx, y, w[index], h[index], rw[index],
						rh[index]);
			}
			break;

		case TYPE_RECT:
			g.setClip(0,0,240,320);
			y = endy;
			if (anchor[index] != (Graphics.TOP | Graphics.LEFT)) {
				y = endy - h[index];
			}
			g.setColor(color[index]);
			if (isFill[index]) {
				g.fillRect(endx, y, w[index], h[index]);
			}
			else
			{
				g.drawRect(endx, y, w[index], h[index]);
			}
			break;

		// Here rw and rh are the start angle and arc angle in degrees passed to fillArc/drawArc.
		case TYPE_ARC:
			g.setClip(0,0,240,320);
			y = endy;
			if (anchor[index] != (Graphics.TOP | Graphics.LEFT)) {
				y = endy - h[index];
			}
			g.setColor(color[index]);
			if (isFill[index]) {
				g.fillArc(endx, y, w[index], h[index], rw[index], rh[index]);
			} else {
				g.drawArc(endx, y, w[index], h[index], rw[index], rh[index]);
			}
			break;

		// w holds the end x and is shifted by setOffX, while the end y in h is used as stored.
		case TYPE_LINE:
			g.setColor(color[index]);
			g.drawLine(endx, endy, w[index]-setOffX, h[index]);
			break;
		// Strings anchored BOTTOM|HCENTER are lowered by half of GCanvas.strH. The slot's string
		// is released after drawing.
		case TYPE_STRING:
			drawColorString(g, str[index], endx, endy + (anchor[index] == (Graphics.BOTTOM|Graphics.HCENTER)
					? GCanvas.strH / 2
					: 0), anchor[index], color[index]);
			str[index] = null;
			break;
		case TYPE_IMG:
			drawClipImage(g, imgIndex[index], endx, endy, clipX[index],
					clipY[index], clipW[index], clipH[index], anchor[index],
					trans[index]);
			break;
		case TYPE_T_LINE:
			g.setColor(color[index]);
			g.drawLine(endx, endy, w[index]-setOffX, h[index]);
			break;
		// Builds 15 diagonal segments running from lower left to upper right through (x_s, y_s),
		// their ends at fixed percentages of the half length. With halflen 100, segment 0 runs
		// from (x_s-100, y_s+100) to (x_s-69, y_s+69). The segments alternate between the stored
		// colour and white, with small x nudges of up to 4 pixels.
		case TYPE_HITED:
           Fxy[0][0] = x_s - clipW[index];
           Fxy[0][1] = y_s + clipW[index];
           Txy[0][0] = (x_s - (clipW[index] * 69) / 100);
           Txy[0][1] = (y_s + (clipW[index] * 69) / 100);
           colors[0] = color[index];
           Fxy[1][0] = (x_s - (clipW[index] * 69) / 100);
           Fxy[1][1] = (y_s + (clipW[index] * 69) / 100);
           Txy[1][0] = (x_s + (clipW[index] * 69) / 100);
           Txy[1][1] = (y_s - (clipW[index] * 69) / 100);
           colors[1] = 0xffffff;
           Fxy[2][0] = (x_s + (clipW[index] * 69) / 100);
           Fxy[2][1] = (y_s - (clipW[index] * 69) / 100);
           Txy[2][0] = x_s + clipW[index];
           Txy[2][1] = y_s - clipW[index];
           colors[2] = color[index];
           Fxy[3][0] = (x_s - 1) - (clipW[index] * 92) / 100;
           Fxy[3][1] = (y_s + (clipW[index] * 92) / 100);
           Txy[3][0] = (x_s - 1) + (clipW[index] * 95) / 100;
           Txy[3][1] = (y_s - (clipW[index] * 95) / 100);
           colors[3] = 0xffffff;
           Fxy[4][0] = (x_s + 1) - (clipW[index] * 48) / 100;
           Fxy[4][1] = (y_s + (clipW[index] * 48) / 100);
           Txy[4][0] = (x_s + 1) + (clipW[index] * 60) / 100;
           Txy[4][1] = (y_s - (clipW[index] * 60) / 100);
           colors[4] = 0xffffff;
           Fxy[5][0] = (x_s + 1) + (clipW[index] * 60) / 100;
           Fxy[5][1] = (y_s - (clipW[index] * 60) / 100);
           Txy[5][0] = (x_s + 1) + (clipW[index] * 92) / 100;
           Txy[5][1] = (y_s - (clipW[index] * 92) / 100);
           colors[5] = color[index];
           Fxy[6][0] = (x_s - 2) - (clipW[index] * 77) / 100;
           Fxy[6][1] = (y_s + (clipW[index] * 77) / 100);
           Txy[6][0] = (x_s - 2) - (clipW[index] * 47) / 100;
           Txy[6][1] = (y_s + (clipW[index] * 47) / 100);
           colors[6] = color[index];
           Fxy[7][0] = (x_s - 2) - (clipW[index] * 47) / 100;
           Fxy[7][1] = (y_s + (clipW[index] * 47) / 100);
           Txy[7][0] = (x_s - 2) + (clipW[index] * 71) / 100;
           Txy[7][1] = (y_s - (clipW[index] * 71) / 100);
           colors[7] = 0xffffff;
           Fxy[8][0] = (x_s + 2) - (clipW[index] * 71) / 100;
           Fxy[8][1] = (y_s + (clipW[index] * 71) / 100);
           Txy[8][0] = (x_s + 2) + (clipW[index] * 45) / 100;
           Txy[8][1] = (y_s - (clipW[index] * 45) / 100);
           colors[8] = 0xffffff;
           Fxy[9][0] = (x_s - 3) - (clipW[index] * 60) / 100;
           Fxy[9][1] = (y_s + (clipW[index] * 60) / 100);
           Txy[9][0] = (x_s - 3) - (clipW[index] * 25) / 100;
           Txy[9][1] = (y_s + (clipW[index] * 25) / 100);
           colors[9] = color[index];
           Fxy[10][0] = (x_s - 3) - (clipW[index] * 25) / 100;
           Fxy[10][1] = (y_s + (clipW[index] * 25) / 100);
           Txy[10][0] = (x_s - 3) + (clipW[index] * 72) / 100;
           Txy[10][1] = (y_s - (clipW[index] * 72) / 100);
           colors[10] = 0xffffff;
           Fxy[11][0] = (x_s + 3) - (clipW[index] * 74) / 100;
           Fxy[11][1] = (y_s + (clipW[index] * 74) / 100);
           Txy[11][0] = (x_s + 3) + (clipW[index] * 25) / 100;
           Txy[11][1] = (y_s - (clipW[index] * 25) / 100);
           colors[11] = 0xffffff;
           Fxy[12][0] = (x_s + 3) + (clipW[index] * 25) / 100;
           Fxy[12][1] = (y_s - (clipW[index] * 25) / 100);
           Txy[12][0] = (x_s + 3) + (clipW[index] * 60) / 100;
           Txy[12][1] = (y_s - (clipW[index] * 60) / 100);
           colors[12] = color[index];
           Fxy[13][0] = (x_s - 4) - (clipW[index] * 54) / 100;
           Fxy[13][1] = (y_s + (clipW[index] * 54) / 100);
           Txy[13][0] = (x_s - 4) + (clipW[index] * 71) / 100;
           Txy[13][1] = (y_s - (clipW[index] * 71) / 100);
           colors[13] = color[index];
           Fxy[14][0] = (x_s + 4) - (clipW[index] * 71) / 100;
           Fxy[14][1] = (y_s + (clipW[index] * 71) / 100);
           Txy[14][0] = (x_s + 4) + (clipW[index] * 54) / 100;
           Txy[14][1] = (y_s - (clipW[index] * 54) / 100);
           colors[14] = color[index];
            // Draws only the first clipH segments. With isFill set, each endpoint's x is reflected
            // about x_s (x_s-100 becomes x_s+100), which turns the burst into the opposite
            // diagonal. Tools.g is qualified because the parameter g hides the static field.
            for(int i = 0; i < clipH[index]; i++)
            {
                r = colors[i] >> 16 & 0xff;
                Tools.g = colors[i] >> 8 & 0xff;
                b = colors[i] & 0xff;
                if(isFill[index])
                {
                    g.setColor(r, Tools.g, b);
                    g.drawLine(Fxy[i][0] + (Fxy[i][0] < x_s ? (Math.abs(Fxy[i][0] - x_s) * 2) : -(Math.abs(Fxy[i][0] - x_s) * 2)), Fxy[i][1], Txy[i][0] + (Txy[i][0] < x_s ? (Math.abs(Txy[i][0] - x_s) * 2) : -(Math.abs(Txy[i][0] - x_s) * 2)), Txy[i][1]);
                } else
                {
                    g.setColor(r, Tools.g, b);
                    g.drawLine(Fxy[i][0], Fxy[i][1], Txy[i][0], Txy[i][1]);
                }
            }

			break;
		// Seven black rows from y-7 to y-1, inset 7, 4, 2, 0, 2, 4, 7 pixels at each end, form a
		// flat rounded blob clipW wide that ends just above y.
		case TYPE_SHADOW:
			g.setColor(0x000000);
            g.drawLine(x_s + 7, y_s - 7, (x_s + clipW[index]) - 7, y_s - 7);
            g.drawLine(x_s + 4, y_s - 6, (x_s + clipW[index]) - 4, y_s - 6);
            g.drawLine(x_s + 2, y_s - 5, (x_s + clipW[index]) - 2, y_s - 5);
            g.drawLine(x_s, y_s - 4, x_s + clipW[index], y_s - 4);
            g.drawLine(x_s + 2, y_s - 3, (x_s + clipW[index]) - 2, y_s - 3);
            g.drawLine(x_s + 4, y_s - 2, (x_s + clipW[index]) - 4, y_s - 2);
            g.drawLine(x_s + 7, y_s - 1, (x_s + clipW[index]) - 7, y_s - 1);

			break;
		// A frame row is [width, height] followed by 5-value pieces starting at 2: clip id, x
		// offset, y offset, mirrored x offset and transform. Subtracting the height makes y_s the
		// bottom edge. Mirroring uses the mirrored offset and XORs the transform with 1, and 20 is
		// TOP|LEFT.
		case TYPE_FRAME_NEW:
            for(int i = 2; i < frameData[index][clipY[index]].length; i += 5)
                Tools.drawClipImage(g, clipX[index], x_s + frameData[index][clipY[index]][i + ((clipW[index] == 1) ? 3 : 1)], y_s + frameData[index][clipY[index]][i + 2] - frameData[index][clipY[index]][1], clipData[index][frameData[index][clipY[index]][i]][0], clipData[index][frameData[index][clipY[index]][i]][1], clipData[index][frameData[index][clipY[index]][i]][2], clipData[index][frameData[index][clipY[index]][i]][3], 20, clipW[index] != 1 ? ((int)frameData[index][clipY[index]][i + 4]) : (frameData[index][clipY[index]][i + 4] ^ 1));
			break;	
		case TYPE_FRAME2:
			// clipX and clipY hold positions in arrayV set by addFrame. drawAll clears arrayV, so
			// they are valid only for the frame they were queued in.
			byte[][] frameDat = (byte[][]) arrayV.elementAt(clipX[index]);
			byte[][] clipDat = (byte[][]) arrayV.elementAt(clipY[index]);
			int frameindex = clipW[index];
			boolean isMirror = trans[index] == 1;
			// The first four bytes of the frame hold width and height; a BOTTOM anchor lifts the
			// frame by its height, and offX stays 0.
			short[] size = getFrameSize(frameDat[frameindex]);
			int offX = 0;
			int offY = 0;
			switch (anchor[index]) {
			case Tools.BOTTOM:
				offY = size[1];
				break;
			}
			drawFrame(g, imgIndex[index], frameDat, clipDat, endx - offX,
					endy - offY, frameindex, isMirror);
			break;
		default:
			break;
		}
	}

	/**
	 * Clamps the clip to the image bounds before drawRegion. With a 64-wide image, clipX = 50 and
	 * clipW = 20, clipW becomes 14. An empty or negative region is skipped. An unknown trans maps
	 * to mode 0, i.e. no transform.
	 */
	public static void drawClipImage(Graphics g, int index, int x, int y,
			int clipX, int clipY, int clipW, int clipH, int anchor, int trans) {
		Image img = getImage(index);
		int mode = 0;
		switch (trans) {
		case TRANS_HORIZONTAL:
			mode = Sprite.TRANS_MIRROR;
			break;
		case TRANS_VERTICAL:
			mode = Sprite.TRANS_MIRROR_ROT180;
			break;
		case TRANS_CENTER:
			mode = Sprite.TRANS_ROT180;
			break;
		}
		if (clipX + clipW > img.getWidth()) {
			clipW = img.getWidth() - clipX;
		}
		if (clipY + clipH > img.getHeight()) {
			clipH = img.getHeight() - clipY;
		}
		if (clipW <= 0 || clipH <= 0 || clipX<0||clipY<0) {

			return;
		}
		g.drawRegion(img, clipX, clipY, clipW, clipH, mode, x, y, anchor);
	}

	/**
	 * Insertion sort of the queued slots by drawLevel. It uses strict less-than, so objects on the
	 * same level keep the order they were added, and lower levels are drawn first (underneath).
	 */
	private static void sort() {
		for (int i = 1; i < max_obj; i++) {
			if (drawLevel[drawObj[i]] < drawLevel[drawObj[i - 1]]) {
				int temp = drawObj[i];
				int j = i - 1;
				while (true) {
					drawObj[j + 1] = drawObj[j];
					j--;
					if (j < 0) {
						break;
					}
					if (!(drawLevel[temp] < drawLevel[drawObj[j]])) {
						break;
					}
				}
				drawObj[j + 1] = temp;
			}
		}
	}

	/**
	 * Draws everything queued this frame, then empties the queue and arrayV. Objects therefore
	 * have to be queued again every frame.
	 */
	static void drawAll(Graphics g) {
		sort();
		for (int i = 0; i < max_obj; i++) {
			drawMe(g, drawObj[i]);
		}
		max_obj = 0;
		arrayV.removeAllElements();
	}

	/**
	 * g is not used. The call only queues a bottom-left anchored clip with no transform.
	 */
	public static void drawnumframe(Graphics g, int imgid, int x, int y, int cx,
			int cy, int cw, int ch,int drawlever) {
		addObject(imgid, x, y, cx, cy, cw, ch,
				Graphics.LEFT | Graphics.BOTTOM, 0,drawlever);
	}
	
	public static void Drawnumframe(int imgid,int x,int y,int cx,int cy,int cw,int ch,int anchor,int drawlever)
	{
		addObject(imgid, x, y, cx, cy, cw, ch,
				anchor, 0,drawlever);
	}

	/**
	 * numData holds four values per digit (clip x, y, w, h). The last digit is placed at x, and
	 * the rest go leftwards by digit width plus space. type is the minimum digit count: num 7 with
	 * type 3 queues 7, then 0, then 0, showing "007". num must be non-negative, or the digit index
	 * becomes negative.
	 */
	public static void drawnum(int imgid, int num, int x, int y,
			int[] numData, int space, int type, int anchor,int drawlever) {
		Drawnumframe(imgid, x, y, numData[num % 10 * 4], numData[num % 10 * 4
		                                                         + 1], numData[num % 10 * 4 + 2],
		                                                         numData[num % 10 * 4 + 3], anchor,drawlever);
		type--;
		if (num / 10 > 0) {
			drawnum(imgid, num / 10, x - numData[num % 10 * 4 + 2] - space, y,
					numData, space, type, anchor,drawlever);
		} else {
			if (type > 0) {
				drawnum(imgid, 0, x - numData[num % 10 * 4 + 2] - space, y,
						numData, space, type, anchor,drawlever);
			}
		}
	}
	
	/**
	 * Assumes a strip with digits 0..9 side by side from x = 0, so digit d is clipped at d *
	 * clipW.
	 */
	public static void _drawnum(Graphics g,int imgid,int num,int x,int y,int clipW,int clipH,int drawlever)
	{
		drawnumframe(g, imgid, x , y, num*clipW, 0, clipW,clipH,drawlever);
	}
	
	/** 绘画数字 
	 * @param g  Graphics对象
	 * @param imgid 资源
	 * @param num 数字
	 * @param x  x坐标
	 * @param y  y坐标
	 * @param clipW 裁剪的w 
	 * @param clipH 裁剪的H
	 * @param isZero 是否绘画0
	 * @param isLeft 左对齐
	 */
	public static void drawnum(Graphics g,int imgid,int num,int x,int y,int clipW,int clipH,boolean isZero,boolean isLeft,int drawlever)
	{
		// Digits are spaced clipW + 1 apart. When right-aligned, the last digit sits at x. When
		// left-aligned, index1 counts the digits after the first, so 345 with clipW 7 puts 3 at x,
		// 4 at x+8 and 5 at x+16. A negative number is drawn without its sign.
		int index = 0;
		int index1 = 0;
		int num1 = num;
		if(isLeft)
		{
			while(num1>9)
			{
				num1/=10;
				index1++;
			}
		}
		
		if(num<10 && isZero)
		{
			// For single digits with isZero, a leading 0 is queued one cell to the left of x,
			// giving e.g. "05". Because this runs before the sign is dropped, a negative num also
			// gets it.
			_drawnum(g, imgid, 0, x-(index+1)*(clipW+1), y, clipW, clipH,drawlever);
		}
		if(num<0)
		{
			num = Math.abs(num);
		}
		if(num<10)
		{
			 _drawnum(g, imgid, num, x, y, clipW, clipH,drawlever);
			 return;
		}
		while(num>9)
		{
			if(isLeft)
			{
				_drawnum(g, imgid, num%10, x+(index1-index)*(clipW+1), y, clipW, clipH,drawlever);
			}
			else
			{
				_drawnum(g, imgid, num%10, x-(index)*(clipW+1), y, clipW, clipH,drawlever);
			}
			num/=10;
			index++;
			if(num<10)
			{
				if(isLeft)
				{
					_drawnum(g, imgid, num, x+(index1-index)*(clipW+1), y, clipW, clipH,drawlever);
				}
				else
				{
					_drawnum(g, imgid, num, x-(index)*(clipW+1), y, clipW, clipH,drawlever);				}
			}
		}
	}	
	/** 随机数，0-index 之间*/
	public static int NextInt(int index)
	{
			// Returns 0..index inclusive. index must be at least 0, because Random.nextInt rejects
			// a bound of 0 or less.
			return rnd.nextInt(index+1);
	}

	
	/** 正弦表，0-90度，放大65536倍*/
	static final int[] g_SIN = { 
		0, 1143, 2287, 3429, 4571, 5711,
			6850, 7986, 9120, 10252, 11380, 12504,
			13625, 14742, 15854, 16961, 18064, 19160,
			20251, 21336, 22414, 23486, 24550, 25606,
			26655, 27696, 28729, 29752, 30767, 31772, 32767,
			33753, 34728, 35693, 36647, 37589, 38521,
			39440, 40347, 41243, 42125, 42995, 43852,
			44695, 45525, 46340, 47142, 47929, 48702,
			49460, 50203, 50931, 51643, 52339, 53019,
			53683, 54331, 54963, 55577, 56175, 56755,
			57319, 57864, 58393, 58903, 59395, 59870,
			60326, 60763, 61183, 61583, 61965, 62328,
			62672, 62997, 63302, 63589, 63856, 64103,
			64331, 64540, 64729, 64898, 65047, 65176,
			65286, 65376, 65446, 65496, 65526, 65536
	};	
	/** 锚点组合 */
	static final int tr = 24;
	static final int bl = 36;
	static final int b2 = 40;
	static final int b3 = 17;
	static final int b4 = 33;
	static final int b5 = 3;
	static final int b6 = 10;
	static final int b7 = 6;
	
	/**
	 * Degrees in, sine scaled by 65536 out. Adding 3600 before % 360 keeps angles down to -3600
	 * non-negative. Quadrant symmetry folds the angle into the 0..90 table, e.g. 200 gives
	 * -g_SIN[20].
	 */
	static int Sin_mtk(int angle)
	{

		angle += 3600;
		angle %= 360;
		
			if (angle <= 90) //0-90
				return g_SIN[angle];
			else if(angle<=180) //90-180
				return g_SIN[180-angle];
			else if(angle<=270) //180-270
				return -g_SIN[(angle - 180)];
			else //270-360
				return -g_SIN[(360-angle)];
	}
	
	/**
	 * Uses cos a = sin(a + 90). Angles past 270 use a - 270 instead, which is the same angle
	 * modulo 360; e.g. 300 gives Sin_mtk(30) = 32767.
	 */
	static int Cos_mtk(int angle)
	{
		angle += 3600;
		angle %= 360;
	
		if(angle<=270)
			return Sin_mtk(angle+90);
		else 
			return Sin_mtk(angle-270);
	}
	
	/**
	 * Pieces of 5 start at index 0 with no header. The clip id is read unsigned through bToi, so
	 * up to 256 clips can be addressed, while offsets stay signed bytes. Nothing is queued for
	 * null data or a negative index.
	 */
	public static void drawFrame(int imgIndex,int x,int y,int index,short[][] clipData,byte[][] frameData,int anchor,boolean isLeft,int drawLevel)
	{
		if(clipData == null || frameData == null||index<0)
		{
			return;
		}
		for (int i = 0; i < frameData[index].length; i += 5) {
			int temp = Tools.bToi(frameData[index][i]);
			Tools.addObject(imgIndex,x + frameData[index][i + (isLeft ? 3 : 1)],
					y + frameData[index][i + 2], clipData[temp][0],
					clipData[temp][1], clipData[temp][2], clipData[temp][3],
					anchor,
					(byte) (isLeft ? frameData[index][i + 4] ^ 1
							: frameData[index][i + 4]), drawLevel);
		}
	}
	
	/**
	 * Lays s out in cells of (strW+2) x (strH+2): w = 100 with strW = 12 gives 7 characters per
	 * row. Rows startIndex up to wnum rows later are queued, one TOP|HCENTER string per character.
	 * w and h must be at least one cell, or the divisions by num and wnum fail. Strings of length
	 * 2 or 3 are raised 5 pixels.
	 */
	static void DrawString_GB(Graphics g, String s, int x, int y, int w, int h,
			int startIndex, int yh, int color,int lev) {// w,h为显示区域尺寸
		yh = 0;
		int charW = 0;// 字符X 下标
		int charH = 0;// 字符Y 下标
		int strw = GCanvas.strW + 2;
		int strh = GCanvas.strH + 2;
		int wnum = h / strh;
		int num = w / strw;
		int len = s.length();
		int hang = len / num + 1;
		for (int i = startIndex; i < (startIndex + wnum < hang ? startIndex
				+ wnum : hang); i++) {
			for (int j = i * num; j < ((i + 1) * num >= len ? len
					: (i + 1) * num); j++) {
				addObject(Tools.TYPE_STRING, 
						s.substring(j, j + 1), x + charW * strw, y+(len !=2&&len!=3?0:-5)
						+ (GCanvas.strH + yh) * charH, Graphics.TOP | Graphics.HCENTER,
						color,lev);
				charW++;
				if (charW >= num) {
					charW = 0;
					charH++;
				}
				charH %= wnum;
			}
		}
	}
	
	/**绘画帧(数据-元素数组下标)
	 * @param g Graphics对象
	 * @param imgIndex 图片
	 * @param frameData 帧数据
	 * @param imgData 裁剪数据
	 * @param x x坐标
	 * @param y y坐标
	 * @param index 帧下标
	 * @param isLeft 镜像左右对象换位置
	 */
	public static void DrawFrame_A(Graphics g, short imgIndex,
			byte[][] frameData, byte[][] imgData, int x, int y, byte index,
			byte isLeft, short drawLevel) {
		// g is not used. Each piece's offset is a bottom-left corner: GetXY with BOTTOM turns it
		// into top-left, and the piece is queued with ROLE_LAYER (20), which is Graphics.TOP |
		// Graphics.LEFT, so isDraw culls it as a top-left box.
		int i = 0;
		int[] xx = new int[2];
		short w1 = 0;
		short h1 = 0;
		short clipX = 0;
		short clipY = 0;
		if (frameData != null && index >= 0) {
			for (i = 0; i < frameData[index].length; i += 5) {
				xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
				xx[1] = y + frameData[index][i + 2];
				clipX = imgData[frameData[index][i]][0];
				clipY = imgData[frameData[index][i]][1];
				w1 = imgData[frameData[index][i]][2];
				h1 = imgData[frameData[index][i]][3];
				byte trans = isLeft == 1 ? (byte) (frameData[index][i + 4] ^ 1)
				        : frameData[index][i + 4];
				xx = GetXY(xx, w1, h1, Tools.BOTTOM);
				Tools.addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
						Tools.ROLE_LAYER, trans,drawLevel);

			}

		}
	}
	
	/**绘画帧(数据-元素数组下标)
	 * @param g Graphics对象
	 * @param imgIndex 图片
	 * @param frameData 帧数据
	 * @param imgData 裁剪数据
	 * @param x x坐标
	 * @param y y坐标
	 * @param index 帧下标
	 * @param isLeft 镜像左右对象换位置
	 */
	public static void DrawFrame_B(Graphics g, int imgIndex, byte[][] frameData,
			byte[][] imgData, int x, int y, int index, int isLeft, int drawLevel) {
		// Like DrawFrame_A, but GetXY receives ROLE_LAYER (20), which matches none of its cases,
		// so the piece offset is used directly as the top-left corner.
		int i = 0;
		int[] xx = new int[2];
		int w1 = 0;
		int h1 = 0;
		int clipX = 0;
		int clipY = 0;
		if (frameData != null && index >= 0) {
			for (i = 0; i < frameData[index].length; i += 5) {
				xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
				xx[1] = y + frameData[index][i + 2];
				clipX = imgData[frameData[index][i]][0];
				clipY = imgData[frameData[index][i]][1];
				w1 = imgData[frameData[index][i]][2];
				h1 = imgData[frameData[index][i]][3];
				byte trans = isLeft == 1 ? (byte) (frameData[index][i + 4] ^ 1)
						: frameData[index][i + 4];
				xx = GetXY(xx, (short) w1, (short) h1,ROLE_LAYER);
				Tools.addObject(imgIndex, xx[0], xx[1], clipX, clipY, w1, h1,
						Tools.ROLE_LAYER, trans, drawLevel);

			}

		}
	}
	
	/**绘画帧(数据-元素数组数值)，使用short类型数组,index按实际传入
	 * @param g Graphics对象
	 * @param imgIndex 图片
	 * @param frameData 帧数据
	 * @param imgData 裁剪数据
	 * @param x x坐标
	 * @param y y坐标
	 * @param index 帧下标
	 * @param isLeft 镜像左右对象换位置
	 */
	public static void DrawFrame_C(Graphics g, short imgIndex, short[][] frameData,
			short[][] imgData, short x, short y, int index, int isLeft, int drawLevel) {
		// Short-typed version using the bottom-left conversion. It also checks that index lies
		// within frameData.
		int i = 0;
		int[] xx = new int[2];
		short w1 = 0;
		short h1 = 0;
		short clipX = 0;
		short clipY = 0;
		if (frameData != null && index >= 0 && index < frameData.length) {

			for (i = 0; i < frameData[index].length; i += 5) {
				xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
				xx[1] = y + frameData[index][i + 2];
				clipX = imgData[frameData[index][i]][0];
				clipY = imgData[frameData[index][i]][1];
				w1 = imgData[frameData[index][i]][2];
				h1 = imgData[frameData[index][i]][3];

				byte trans = isLeft == 1 ? (byte) (frameData[index][i + 4] ^ 1)
				        : (byte) frameData[index][i + 4];
				xx = GetXY(xx, w1, h1, Graphics.BOTTOM | Graphics.LEFT);
				Tools.addObject(imgIndex, xx[0], xx[1],clipX, clipY, w1, h1, 
						Tools.ROLE_LAYER,trans, drawLevel);

			}

		}
	}
	
	/**绘画帧(数据-元素数组下标)
	 * @param g Graphics对象
	 * @param imgIndex 图片
	 * @param frameData 帧数据
	 * @param imgData 裁剪数据
	 * @param x x坐标
	 * @param y y坐标
	 * @param index 帧下标
	 * @param isLeft 镜像左右对象换位置
	 */
	public static void DrawFrame_D(Graphics g, short imgIndex, short[][] frameData,
			short[][] imgData, short x, short y, short index, short isLeft, int drawLevel) {
		// Short-typed like DrawFrame_C, but passes ROLE_LAYER to GetXY as DrawFrame_B does, so the
		// offsets stay top-left corners.
		int i = 0;
		int[] xx = new int[2];
		short w1 = 0;
		short h1 = 0;
		short clipX = 0;
		short clipY = 0;
		if (frameData != null && index >= 0) {
			for (i = 0; i < frameData[index].length; i += 5) {
				xx[0] = x + frameData[index][i + (isLeft == 1 ? 3 : 1)];
				xx[1] = y + frameData[index][i + 2];
				clipX = imgData[frameData[index][i]][0];
				clipY = imgData[frameData[index][i]][1];
				w1 = imgData[frameData[index][i]][2];
				h1 = imgData[frameData[index][i]][3];
				byte trans = isLeft == 1 ? (byte) (frameData[index][i + 4] ^ 1)
						: (byte) frameData[index][i + 4];
				xx = GetXY(xx, w1, h1,Tools.ROLE_LAYER);
				Tools.addObject(imgIndex, xx[0], xx[1],
						clipX, clipY, w1, h1, 
						Tools.ROLE_LAYER,trans, drawLevel);

			}

		}
	}
	
	
	/**
	 * 根据锚点返回左上角x,y
	 * 
	 * @param data
	 *            原坐标 x,y
	 * @param w
	 *            宽度
	 * @param h
	 *            高度
	 * @param anchor
	 * @return
	 */
	public static int[] GetXY(int[] data, short w, short h,int anchor) {
		// Returns a new array holding the top-left corner for a point given in the named anchor.
		// BOTTOM|HCENTER (100, 200) with w 30 and h 40 gives (85, 160). Anchors not listed,
		// including TOP|LEFT, are returned unchanged.
		int[] x_x = new int[2];
		x_x[0] = data[0];
		x_x[1] = data[1];
		switch (anchor) {
		case Graphics.VCENTER | Graphics.HCENTER:
			x_x[0] -= w / 2;
			x_x[1] -= h / 2;
			break;
		case Graphics.VCENTER| Graphics.LEFT:
			x_x[1] -= h / 2;
			break;
		case Graphics.VCENTER| Graphics.RIGHT:
			x_x[0] -= w;
			x_x[1] -= h / 2;
			break;
		case Graphics.TOP| Graphics.HCENTER:
			x_x[0] -= w / 2;
			break;
		case Graphics.TOP | Graphics.RIGHT:
			x_x[0] -= w;
			break;
		case Graphics.BOTTOM | Graphics.HCENTER:
			x_x[0] -= w / 2;
			x_x[1] -= h;
			break;
		case Graphics.BOTTOM | Graphics.LEFT:
			x_x[1] -= h;
			break;
		case Graphics.BOTTOM | Graphics.RIGHT:
			x_x[1] -= h;
			x_x[0] -= w;
			break;
		}
		return x_x;
	}
	
	// 碰撞
	public static boolean TopLeftHit(int x1, int y1, int w1, int h1, int x2,
			int y2, int w2, int h2) {
		// Overlap test with both boxes measured from their top-left corner; boxes that only share
		// an edge do not hit.
		return (x1 < x2 + w2 && x1 + w1 > x2 && y1 < y2 + h2 && y1 + h1 > y2);
	}
	
	/** 获取随机数，mi-ma 之间
	 * @param mi
	 * @param ma
	 * @return
	 */
	public static int getRandom(int mi, int ma) {
		// Returns a value from the smaller bound up to, but not including, the larger one after
		// swapping them if needed, e.g. (3, 7) gives nextInt(4) + 3, i.e. 3..6. Equal bounds
		// return that value.
		if (mi == ma) {
			return mi;
		}
		if (mi > ma) {
			int temp = mi;
			mi = ma;
			ma = temp;
		}
		return rnd.nextInt(ma - mi) + mi;
	}
	
	/**
	 * 绘制动画帧
	 * 新参数：
	 * 即将描画的x,y此坐标为裁剪图片的0，0所在x,y，即包裹裁剪后的矩形的左上角
	 * @param imgIndex
	 * @param frameData
	 * @param imgData
	 * @param x
	 * @param y
	 * @param index
	 * @param isMirror
	 * @param drawLevel
	 */
	public static void DrawFrame_new(int imgIndex, short[][] frameData,
			short[][] imgData, int x, int y, int index, boolean isMirror,
			int drawLevel) {
		// Without frame data, imgData[index] is queued as one bottom-left clip, with transform 1
		// when mirrored. Otherwise the whole frame becomes a single TYPE_FRAME_NEW slot, culled by
		// the width and height in its first two values.
		if (frameData == null) {
			Tools.addObject(imgIndex, x, y, imgData[index][0],
					imgData[index][1], imgData[index][2], imgData[index][3],
					Tools.BOTTOM, !isMirror?0:1, drawLevel);
			return;
		}
		Tools
				.Addobject_framenew(imgIndex, x, y, frameData[index][0], frameData[index][1],frameData,imgData,index,
						(short) (isMirror ? 1 : 0),drawLevel);
	}
	
	/**
	 * 绘画阴影
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @param w
	 *            阴影宽度
	 * @param lev
	 *            阴影层次
	 */
	public static void addObject(int x, int y, int w, int lev) {
		// Queues a TYPE_SHADOW blob of width w at (x, y) without culling.
		type[curIndex] = TYPE_SHADOW;
		Tools.x[curIndex] = (short)x;
		Tools.y[curIndex] = (short)y;
		clipW[curIndex] = (short)w;
		drawLevel[curIndex] = (short)lev;
		setIndex();
	}
	/**添加弧形等图形对象
	 * @param type 类型
	 * @param x x坐标
	 * @param y y坐标
	 * @param w 宽度
	 * @param h 高度
	 * @param rw 圆角宽度
	 * @param rh 圆角高度
	 * @param isFill 是否填充
	 * @param anchor 参考点
	 * @param color 颜色
	 * @param drawLevel 层
	 */
	public static void addARC(byte type,int x,int y,int w,int h,int rw,int rh,boolean isFill,int anchor,
			int color,int drawLevel)
	{
		// Same body as the addObject shape variant with corner/arc values; the type argument
		// decides whether drawMe draws a rounded rect, rect or arc.
		if(isDraw(x,y,w,h,anchor))
		{
			Tools.type[curIndex] = type;
			Tools.x[curIndex] = (short)x;
			Tools.y[curIndex] = (short)y;
			Tools.w[curIndex] = (short)w;
			Tools.h[curIndex] = (short)h;
			Tools.rw[curIndex] = (short)rw; 
			Tools.rh[curIndex] = (short)rh;
			Tools.isFill[curIndex] = isFill;
			Tools.anchor[curIndex] = anchor;
			Tools.color[curIndex] = color;
			Tools.drawLevel[curIndex] = (short)drawLevel;
			setIndex();
		}
	}
	
	/**
	 * 绘制动画帧
	 * @param imgIndex
	 * @param frameData
	 * @param imgData
	 * @param x
	 * @param y
	 * @param index
	 * @param isLeft
	 * @param drawLevel
	 */
	public static void DrawFrame(short imgIndex, short[][] frameData,
			short[][] imgData, int x, int y, int index, boolean isLeft,
			int drawLevel) {
		// Pieces of 5 from index 0, each queued with a BOTTOM anchor, so offsets are bottom-left
		// corners. Without frame data, imgData[index] is queued alone, with transform 1 when
		// isLeft.
		if (frameData == null) {
			Tools.addObject(imgIndex, x, y, imgData[index][0],
					imgData[index][1], imgData[index][2], imgData[index][3],
					Tools.BOTTOM, isLeft?1:0, drawLevel);
			return;
		}
		for (int i = 0; i < frameData[index].length; i += 5) {
			Tools.addObject(imgIndex, x + frameData[index][i + (isLeft ? 3 : 1)],
					y + frameData[index][i + 2], imgData[frameData[index][i]][0],
					imgData[frameData[index][i]][1], imgData[frameData[index][i]][2],
					imgData[frameData[index][i]][3], 
					 Tools.BOTTOM, (byte) (isLeft ? frameData[index][i + 4] ^ 1
							: frameData[index][i + 4]), drawLevel);
		}
	}
	
	/**将一串字符串，根据每行能显示的字符数，分为多行字符串
	 * @param str 原始字符串
	 * @param maxChar 每行字符串容纳个数
	 */
	public static String[] changeString(String str,int maxChar)
	{
		// Ceiling division picks the row count, e.g. length 10 with maxChar 4 gives rows of 4, 4
		// and 2. maxChar must be positive, an empty string gives an empty array, and the count is
		// a byte, so it must stay under 128 rows.
		byte len = (byte)(str.length()/maxChar+(str.length()%maxChar==0?0:1));
		String[] data = new String[len];
		for(int i=0;i<len;i++)
		{
			data[i] = str.substring(i*maxChar, i*maxChar+maxChar>str.length()?str.length():i*maxChar+maxChar);
 		}
		return data;
	}
	
	// add frame piece
	static Vector arrayV = new Vector();
	/** 动作 */
	public static final byte MOTION_ID = 0;
	/** 翻转 */
	public static final byte MOTION_TRANS = 1;
	/** 延迟时间 */
	public static final byte MOTION_DELAY = 2;
	/** 左移 */
	public static final byte MOTION_OFF_LEFT = 3;
	/** 右移 */
	public static final byte MOTION_OFF_RIGHT = 4;
	/** 向上偏移 */
	public static final byte MOTION_OFF_TOP = 5;
	/** 向下偏移 */
	public static final byte MOTION_OFF_BOTTOM = 6;

	/**
	 * Returns the array's position in arrayV. Positions restart at 0 after each drawAll clears the
	 * vector.
	 */
	private static int addImgArray(byte[][] array) {
		arrayV.addElement(array);
		return arrayV.size() - 1;
	}

	/**
	 * Draws at once rather than queuing. The row has a 4-byte size header and pieces of 5 from
	 * index 4. Offsets are read unsigned, so they range 0..255 and cannot be negative. Clip ranges
	 * are widened by changeClipData, and pieces are anchored at 20 (TOP|LEFT).
	 */
	private static void drawFrame(Graphics g, int imgIndex, byte[][] frameData,
			byte[][] imgData, int x, int y, int index, boolean isMirror) {
		byte[] data = frameData[index];
		for (int i = 4; i < data.length; i += 5) {
			int offX = Tools.bToi(data[i + (isMirror ? 3 : 1)]);
			int offY = Tools.bToi(data[i + 2]);
			int[] cilp = changeClipData(imgData[data[i]]);
			int clipX = cilp[0];
			int clipY = cilp[1];
			int clipW = cilp[2];
			int clipH = cilp[3];
			drawClipImage(g, imgIndex, x + offX, y + offY, clipX, clipY, clipW,
					clipH, Tools.ROLE_LAYER, isMirror ? data[i + 4] ^ 1 : data[i + 4]);
		}
	}

	/**
	 * Stores both arrays in arrayV for this frame only. Their positions go to clipX/clipY, the
	 * frame index to clipW and the mirror flag to trans, so TYPE_FRAME2 can find them in drawMe.
	 */
	public static void addFrame(int imgIndex, byte[][] frameData,
			byte[][] imgData, int x, int y, int frameindex,
			boolean isMirror, byte anchor, int drawLevel) {
		int index = imgIndex;// 图片下标
		int frame = addImgArray(frameData);// 图片数据
		int clip = addImgArray(imgData);// 图片矩形数据
		Tools.setDrawData(Tools.TYPE_FRAME2, x, y, frame, clip, frameindex,
				0, drawLevel, index, anchor, isMirror ? 1 : 0, null);
	}

	/**
	 * Generic slot writer with no culling; every field it takes is stored as given, narrowed to
	 * the slot's type.
	 */
	private static void setDrawData(byte type, int x, int y, int cx, int cy,
			int cw, int ch, int drawLevel, int imgIndex, byte anchor,int trans,String str) {
		Tools.type[Tools.curIndex] = type;
		Tools.clipX[Tools.curIndex] = (short)cx;
		Tools.clipY[Tools.curIndex] = (short)cy;
		Tools.clipW[Tools.curIndex] = (short)cw;
		Tools.clipH[Tools.curIndex] = (short)ch;
		Tools.x[Tools.curIndex] = (short)x;
		Tools.y[Tools.curIndex] = (short)y;
		Tools.drawLevel[Tools.curIndex] = (short)drawLevel;
		Tools.imgIndex[Tools.curIndex] = (short)imgIndex;
		Tools.anchor[Tools.curIndex] = anchor;
		Tools.trans[Tools.curIndex] = (byte)trans;
		Tools.str[Tools.curIndex] = str;
		Tools.setIndex();
	}
	
	/**
	 * Four bytes become four unsigned values 0..255. Eight bytes become four big-endian 16-bit
	 * values, e.g. bytes 1 and 44 give 1 * 256 + 44 = 300. Any other length yields all zeros,
	 * which drawClipImage skips as an empty region.
	 */
	static int[] changeClipData(byte[] clip) {
		int[] newCilp = new int[4];
		if (clip.length == 4) {
			for (int i = 0; i < newCilp.length; i++) {
				newCilp[i] = Tools.bToi(clip[i]);
			}
			return newCilp;
		}
		if (clip.length == 8) {
			for (int i = 0; i < newCilp.length; i++) {
				newCilp[i] = (Tools.bToi(clip[i * 2]) << 8)
						+ (Tools.bToi(clip[i * 2 + 1]));
			}
			return newCilp;
		}
		return newCilp;
	}

	/**
	 * Bytes 0-1 and 2-3 are big-endian unsigned width and height. The short cast turns values
	 * above 32767 negative.
	 */
	private static short[] getFrameSize(byte[] dat) {
		short[] size = new short[2];
		size[0] = (short) ((Tools.bToi(dat[0]) << 8) | Tools.bToi(dat[1]));
		size[1] = (short) ((Tools.bToi(dat[2]) << 8) | Tools.bToi(dat[3]));
		return size;
	}

	/**
	 * Byte 0 is the id. Byte 1 holds the transform in its low 2 bits and a 6-bit delay above it,
	 * sign in bit 5 and magnitude in bits 0-4, so the delay ranges -31..31. Bytes 2-6 form a
	 * 40-bit word of four 10-bit sign-magnitude offsets: left at bits 30-39, then right, top and
	 * bottom 10 bits lower each. For index 4 the shift is 20, and a field value of 0x205 gives -5.
	 */
	static int getMotionValue(byte[] motion, int index) {
		int v1, v2;
		switch (index) {
		case MOTION_ID:
			return Tools.bToi(motion[0]);
		case MOTION_TRANS:
			return motion[1] & 3;
		case MOTION_DELAY:
			v1 = motion[1] >> 2 & 0x3f;
			v2 = v1 & 0x1f;
			return (v1 >> 5 & 1) == 0 ? v2 : -v2;
		case MOTION_OFF_LEFT:
		case MOTION_OFF_RIGHT:
		case MOTION_OFF_TOP:
		case MOTION_OFF_BOTTOM:
			long d1 = (long) Tools.bToi(motion[2]);
			long d2 = (long) Tools.bToi(motion[3]);
			long d3 = (long) Tools.bToi(motion[4]);
			long d4 = (long) Tools.bToi(motion[5]);
			long d5 = (long) Tools.bToi(motion[6]);
			long temp = d1 << 32 | d2 << 24 | d3 << 16 | d4 << 8 | d5;
			int tmp = (int) (temp >> 30 - (index - 3) * 10 & 0x3ff);
			return ((tmp & 0x200) == 0) ? tmp & 0x1ff : -(tmp & 0x1ff);
		}
		// Any other index reports an error and returns Integer.MAX_VALUE.
		System.out.println("getMotionValue error!");
		return Integer.MAX_VALUE;
	}
/**
 * @param n 数字1
 * @param m 数字2
 * @return n-m 之间的随机数
 */
	public static int nextInt(int n,int m)
	{
		
		if(n==m)
			return n;
		if(n > m)
		{
			int temp = n;
			 n = m;
			 m = temp;
		}
		// Both bounds are inclusive after swapping, e.g. (2, 5) gives |nextInt()| % 4 + 2, i.e.
		// 2..5; equal bounds return that value.
		return (Math.abs(rnd.nextInt()) % (m - n + 1)) + n;
	}
	}
