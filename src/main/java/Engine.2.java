import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Engine {
	
	GRole[] sprite;
	GRole role;
	Vector EffectV;

	int GameRank, CurRank, ToGameRank, ToCurRank;
	int RankNum;
	short[][] GrSpe = { { 0, 10, 150, 0, 1 }, { 21, -100, 150, 0, 1 },
			{ 15, 0, 0, 0, 0 }, { 15, 0, 0, 0, 0 }, { 10, 0, 0, 0, 0 }, };
	short[][] Gr50 = { { 20, -90, 150, 0, 1 }, { 7, 380, 150, 2, 0 },
			{ 17, 430, 100, 2, 0 }, { 7, 430, 200, 2, 0 }, { 14, 0, 0, 2, 0 },
			{ 4, 0, 0, 2, 0 }, { 15, 0, 0, 2, 0 }, { 15, 0, 0, 2, 0 }, };
	int spLiveNum;
	int initIndex;
	int combo, comboTime, comboMoveIndex;
	boolean CanotInjure;
	boolean canotAuto;
	boolean isTFMer, isCloseToTF;
	boolean gameFinish;
	boolean isGunFire;
	int GunFireWait;
	boolean isChooseRank;
	int score;
	boolean isShowLeader;
	boolean CarAI, Canpress;
	
	boolean userCtrl;
	// 脚本相关变量
	int scriptStep;
	int[] scriptVar = new int[100];
	
	boolean CanMScreen;
	
	GCanvas canvas;
	
	// 推进特效帧，播放完毕的特效从列表中移除
	public void drawEffect(Graphics g) {
		int i;
		int size;
		int[] temp = null;
		byte[] motion_ary = new byte[25];
		short[] pox = new short[25];
		short[] poy = new short[25];

		size = EffectV.size();

		// Walks backwards so removing an element does not shift an unvisited one into the current
		// index.
		for (i = size - 1; i >= 0; i--) {
			temp = (int[]) EffectV.elementAt(i);
			int lev = temp[5];
			// temp[2] is the frame counter; an effect is dropped once it reaches 25, the length of
			// motion_ary.
			temp[2]++;
			if (temp[2] >= motion_ary.length) {
				EffectV.removeElementAt(i);
			}
		}

	}

	public int check() {
		return -1;
	}

	void InitEngine() {
		userCtrl = true;
		int i;
		CanMScreen = true;
		// Clears both entries of the key buffers before the role is reset.
		for (i = 0; i < 2; i++)
			role.keyC[i] = 0;
		for (i = 0; i < 2; i++)
			role.keyCdir[i] = 0;
		role.keyCindex = 0;
		role.InitRole();
		InitEffectData();
		canvas.map.ReadProjectData();
	}

	public void Allinit() {
		gameFinish = false;
		combo = 0;
		comboTime = 0;
		comboMoveIndex = 0;

		initIndex = 0;

		scriptStep = 0;
		userCtrl = true;
		CanMScreen = true;
		// 关信息初始化
		ToGameRank = 0;
		GameRank = 0;
		ToCurRank = 0;
		CurRank = 0;
		int i;

		for (i = 0; i < 100; i++)
			scriptVar[i] = 0;

		// Clears the open and completed flags for all 7 ranks.
		for (i = 0; i < 7; i++)
			GCanvas.isRankOpen[i] = 0;
		for (i = 0; i < 7; i++)
			GCanvas.isRankCom[i] = 0;

		canvas.index_2 = 0;
		canvas.chooseRoleID = 0;
		isChooseRank = false;
		score = 0;
		role.InitRole();
	}

	/**
	 * Example: level 3 needs 3 * 4 = 12.
	 */
	int GetStandardExpMax(int level) {
		// 每一等级的标准经验
		return (level + 0) * (level + 1);
	}
	
	//加载游戏中常用数据
	public boolean InitGame() { // 加载游戏
		boolean loadOK = false;

		// Staged loader: each call runs one step and advances initIndex by 2, so only even cases
		// run and 8, 14 and 18 are idle calls. Step 20 returns true without advancing, so later
		// calls keep returning true until initIndex is reset to 0.
		switch (initIndex) { // 开始加载游戏
		case 0:
			if (canvas.CurchooseRoleID != canvas.chooseRoleID)
				Tools.removeAllImage();

			break;
		case 2:
			Tools.removeAllImage();
			// 初始化效果内存
			canvas.effect.FreeAllVector();
			// 对象角色，效果的基础数据
			canvas.data.spriteClipData = null;
			canvas.data.spriteFrameData = null;
			canvas.data.effectClipData = null;
			canvas.data.effectFrameData = null;
			// 地图
			canvas.map.Free_map();
			System.gc();
			// 子弹
			Free_Proj();
			this.role.FreeSprite();
			// CurRank must take ToCurRank before GetRankNum below, and RankNum must be set here
			// before step 10 uses it for enemy stats.
			CurRank = ToCurRank;

			CarAI = false;
			isShowLeader = false;
			Canpress = false;
			isGunFire = false;
			GunFireWait = 0;
			
			CanotInjure = false;
			canotAuto = false;
			isTFMer = false;
			isCloseToTF = false;
			scriptStep = 0;
			Tools.setOffX = 0;
			Tools.setOffY = 0;
			role.gunIndex = 0;
			role.index = 0;
			role.frameTimes = 0;
			combo = 0;
			comboTime = 0;
			comboMoveIndex = 0;
			// 屏幕不剪切绘制地图
			canvas.map.notDrawMap = 0;

			// 屏幕移动速度初始化
			if (GameRank == 1)
				canvas.map.SCEEN_MOVE = 50;
			else
				canvas.map.SCEEN_MOVE = 20;

			// 海拔初始化
			canvas.map.SH = 51;
			CanMScreen = true;

			// AI参数的初始化
			RankNum = GetRankNum(GameRank, CurRank);
			break;
		// init sprite effect
		case 4:
			InitEffectData();
			break;
		// init Map
		case 6:
			canvas.map.InitGameMap();
			// init Project 
			if (GameRank == 1)
				InitSpeProj();
			else
				InitProj();
			break;
		// init sprite data;
		case 10:
			// 基本图像数据的初始化
			role.disX = role.speedX = 0;
			role.disY = role.speedY = 0;
			// Slots must exist before InitSprite, since InitSpriteData stores into them by role id
			// (0 to 21).
			canvas.data.spriteClipData = new short[22][0][0];
			canvas.data.spriteFrameData = new short[22][0][0];
			// 自己角色
			InitSprite();
			break;
		// init coin;
		case 12:
			// 金币初始化
			InitCoin();
			break;
		case 16:
			// Runs after step 10 so the screen is placed on the player's loaded position.
			canvas.map.AdjustScreen(role.x, role.y, role.dir);
			break;
		// 加载结束
		case 20:
			System.gc();
			return loadOK = true;
		default:
			break;
		}
		initIndex += 2;
		return loadOK = false;
	}
	
	//加载敌人数据
	public void InitSprite() {
		int point = 0;
		int tmp[] = null;
		String name = null;

		role.flyY = 0;
		// The prologue (50) and the special rank (1) take their sprites from the built-in tables,
		// not from a file.
		if (GameRank == 50) {
			InitBeginSprite();
			return;
		} else if (GameRank == 1) {
			InitSpeSprite();
			return;
		}

		name = "/data/enemy/enemy" + GameRank + "-" + CurRank + ".dat";
		InputStream dis = getClass().getResourceAsStream(name);
		DataInputStream is = new DataInputStream(dis);
		try {
			if (dis != null) {
				// File layout: a short count, then for each sprite one skipped byte and shorts for
				// type index, x, y and trans.
				GRole.spriteLen = is.readShort();
				sprite = new GRole[GRole.spriteLen];
			}
			role.x = role.sx = 10;
			role.y = role.sy = 150;
			switch (role.id) {
			// Id 18 keeps the data of the previous role and starts 31 pixels left of x.
			case 18:
				InitSpriteData(role.Lastid);
				role.sx = role.x - 31;
				break;
			default:
				if (role.id != canvas.chooseRoleID) {
					role.id = role.Nextid = canvas.chooseRoleID;
					role.CurRole = canvas.chooseRoleID;
				}
				break;
			}
			role.dir = role.nextdir = 0;
			role.imgIndex = canvas.data.GetImgIndex(role.id, 1);
			role.step = canvas.data.GetImgIndex(role.id, 2);
			SetSpriteStatus(role);
			GetFirstCurindex(role);
			InitSpriteData(role.id);
			InitSpriteData(18);
			GetOtherSpData(role);
			role.GS_getRoleSize();
			role.SetMirror();
			GetHeadImgName(role);

			for (int i = 0; i < GRole.spriteLen; i++) {
				is.readByte();
				int idindex = is.readShort();
				int x = is.readShort();
				int y = is.readShort() - 50;
				int trans = is.readShort();
				sprite[i] = new GRole();
				sprite[i].id = sprite[i].Nextid = sprite[i].CurRole = canvas.data
						.GetEnemyIndex(idindex);
				sprite[i].x = sprite[i].sx = x;
				sprite[i].y = sprite[i].sy = y;
				// trans 0 faces the sprite with dir 2, any other value with dir 0.
				sprite[i].dir = sprite[i].nextdir = (trans == 0 ? 2 : 0);
				sprite[i].visible = 1;
				sprite[i].aiActCom = true;
				sprite[i].imgIndex = canvas.data.GetImgIndex(sprite[i].id, 1);
				sprite[i].step = canvas.data.GetImgIndex(sprite[i].id, 2);
				sprite[i].Attack = canvas.data.GetImgIndex(sprite[i].id, 3);
				sprite[i].hp = sprite[i].hp_max = canvas.data.GetImgIndex(
						sprite[i].id, 4);
				sprite[i].getExp = canvas.data.GetImgIndex(sprite[i].id, 5);
				sprite[i].canAI = false;
				sprite[i].AutoAI = true;
				sprite[i].feelRange = 240;
				sprite[i].flyY2 = sprite[i].flyY = 0;
				InitSpriteData(sprite[i].id);
				SetSpriteStatus(sprite[i]);
				GetFirstCurindex(sprite[i]);
				sprite[i].GS_getRoleSize();
				GetHeadImgName(sprite[i]);
				if (sprite[i].id != 15) {
					sprite[i].SetMirror();
				}
				// Ids 8 and 11 keep their table hp and are not scaled by rank.
				if (sprite[i].id != 8 && sprite[i].id != 11) {
					//敌人的血量设置
					GetEnemyPro(sprite[i], RankNum);
				}
				// 给BOSS注册技能
				InitBoss(sprite[i]);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// All sprites count as alive at the start of a rank.
		spLiveNum = GRole.spriteLen;
		InitSpriteData(6);
		if (GameRank == 6 && CurRank == 14)
			InitSpriteData(15);
	}
	
	//用于游戏序幕
	public void InitBeginSprite() {
		// Row 0 is the player, and every later row is one sprite with columns id, x, y, dir,
		// visible.
		GRole.spriteLen = Gr50.length - 1;
		sprite = new GRole[GRole.spriteLen];
		role.CurRole = 0;
		role.Nextid = role.id = Gr50[0][0];
		role.x = role.sx = Gr50[0][1];
		role.y = role.sy = Gr50[0][2];
		role.dir = role.nextdir = Gr50[0][3];
		role.imgIndex = canvas.data.GetImgIndex(role.id, 1);
		role.step = canvas.data.GetImgIndex(role.id, 2);
		SetSpriteStatus(role);
		GetFirstCurindex(role);
		InitSpriteData(role.id);
		GetOtherSpData(role);
		role.GS_getRoleSize();
		role.SetMirror();
		GetHeadImgName(role);

		for (int i = 0; i < GRole.spriteLen; i++) {
			int j = i + 1;
			sprite[i] = new GRole();
			sprite[i].id = sprite[i].Nextid = sprite[i].CurRole = Gr50[j][0];
			sprite[i].x = sprite[i].sx = Gr50[j][1];
			sprite[i].y = sprite[i].sy = Gr50[j][2];
			sprite[i].dir = sprite[i].nextdir = Gr50[j][3];
			sprite[i].visible = Gr50[j][4];
			sprite[i].aiActCom = true;
			sprite[i].imgIndex = canvas.data.GetImgIndex(sprite[i].id, 1);
			sprite[i].step = canvas.data.GetImgIndex(sprite[i].id, 2);
			sprite[i].Attack = canvas.data.GetImgIndex(sprite[i].id, 3);
			sprite[i].getExp = 0;
			sprite[i].canAI = false;
			sprite[i].AutoAI = false;
			sprite[i].feelRange = 240;
			sprite[i].flyY2 = sprite[i].flyY = 0;
			InitSpriteData(sprite[i].id);
			SetSpriteStatus(sprite[i]);
			GetFirstCurindex(sprite[i]);
			sprite[i].GS_getRoleSize();
			GetHeadImgName(sprite[i]);
		}
		// 初始化最基本的效果
		InitSpriteData(6);
		InitSpriteData(11);
		InitSpriteData(12);
		InitSpriteData(13);
		InitSpriteData(18);
	}
	
	//加载特色效果关卡数据
	public void InitSpeSprite() {
		// Same row layout as Gr50: row 0 is the player, the rest are sprites.
		GRole.spriteLen = GrSpe.length - 1;
		sprite = new GRole[GRole.spriteLen];
		role.CurRole = role.Nextid = role.id = GrSpe[0][0];
		role.x = role.sx = GrSpe[0][1];
		role.y = role.sy = GrSpe[0][2];
		role.dir = role.nextdir = GrSpe[0][3];
		role.imgIndex = canvas.data.GetImgIndex(role.id, 1);
		role.step = canvas.data.GetImgIndex(role.id, 2);
		SetSpriteStatus(role);
		GetFirstCurindex(role);
		InitSpriteData(role.id);
		GetOtherSpData(role);
		role.GS_getRoleSize();
		role.SetMirror();
		GetHeadImgName(role);

		for (int i = 0; i < GRole.spriteLen; i++) {
			int j = i + 1;
			sprite[i] = new GRole();
			sprite[i].id = sprite[i].Nextid = sprite[i].CurRole = GrSpe[j][0];
			sprite[i].x = sprite[i].sx = GrSpe[j][1];
			sprite[i].y = sprite[i].sy = GrSpe[j][2];
			sprite[i].dir = sprite[i].nextdir = GrSpe[j][3];
			sprite[i].visible = GrSpe[j][4];
			sprite[i].aiActCom = true;
			sprite[i].imgIndex = canvas.data.GetImgIndex(sprite[i].id, 1);
			sprite[i].step = canvas.data.GetImgIndex(sprite[i].id, 2);
			sprite[i].getExp = 0;
			sprite[i].canAI = false;
			sprite[i].AutoAI = false;
			sprite[i].flyY2 = sprite[i].flyY = 0;
			InitSpriteData(sprite[i].id);
			SetSpriteStatus(sprite[i]);
			GetFirstCurindex(sprite[i]);
			sprite[i].GS_getRoleSize();
			GetHeadImgName(sprite[i]);
		}
		// 初始化最基本的效果
		InitSpriteData(6);
		canvas.effect.InitEftData(1);
	}
	
	//读取对象状态
	public void SetSpriteStatus(GRole f) {
		switch (f.id) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 8:
		case 10:
		case 11:
		case 13:
		case 15:
		case 20:
		case 21:

			f.nextstatus = 0;
			f.status = 0;
			break;
		case 0:

		// Ids 0 and 16 start in status 18 when holding a gun, and in 0 when gunId is -1. Ids not
		// listed keep their current status.
		case 16:
			if (f.gunId == -1) {
				f.nextstatus = 0;
				f.status = 0;
			} else {
				f.nextstatus = 18;
				f.status = 18;
			}
			break;
		default:
			break;
		}
	}
	
	//初始化特效动画
	public void InitEffectData() {
		// 42 slots, so effect ids 0 to 41 can be stored.
		canvas.data.effectClipData = new short[42][0][0];
		canvas.data.effectFrameData = new short[42][0][0];
		canvas.effect.InitStayEffectData();
	}
	
	//字符转换
	public String[] ChangeString(String str, int maxChar) {
		String[] strA = null;
		byte len = (byte) (str.length() / maxChar + (str.length() % maxChar == 0 ? 0
				: 1));
		strA = new String[len];
		for (byte i = 0; i < len; i++)
			strA[i] = str.substring(i * maxChar, Math.min(i * maxChar
					+ maxChar, str.length()));

		return strA;
	}

	/**
	 * Sums the rank counts of all earlier parts, then adds the current rank. Example: gameRank 3,
	 * curRank 2 gives 5 + 0 + 7 + 2 = 14. The prologue (50) always gets 99.
	 */
	public int GetRankNum(int gameRank, int curRank) {
		int i = 0, num = 0;
		if (gameRank == 50)
			return 99;
		for (; i < gameRank; i++) {
			num += GetCurRankNum(i);
		}
		num += curRank;
		return num;
	}

	// 获得每部分难度，敌人属性，关卡数目决定的
	public int GetCurRankNum(int gameRank) {
		switch (gameRank) {
		case 0:
			return 5;
		case 1:
			return 0;
		case 2:
			return 7;
		case 3:
			return 9;
		case 4:
			return 11;
		case 5:
			return 13;
		case 6:
			return 15;
		default:
			return 0;
		}
	}

	// 读取角色图像数据并初始化其所需特效
	public void InitSpriteData(int id) {
		String temp = null;
		if (canvas.data.spriteClipData[id] != null
				&& canvas.data.spriteFrameData[id] != null) {
		}
		// Id 0 is stored in the shared GData fields and also loads motion data. Every other id
		// gets its own slot in the per-id arrays.
		if (id == 0) {
			GData.dhfClipData = this
					.readClipData("/data/r/r0_c.dat");
			GData.dhfFrameData = this
					.readFrameData("/data/r/r0_f.dat");
			GData.dhfMotionData = this
					.readMotionData("/data/r/r0_m.dat");
		} else {
			temp = "/data/r/r" + id + "_c.dat";
			canvas.data.spriteClipData[id] = readShortTwo(temp);
			temp = "/data/r/r" + id + "_f.dat";
			canvas.data.spriteFrameData[id] = readShortTwo(temp);
		}

		// Loads the effects this role uses. Several ids share an effect, so the same id can be
		// requested more than once.
		switch (id) {
		case 0:
			canvas.effect.InitEftData(33);
			canvas.effect.InitEftData(4);
			canvas.effect.InitEftData(13);
			canvas.effect.InitEftData(5);
			canvas.effect.InitEftData(35);
			canvas.effect.InitEftData(40);
			break;
		case 1:
			canvas.effect.InitEftData(21);
			canvas.effect.InitEftData(36);
			break;
		case 2:
			canvas.effect.InitEftData(8);
			canvas.effect.InitEftData(9);
			break;
		case 3:
			canvas.effect.InitEftData(15);
			break;
		case 4:
			canvas.effect.InitEftData(2);
			canvas.effect.InitEftData(31);
			break;
		case 5:
			canvas.effect.InitEftData(15);
			break;
		case 7:
			canvas.effect.InitEftData(6);
			canvas.effect.InitEftData(3);
			break;
		case 8:
			canvas.effect.InitEftData(19);
			canvas.effect.InitEftData(20);
			break;
		case 10:
			canvas.effect.InitEftData(32);
			canvas.effect.InitEftData(31);
			break;
		case 11:
			canvas.effect.InitEftData(21);
			canvas.effect.InitEftData(37);
			canvas.effect.InitEftData(5);
			break;
		case 13:
			canvas.effect.InitEftData(23);
			canvas.effect.InitEftData(24);
			canvas.effect.InitEftData(20);
			break;
		case 14:
			canvas.effect.InitEftData(19);
			break;
		case 16:
			canvas.effect.InitEftData(16);
			canvas.effect.InitEftData(26);
			canvas.effect.InitEftData(18);
			canvas.effect.InitEftData(27);
			canvas.effect.InitEftData(28);
			canvas.effect.InitEftData(5);
			break;
		case 17:
			canvas.effect.InitEftData(15);
			break;
		case 19:
			canvas.effect.InitEftData(16);
			canvas.effect.InitEftData(36);
			break;
		default:
			break;
		}
	}
}
