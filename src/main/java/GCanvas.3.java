import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class GCanvas extends Canvas {

	public static int strH = GCanvas.FONT_SMALL.getHeight();
	/**
	 * Width of one CJK character in the small font, used as the per-character step in dialogue.
	 */
	public static int strW = GCanvas.FONT_SMALL.charWidth('字');

	static byte gameStatus = 0;
	static int gameTime = 0;
	Engine engine;
	Message msg;
	GData data;
	int menuArLR;// 界面箭头左右
	boolean menuKey;
	static int g_index;
	int chooseRoleID;// 角色选择id
	boolean CanGetItem;
	boolean isHaveSou;
	static int[] isRankOpen = new int[7];
	static int[] isRankCom = new int[7];
	int g_temptime;

	String[] KeyInfo = { "确定", "返回", "是", "否", "购买" };

	public void DrawOpen(Graphics g) {
		setST((byte) 3);
	}

	/************************************************************************************
	 * 主菜单绘图
	 * @param g Graphics
	 */
	public void DrawMenu(Graphics g) {
		int[] menuword = { 0, 1, 2, 3, 4, 5, 6, 7 };
		drawCleanScreen(g, 0);
		Tools.addObject(85, Tools.setOffX, Tools.setOffY, 20, (byte) 0, 0);
		drawFireStar(0);

		// Each menu label is one 22-pixel row of the strip. menuword has 8 entries, so g_index
		// must be 0..7.
		Tools.addObject(78, Tools.setOffX + 63, Tools.setOffY + 187, 0, menuword[g_index] * 22, 82, 22, 20, 0, 1);
		
		Tools.addObject(76, Tools.setOffX + 30, Tools.setOffY + 188, 0, (menuKey && menuArLR == 2) ? 20 : 0, 26, 20, 20, 0, 1);
		Tools.addObject(76, Tools.setOffX + 152, Tools.setOffY + 188, 0, (menuKey && menuArLR == 0) ? 20 : 0, 26, 20, 20, 1, 1);
	
	}

	short[][] fireStarData;

	// 每颗火星: x, y, 图块索引, 纵向速度, 横向速度, 摆动计数
	private void initFireStarData() {
		fireStarData = new short[20][6];
		for (int i = 0; i < fireStarData.length; i++) {
			initPerFireData(i);
		}
	}

	private void initPerFireData(int id) {
		// Sparks start at y 208 or lower, so they rise into view from the bottom.
		fireStarData[id][0] = (short) Tools.nextInt(5, 203);
		fireStarData[id][1] = (short) Tools.nextInt(208, 308);
		fireStarData[id][2] = (short) Tools.nextInt(0, 4);
		fireStarData[id][3] = (short) Tools.nextInt(4, 9);
		fireStarData[id][4] = (short) Tools.nextInt(0, 4);
		fireStarData[id][5] = (short) Tools.nextInt(0, 16);
	}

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
		if (fireStarData == null)
			initFireStarData();
		for (int i = 0; i < fireStarData.length; i++) {
			// 16帧一个周期，左右摆动
			if (fireStarData[i][5] >= 8) {
				fireStarData[i][0] += fireStarData[i][4];
			} else {
				fireStarData[i][0] -= fireStarData[i][4];
			}
			if (++fireStarData[i][5] >= 16) {
				fireStarData[i][5] = 0;
			}
			// Sparks rise by [3] each frame and respawn with fresh values once they reach the top
			// edge.
			fireStarData[i][1] -= fireStarData[i][3];
			if (fireStarData[i][1] <= 0) {
				initPerFireData(i);
			}
			// At y <= 104 the second strip row (source y 15) is used, so the upper half looks
			// different. [2] must stay below clipData's 5 entries.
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

	static String[] HelpText = { "游戏说明", "每关的敌人全部杀光后，", "才能进入下一关卡。", "", "操作说明", "＜４键／左方向键＞", "人物向左移动", "＜６键／右方向键＞", "人物向右移动", "＜２键／上方向键＞",
			"人物向上移动", "＜８键／下方向键＞", "人物向下移动", "＜５键／ＯＫ键＞", "攻击／确定选择", "＜左软键＞", "确定／菜单", "＜右软键＞", "返回／属性", "＜1键＞", "发动粒子巨炮",
			"＜3键＞", "发动超能光子炮", "＜*键＞", "变身" };
	static String[] AboutText = { "开发商:示例软件", "开发部", "发行商:示例发行", "客服电话:", "000-00000000", "客服邮箱:", "support@mail.example"};

	boolean talkkeyPressed;
	int startIndex;
	int endIndex;
	byte COL_MAX;
	int intStrLen;
	String[] talk;
	char[] colDat;
	static final byte ROW_MAX = 2;
	byte midIndex;
	RecordStore db;

	/**
	 * 帮助画面
	 * @param g Graphics
	 * @param str String[]
	 */
	public void DrawHelp(Graphics g, String[] str) {
		int i = 0;
		int x = Tools.setOffX, y = Tools.setOffY;
		int c = 458827;

		g.setColor(c);
		g.fillRect(0, 0, 208, 208);

		if (gameStatus == (byte) 8) {
			Tools.addObject(116, x + 104 + 2, y + 5, 0x10 | 8, (byte) 0, 100);
			Tools.addObject(116, x + 104 - 2, y + 5, 20, (byte) 1, 100);
			Tools.addObject((byte) 4, "游戏关于", Tools.setOffX + 104, Tools.setOffY + 40 - 20, 0x10 | 1, 10019837, 100); 

		}

		else if (gameStatus == 7) {
			Tools.addObject(116, x + 104 + 2, y + 5, 0x10 | 8, (byte) 0, 100);
			Tools.addObject(116, x + 104 - 2, y + 5, 20, (byte) 1, 100);
			Tools.addObject((byte) 4, "游戏帮助", Tools.setOffX + 104, Tools.setOffY + 40 - 20, 0x10 | 1, 10019837, 100);

		}
		// Page count rounds up. The 25 help lines give (24 / 7) + 1 = 4 pages, and an empty array
		// still gives 1 page.
		pages = (str.length - 1) / ROW_NUMBER + 1;
		// Wraps the page index by one step in either direction: -1 becomes pages - 1, and pages
		// becomes 0.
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
			Tools.addObject((byte) 4, ">>", 114 + gameTime % 3 + x, 208 + y, 4 | 0x20, 16776960, 1);

		}
		DrawKeyInfo(g, -1, 1, 16777215, 10);

	}

	/**
	 * 设置画面：声音开关
	 * @param g Graphics
	 */
	public void DrawSetup(Graphics g) {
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
		String[] str = new String[5];
		String[] strA = null;

		str[0] = "攻击不给力吗？３倍攻击让你揍怪爽到翻！";
		str[1] = "升级太慢？双倍经验让你体验急速升级。";
		str[2] = "血量太低，能量不够，技能用不了。血蓝大礼包让你技能想用就用。";
		str[3] = "敌人太多，ＢＯＳＳ太强。那就召唤凯奇大哥变身参战吧！";
		str[4] = "当汽车人使用超能光子炮的时候，小喽啰们总是说：“靠，又要嗝屁了！”";
		if (engine.initIndex == 0) {
			if (!CanGetItem && !isHaveSou) {
			}
			// 随机选一条提示
			g_index = Tools.getRandom(0, 4);

		}
		drawCleanScreen(g, 0);

		// InitGame is called once per frame until it returns true. Then the counters are reset and
		// the state moves to 13.
		if (engine.InitGame() == false) {
			Tools.addObject(74, Tools.setOffX + 104, Tools.setOffY + 104 - 30, 64, 0, 64,
					64, 1 | 2, 0, 1000);

			// The fill height is 64 * initIndex / 20, so initIndex 10 shows a 32-pixel bar. It
			// grows upward from the bottom anchor as initIndex goes from 0 to 20.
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
			setST((byte) 13);
			Tools.addObject(74, Tools.setOffX + 104, Tools.setOffY + 104 - 30, 0, 0, 64,
					64, 1 | 2, 0, 1000);

		}
	}

	/************************************************************************************
	 * 对话
	 */
	boolean isReg;
	int iXNum = 0;
	int iQNum = 0;
	int iFNum = 0;
	int iLNum = 0;

	void initTalk(String str, int mid) {
		startIndex = endIndex = 0;
		getChangeString(str);
	}

	// '#'后跟一个颜色字符，其余每个字符单独存放并记录颜色
	void getChangeString(String str) {
		String temp = null;
		int strLen = str.length();
		int tempLen = strLen;

		// Characters before the first '#' use color 'A'.
		char col = 'A';
		temp = str;
		// Each '#' takes up two characters, the marker and the color code after it. "#B敌人" has
		// length 4 and gives 2 visible characters.
		for (int i = 0; i < strLen; i++) {
			if (str.charAt(i) == (byte) '#')
				tempLen -= 2;
		}

		intStrLen = tempLen;
		talk = new String[tempLen];
		colDat = new char[tempLen];
		tempLen = 0;
		char c;
		for (int i = tempLen = 0; i < strLen; i++) {
			c = str.charAt(i);
			if (c == (byte) '#') {
				// A '#' must always be followed by a color character, or charAt goes past the end
				// of the string.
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

	/**
	 * 'A' gives black, 'B' gives 0xFF2336, and any other code gives pure red.
	 */
	public static int getColor(char c) {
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
		drawTaleBox(g, g_index, show_y + 208 - 70);
		// g_index counts frames here. The first four calls only draw the box, and text starts on
		// the fifth call.
		g_index++;
		if (g_index < 5)
			return;
		// A key press on a fully shown text ends the dialogue by dropping talk and colDat.
		// Otherwise it moves to the next page of up to two rows (COL_MAX * 2 characters).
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
		// Extends endIndex to the end of the current two-row page, capped at the text length.
		if (endIndex < (startIndex + COL_MAX * 2)) {
			endIndex = Math.min(startIndex + (COL_MAX * 2), intStrLen);
		}
		int tx = show_x + 11;
		int ty = show_y + 208 - strH - 20;
		int start = startIndex;
		int count = 0;
		int end;
		// Draws rows of COL_MAX characters from startIndex to endIndex. With COL_MAX 10 and
		// endIndex 20, rows hold indexes 0-9 and 10-19. At least one pass always runs.
		do {
			end = Math.min(start + COL_MAX, endIndex);
			for (int i = start; i < end; i++) {
				// Characters step strW + 1 pixels across and strH + 14 pixels down per row.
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
		// Format: a short count, then count groups of four shorts. Returns null if the resource is
		// absent. An IOException after allocation returns the partly filled array.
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
		int x = Tools.setOffX, y = Tools.setOffY;
		String[] str = new String[6];
		str[0] = "继续游戏";
		str[1] = "保存游戏";
		str[2] = "游戏帮助";
		str[3] = "游戏设置";
		str[4] = "返回关卡选择";
		str[5] = "返回主菜单";
		int c = 458827;
		g.setColor(c);
		g.fillRect(0, 0, 208, 208);
		Tools.addObject(116, x + 104 + 2, y + 5, 24, (byte) 0, 100);
		Tools.addObject(116, x + 104 - 2, y + 5, 20, (byte) 1, 100);
		Tools.addObject((byte) 4, "菜单", x + 104, y + 11 - 3, 17, 16777215, 100);

		for (int i = 0; i < 6; i++) {
			Tools.addObject((byte) 4, str[i], x + 104, y + 80 + i * 25 - 45, 17, 10019837, 100);
		}
		Tools.addObject(116, x + 104 + 2, y + 208 - 60 + 20, 24, (byte) 2, 100);
		Tools.addObject(116, x + 104 - 2, y + 208 - 60 + 20, 20, (byte) 3, 100);
		// The highlight sits on layer 200, above the layer-100 list. Both use the same 25-pixel
		// row step, so g_index must stay within 0..5.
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
		try {
			RecordStore.deleteRecordStore("save");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openDB() {
		try {
			db = RecordStore.openRecordStore("save", true);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("OPEN ERROR!");

		}
	}

	public boolean writeDB() {
		// Deleting and recreating the store keeps exactly one record. On the first save there is
		// no store to delete, so that exception is only printed.
		delDB();
		openDB();
		try {
			byte[] data;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// This field order is the save format, and any reader must read fields in the same
			// order and types.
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
			// One byte per element is written and the length is not stored, so the reader must
			// know PPData's size.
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
			// Returns false on any failure after the old store was already deleted.
			db.addRecord(data, 0, data.length);
			db.closeRecordStore();

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
