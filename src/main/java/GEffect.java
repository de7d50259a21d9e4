/*
 * Keeps six lists of small int-array records for the game's short-lived visuals: timed animations,
 * moving shots with hit boxes, dropped items, floating numbers, hit rings and notice words. It
 * advances and draws each of them once per frame. The Add methods pack their arguments into arrays
 * whose slots are named by the index constants. The matching Draw methods walk each list from the
 * end, queue sprites or shapes through Tools or the role's DrawFrame_ex, step each record's
 * counters, and remove a record when its frame count is reached. Many cases share the static
 * scratch tables GRole.Motion and GRole.addXY and fill them just before each draw. Clip and frame
 * data for an effect must be loaded with InitEftData before any draw reads it.
 */
import java.util.Vector;

/**
 * Each EFFECT_ constant is both a record type tag and the slot in effectClipData/effectFrameData,
 * as well as the number in the data file name, so a new id must stay within the bounds of those
 * arrays. Ids 43 to 50 are unassigned here. EQ_GUN shares the value 1 with ITEM_ENEGY, so a switch
 * holding both labels would not compile.
 */
public class GEffect {

	//	特效
	public static final byte
			EFFECT_BAOZHA = 0,//爆炸
			EFFECT_HUOHUA = 1,//火花
			EFFECT_ZHADAN = 2,//炸弹
			EFFECT_REDFLYATT = 3,//血蜂攻击
			EFFECT_SKILL1 = 4,//毒镖
			EFFECT_SKILL2 = 5,//分身
			EFFECT_FIREBALL = 6,//飞行器火球
			EFFECT_GUN_PENHUO = 7,//火焰喷射器
			EFFECT_DAODAN = 8,//黄金飞刀//飞刀
			EFFECT_DAODANEX = 9,//黄金飞刀特效
			EFFECT_STAR = 10,//珠光
			EFFECT_RUSH1 = 11,//左右横斩
			EFFECT_RUSH2 = 12,//左右上横斩
			EFFECT_SKILL11 = 13,//毒镖强化地雷
			EFFECT_GUN_DAODAN = 14,//普通飞刀
			EFFECT_ZIDAN2 = 15,//孝子子弹
			EFFECT_DAOGUANG1 = 16,//连斩
			EFFECT_RUSH3 = 17,//刀气
			EFFECT_RAY = 18,//极光
			EFFECT_HZZSKILL2 = 19,//贺兹左分身
			EFFECT_HZZSKILL3 = 20,//贺兹左技能
			EFFECT_WZTSKILL2 = 21,//王者天狗地
			EFFECT_WZTSKILL3 = 22,//王者天雷电
			EFFECT_TANKFOG1 = 23,//坦克流
			EFFECT_TANKFOG2 = 24,//坦克拉
			EFFECT_WHEEL = 25,//车轮
			EFFECT_QTZSKILL1 = 26,
			EFFECT_QTZSKILL31 = 27,
			EFFECT_QTZSKILL32 = 28,
			EFFECT_FLOG1 = 29,//火箭筒烟雾1
			EFFECT_FLOG2 = 30,//火箭筒烟雾2
			EFFECT_BOMBAIM = 31,//准星
			EFFECT_BOMB = 32,//100级以后华哥小子弹
			EFFECT_DAOGUANG = 33,
			EFFECT_GUN_JG = 34,//激光枪
			EFFECT_LEI = 35,//坦克雷
			EFFECT_XIEZIJG = 36,//谢子激光
			EFFECT_WZTWING = 37,//王者坦克翅膀
			EFFECT_JIGUAN = 38,//机关爆炸
			EFFECT_HIT = 39,//华哥
			EFFECT_XUQI = 40,//清泰开枪
			EFFECT_HIT2 = 41,
			EFFECT_LEN = 42,//50级以后准星
			EFFECT_DEADBOMB = 51,//死亡爆炸
			EFFECT_BISHA2 = 52,//猛击
			EFFECT_HZZSKILL2EX = 53,
			EFFECT_PAODAN = 54,//法师炮弹
			EFFECT_TANKATT2 = 55,//王者坦克炮+地雷
			EFFECT_BIANSHEN = 56,//法师变身镜头
			EFFECT_JIGUANPRE = 57,//机关预警
			EFFECT_FLASHSCREEN = 58,//闪屏
			EFFECT_GETITEM = 59,//拾取道具
			EFFECT_HITED = 60,//掉血
			EFFECT_FLASHRECT = 61,//方框闪烁
			EFFECT_LEVELUP = 62,//升级
			EFFECT_EATITEM = 63,//吃道具
			EFFECT_LEVELUPSTR = 64,
			EFFECT_XIEZIDIAN = 65,//谢子地雷
			EFFECT_JUQI = 66,//法师聚气
			EFFECT_FALLMUXIANG = 67,//天降木箱
			EFFECT_FALLMUXIANGAIM = 68,//空中木箱瞄准
			EFFECT_QTZCAR_JG = 69,//清泰车激光
			EFFECT_DAODANBAOZHA = 70,
			EFFECT_RAYEX = 71;

	/**
	 * Item types stored in ITEM_TYPE. AddItem and DrawItem switch on these three values only, so
	 * any other type gets a zero hit size and is never drawn.
	 */
	public static final byte
			ITEM_POWER = 0,//体力
			ITEM_ENEGY = 1,//能量
			ITEM_COIN = 2,//金币
			EQ_GUN = 1;//枪

	//	数据索引
	public static final byte
			NUM_NUMBER = 0,
			NUM_X = 1,
			NUM_Y = 2,
			NUM_INDEX = 3,
			NUM_DIR = 4,
			NUM_TYPE = 5;

	/**
	 * Slot layout of the six-int records in vEffect built by AddEffect. EFT_STATUS has no single
	 * meaning. It is a flip flag for most types, the step counter for EFFECT_QTZSKILL32, a flash
	 * mode for EFFECT_FLASHSCREEN, a fall speed for EFFECT_FALLMUXIANG and a damage value for
	 * EFFECT_JIGUANPRE.
	 */
	public static final byte
			EFT_TYPE = 0,
			EFT_X = 1,
			EFT_Y = 2,
			EFT_LEV = 3,
			EFT_INDEX = 4,
			EFT_STATUS = 5;

	/**
	 * Slot layout of the twelve-int records in vShot built by AddShot. SHOT_W and SHOT_H form the
	 * hit size, and several draw cases rewrite them every frame so the box is non-zero only on
	 * chosen frames. Other slots are reused per type: for example, SHOT_SPEEDY is the landing y of
	 * EFFECT_BOMB and EFFECT_ZHADAN, and SHOT_INDEX is the ground y of EFFECT_HZZSKILL2.
	 */
	public static final byte
			SHOT_TYPE = 0,
			SHOT_X = 1,
			SHOT_Y = 2,
			SHOT_W = 3,
			SHOT_H = 4,
			SHOT_SPEEDX = 5,
			SHOT_SPEEDY = 6,
			SHOT_INDEX = 7,
			SHOT_DAMAGE = 8,
			SHOT_EX = 9,
			SHOT_LEV = 10,
			SHOT_STATUS = 11;
	/**
	 * Slot layout of the twelve-int records in vItem. ITEM_INDEX is the step DrawItem uses to
	 * bounce and move the item. ITEM_HITX/HITY start at the item position, and ITEM_HITW/HITH come
	 * from the item image size in AddItem.
	 */
	public static final byte
			ITEM_TYPE = 0,
			ITEM_X = 1,
			ITEM_Y = 2,
			ITEM_INDEX = 3,
			ITEM_TIME = 4,
			ITEM_LEV = 5,
			ITEM_HITX = 6,
			ITEM_HITY = 7,
			ITEM_HITW = 8,
			ITEM_HITH = 9,
			ITEM_SPEEDX = 10,
			ITEM_SPEEDY = 11;
	/**
	 * Slot layout of the seven-int records in vHited. HITED_LEN grows by 30 per frame in
	 * DrawHited, and HITED_INDEX counts the three frames each record lives.
	 */
	public static final byte
			HITED_X = 0,
			HITED_Y = 1,
			HITED_LEN = 2,
			HITED_COLOR = 3,
			HITED_ISTRAN = 4,
			HITED_INDEX = 5,
			HITED_LEV = 6;
	/**
	 * Slot layout of the ten-int records in vWord. DrawVWord reads WORD_NUM3 to choose the second
	 * image and adds WORD_SPEEDY to WORD_Y each frame.
	 */
	public static final byte
			WORD_TYPE = 0,
			WORD_X = 1,
			WORD_Y = 2,
			WORD_SPEEDX = 3,
			WORD_SPEEDY = 4,
			WORD_INDEX = 5,
			WORD_LEV = 6,
			WORD_NUM1 = 7,
			WORD_NUM2 = 8,
			WORD_NUM3 = 9;

	/**
	 * Timed animations as int[6] records laid out by the EFT_ constants, each dropped when its own
	 * frame count runs out. Most stay where they were placed; falling crates and the level-up
	 * image move.
	 */
	Vector vEffect;//现在不需要消耗,动画式
	/**
	 * Moving or damaging effects as int[12] records laid out by the SHOT_ constants, carrying
	 * their hit size in SHOT_W/SHOT_H.
	 */
	Vector vShot;//现在主要是飞行,移动类
	/**
	 * Dropped items as int[12] records laid out by the ITEM_ constants. DrawItem never removes
	 * them; within this class only FreeAllVector empties the list.
	 */
	Vector vItem;//道具类,道具飞舞
	/**
	 * Floating numbers as int[6] records laid out by NUM_NUMBER to NUM_TYPE. The slots hold the
	 * value, the position, a step counter starting at 0, a direction (0 moves right, anything else
	 * left) and an image choice (0 or 1).
	 */
	Vector vNum;//飘字
	/**
	 * Hit rings as int[7] records laid out by the HITED_ constants; each lives for three frames.
	 */
	Vector vHited;//被打击的
	/**
	 * Notice words as int[10] records laid out by the WORD_ constants; each lives for 15 frames.
	 */
	Vector vWord;//提示文字

	/**
	 * Per-frame offsets for the EFFECT_ZIDAN2 animation in DrawEffect. Column 0 is the x offset
	 * when unflipped, column 1 the y offset, and column 2 the x offset when flipped. There are
	 * four rows, so the step must stay in 0..3, which the removal at 4 ensures.
	 */
	int[][] zidan2 = {
			{-33, 0, 0},
			{-28, 1, 7},
			{-30, -4, 7},
			{-26, -3, 8}};

	/**
	 * Per-frame offsets for EFFECT_TANKFOG2, in the same column order as zidan2 (unflipped x, y,
	 * flipped x). Its four rows match its four-frame life.
	 */
	int[][] tankfog2 = {
			{-17, 0, 0},
			{-18, 11, -9},
			{-5, 17, -14},
			{1, 22, -19}
	};

	/**
	 * Per-frame offsets for EFFECT_TANKFOG1, with columns unflipped x, y, flipped x. Its six rows
	 * match its six-frame life.
	 */
	int[][] tankfog1 = {
			{-18, 7, 0},
			{-28, 13, -5},
			{-43, 13, 1},
			{-49, 12, 1},
			{-54, 15, -2},
			{-72, 15, 1}
	};

	/**
	 * Per-frame x and y offsets for EFFECT_WZTSKILL3. The row is chosen by the step 0..3, while
	 * the drawn frame comes from the GRole.Motion remap.
	 */
	int wzts3[][] = {
			{-16, 13},
			{-16, 10},
			{-16, 16},
			{-16, 12}};

	/**
	 * Frame-pair offsets for the EFFECT_HZZSKILL3 and EFFECT_TANKATT2 shots. In each row, column 0
	 * is added to y, and column 1 is added to x only when the shot is flipped (ex != 0); unflipped
	 * shots keep x unchanged. Row 0 and row 1 alternate with the game-time parity.
	 */
	int[][] hzzs3_0 = {{2, -37}, {2, -33}};
	int[][] hzzs3_1 = {{2, -41}, {5, -37}};
	int[][] hzzs3_2 = {{7, -38}, {8, -35}};
	int[][] hzzs3_3 = {{11, -32}, {13, -28}};
	int[][] hzzs3_4 = {{1, -32}, {1, -28}};

	/**
	 * Per-frame offsets for EFFECT_HZZSKILL2EX, with columns unflipped x, y, flipped x, one row
	 * for each of its three frames.
	 */
	int[][] hzzs2exXY = {
			{0, 0, -19},
			{-1, 0, -21},
			{-1, 0, -17}};

	int[][] bisha3SetXY = {
			{-24, 0},
			{-27, 0},
			{-25, 0},
			{-26, 0},
			{-27, 0},
			{-29, 0},
			{-29, -15}};

	/**
	 * Per-frame x,y offsets for the five explosion frames. They are shared by the EFFECT_BAOZHA
	 * shot, the EFFECT_BAOZHA effect and EFFECT_DAODANBAOZHA, so the frame index must stay 0..4.
	 */
	int[][] BaozhaSetXY = {
			{-29, 26},
			{-43, 33},
			{-32, 30},
			{-35, 33},
			{-33, 34}};

	/**
	 * x,y offsets for the two EFFECT_HUOHUA frames.
	 */
	int[][] HuoHuaSetXY = {
			{-8, 11},
			{-11, 14}};

	/**
	 * x offsets for the five EFFECT_SKILL2 frames; y is drawn unchanged.
	 */
	int[] SkillSetXY = {-21, -20, -20, -20, -12};
	/**
	 * Per-frame offsets for EFFECT_SKILL1, with columns unflipped x, y, flipped x. Its ten rows
	 * match its ten-frame life. The drawn frame number comes from GRole.Motion, so rows repeat
	 * where frames repeat.
	 */
	int[][] skill1Data =
			{
					{-81, 23, 0},
					{-133, 41, -22},
					{-169, 11, -17},
					{-156, 13, -19},
					{-166, 11, -20},
					{-173, 13, -19},
					{-166, 11, -20},
					{-156, 13, -19},
					{-160, 5, 2},
					{-161, 0, 3}};

	/**
	 * Per-frame offsets for EFFECT_DAODANEX, with columns unflipped x, y, flipped x, for its four
	 * frames.
	 */
	int[][] daodanexData = {
			{-14, -7, -2},
			{-29, -1, -2},
			{-32, -6, -1},
			{-36, -9, -1}};

	/**
	 * Set by the constructor to the most recently built instance, so it can be reached statically.
	 */
	static GEffect me;
	GData data;
	/**
	 * Taken from GCanvas.me in the constructor. All effect data arrays and the role's drawing are
	 * reached through it.
	 */
	GCanvas canvas;
	/**
	 * Taken from Engine.me. Only the EFFECT_DAOGUANG branch of InitEftData reads it; everything
	 * else goes through canvas.engine.
	 */
	Engine engine;

	public GEffect() {
		// GCanvas.me and Engine.me are read here, so both must already exist when this constructor
		// runs; otherwise canvas or engine stays null.
		me = this;
		this.canvas = GCanvas.me;
		this.engine = Engine.me;
		// All six lists start empty. Records are added only by the Add methods and by the draw
		// cases that spawn follow-up effects.
		this.vEffect = new Vector();
		this.vShot = new Vector();
		this.vItem = new Vector();
		this.vNum = new Vector();
		this.vHited = new Vector();
		this.vWord = new Vector();
	}

	//	静态数据
	public void InitStayEffectData() {
		// Preloads clip and frame data for sixteen effect ids. The draw methods index
		// effectClipData and effectFrameData directly, so an id missing from this list has to be
		// loaded with InitEftData before its first draw.
		InitEftData(EFFECT_BAOZHA);
		InitEftData(EFFECT_FLOG1);
		InitEftData(EFFECT_FLOG2);
		InitEftData(EFFECT_GUN_JG);
		InitEftData(EFFECT_GUN_DAODAN);
		InitEftData(EFFECT_DAODANEX);
		InitEftData(EFFECT_HIT);
		InitEftData(EFFECT_HIT2);
		InitEftData(EFFECT_JIGUAN);
		InitEftData(EFFECT_RUSH1);
		InitEftData(EFFECT_RUSH2);
		InitEftData(EFFECT_RUSH3);
		InitEftData(EFFECT_STAR);
		InitEftData(EFFECT_WHEEL);
		InitEftData(EFFECT_WZTSKILL3);
		InitEftData(EFFECT_BOMBAIM);
	}

	//	数据
	public void InitEftData(int id) {
		String temp = null;
		if (canvas.data.effectClipData[id] != null) {
		}
		// EFFECT_DAOGUANG is loaded into the static GData.dgClipData/dgFrameData through
		// readClipData/readFrameData instead of the per-id arrays, so its slot in effectClipData
		// is left as it was.
		if (id == EFFECT_DAOGUANG) {
			GData.dgClipData = engine.readClipData("/data/e/e" + id + "_c.dat");
			GData.dgFrameData = engine.readFrameData("/data/e/e" + id + "_f.dat");
		} else {
			// Every other id is loaded by path. For example, id 6 reads /data/e/e6_c.dat for clip
			// data and /data/e/e6_f.dat for frame data. A later call for the same id replaces the
			// earlier arrays.
			temp = "/data/e/e" + id + "_c.dat";
			canvas.data.effectClipData[id] = canvas.engine.readShortTwo(temp);
			temp = "/data/e/e" + id + "_f.dat";
			canvas.data.effectFrameData[id] = canvas.engine.readShortTwo(temp);
		}
	}

	//	释放所有特效
	public void FreeAllVector() {
		// Clears every effect, shot, item, number, ring and word at once. Records in progress are
		// dropped without their end-of-life actions, such as follow-up explosions or the
		// isJiguan/isGunFire resets.
		vEffect.removeAllElements();
		vShot.removeAllElements();
		vItem.removeAllElements();
		vNum.removeAllElements();
		vHited.removeAllElements();
		vWord.removeAllElements();
	}

	//	添加道具
	public void AddItem(
			int type, int x, int y, int index, int time, int lev, int speedx, int speedy) {
		// Builds one vItem record. ITEM_INDEX is the caller's starting step, which DrawItem uses
		// both as the coin bounce index (0..6) and to stop movement once it reaches 6.
		int[] temp = new int[12];
		temp[ITEM_TYPE] = type;
		temp[ITEM_X] = x;
		temp[ITEM_Y] = y;
		temp[ITEM_INDEX] = index;
		temp[ITEM_TIME] = time;
		temp[ITEM_LEV] = lev;
		temp[ITEM_HITX] = x;
		temp[ITEM_HITY] = y;
		switch (type) {
			case ITEM_POWER:
				// Power and energy hit widths are a third of their image width, while the coin
				// uses its full width; for example, a 48-pixel-wide image 71 gives a 16-pixel hit
				// width. Any other type keeps a 0 by 0 hit size.
				temp[ITEM_HITW] = Tools.getImage(71).getWidth() / 3;
				temp[ITEM_HITH] = Tools.getImage(71).getHeight();
				break;
			case ITEM_ENEGY:
				temp[ITEM_HITW] = Tools.getImage(70).getWidth() / 3;
				temp[ITEM_HITH] = Tools.getImage(70).getHeight();
				break;
			case ITEM_COIN:
				temp[ITEM_HITW] = Tools.getImage(69).getWidth();
				temp[ITEM_HITH] = Tools.getImage(69).getHeight();
				break;
		}
		// Both speeds are handed to role.ItemMove on every moving frame in DrawItem.
		temp[ITEM_SPEEDX] = speedx;
		temp[ITEM_SPEEDY] = speedy;
		vItem.addElement(temp);
	}

	//	添加移动射击类特效
	public void AddShot(int type, int x, int y, int speedX, int speedY, int index, int damage, int ex, int lev, int status) {
		// w and h default to 0, so shot types not listed below start with no hit size until their
		// draw case sets SHOT_W/SHOT_H. For example, an EFFECT_DAODAN shot starts at 35 by 3.
		int w = 0, h = 0;
		int[] tmp = new int[12];
		switch (type) {
			case EFFECT_DAODAN://飞刀子弹
				w = 35;
				h = 3;
				break;
			case EFFECT_FIREBALL://火球
				w = 50;
				h = 50;
				break;
			case EFFECT_GUN_DAODAN://普通飞刀
				w = 26;
				h = 80;
				break;
			case EFFECT_HZZSKILL2://子剑
				w = 14;
				h = 7;
				break;
			case EFFECT_HZZSKILL3://贺兹左技能
				w = 30;
				h = 10;
				break;
			case EFFECT_ZIDAN2://孝子子弹
				w = 14;
				h = 4;
				break;
			case EFFECT_PAODAN:
				w = 24;
				h = 70;
				break;
			case EFFECT_TANKATT2:
				w = 20;
				h = 10;
				break;
		}
		// Arguments are copied in slot order. status and ex keep per-type meanings, described at
		// each case in DrawShot.
		tmp[SHOT_TYPE] = type;
		tmp[SHOT_X] = x;
		tmp[SHOT_Y] = y;
		tmp[SHOT_W] = w;
		tmp[SHOT_H] = h;
		tmp[SHOT_SPEEDX] = speedX;
		tmp[SHOT_SPEEDY] = speedY;
		tmp[SHOT_INDEX] = index;
		tmp[SHOT_DAMAGE] = damage;
		tmp[SHOT_EX] = ex;
		tmp[SHOT_LEV] = lev;
		tmp[SHOT_STATUS] = status;
		vShot.addElement(tmp);
	}

	//	招蜂引蝶
	public void DrawzdFire(int index, int x, int y, int trans, int lev) {
		// Row 0 of GRole.addXY holds the x offset for each of the four frames, chosen by facing:
		// trans 0 takes the larger negative offsets, any other value the small ones. index must be
		// 0..3 because only those four slots are filled.
		if (trans == 0) {
			GRole.addXY[0][0] = -29;
			GRole.addXY[0][1] = -19;
			GRole.addXY[0][2] = -23;
			GRole.addXY[0][3] = -18;
		} else {
			GRole.addXY[0][0] = -4;
			GRole.addXY[0][1] = -1;
			GRole.addXY[0][2] = 0;
			GRole.addXY[0][3] = 0;
		}
		// Row 1 holds the y offsets, the same for both facings.
		GRole.addXY[1][0] = 12;
		GRole.addXY[1][1] = 14;
		GRole.addXY[1][2] = 10;
		GRole.addXY[1][3] = 10;
		// Draws image 60 with the EFFECT_ZIDAN2 clip data. trans is narrowed to 0 or 1 for the
		// flip argument, so any non-zero trans acts like 1.
		canvas.engine.role.DrawFrame_ex(60, canvas.data.effectClipData[EFFECT_ZIDAN2],
				x + GRole.addXY[0][index], y + GRole.addXY[1][index],
				index, 36, (trans == 0 ? 0 : 1), lev);
	}

	//	添加保持类特效
	public void AddEffect(int type, int x, int y, int lev, int index, int status) {
		// Appends one vEffect record that DrawEffect picks up on its next call, starting at step
		// index. The meaning of status depends on type.
		int[] temp = new int[6];
		temp[EFT_TYPE] = type;
		temp[EFT_X] = x;
		temp[EFT_Y] = y;
		temp[EFT_LEV] = lev;
		temp[EFT_INDEX] = index;
		temp[EFT_STATUS] = status;
		vEffect.addElement(temp);
	}

	//	天雷醉
	public void DrawRush3(int index, int x, int y, int trans, int lev) {
		// trans 0 draws unflipped, passing 20 as the argument after the frame index; any other
		// trans draws flipped and passes 24. Image 46 and the EFFECT_RUSH3 clip data are used
		// either way.
		if (trans == 0) {
			canvas.engine.role.DrawFrame_ex(46, canvas.data.effectClipData[EFFECT_RUSH3],
					x, y, index, 20, 0, lev);
		} else {
			canvas.engine.role.DrawFrame_ex(46, canvas.data.effectClipData[EFFECT_RUSH3],
					x, y, index, 24, 1, lev);
		}
	}

	//	左右斩
	public void DrawRush1(int index, int x, int y, int trans, int lev) {
		// Same pattern as DrawRush3, with image 44 and the EFFECT_RUSH1 clip data: trans 0 passes
		// 36 and flip 0, and any other trans passes 40 and flip 1.
		if (trans == 0) {
			canvas.engine.role.DrawFrame_ex(44, canvas.data.effectClipData[EFFECT_RUSH1],
					x, y, index, 36, 0, lev);
		} else {
			canvas.engine.role.DrawFrame_ex(44, canvas.data.effectClipData[EFFECT_RUSH1],
					x, y, index, 40, 1, lev);
		}
	}

	//	添加文本特效
	public void AddWord(int type, int x, int y, int speedX, int speedY, int index, int lev, int num1, int num2, int num3) {
		// Packs ten values into a vWord record. DrawVWord removes the record when its step equals
		// 15, so index must start below 15 for the record ever to leave the list.
		int[] tmp = new int[10];
		tmp[WORD_TYPE] = type;
		tmp[WORD_X] = x;
		tmp[WORD_Y] = y;
		tmp[WORD_SPEEDX] = speedX;
		tmp[WORD_SPEEDY] = speedY;
		tmp[WORD_INDEX] = index;
		tmp[WORD_LEV] = lev;
		tmp[WORD_NUM1] = num1;
		tmp[WORD_NUM2] = num2;
		tmp[WORD_NUM3] = num3;
		vWord.addElement(tmp);
	}

	//	上下斩
	public void DrawRush2(int index, int x, int y, int trans, int lev) {
		// Same pattern with image 45 and the EFFECT_RUSH2 clip data: 36 and flip 0 for trans 0,
		// otherwise 40 and flip 1.
		if (trans == 0) {
			canvas.engine.role.DrawFrame_ex(45, canvas.data.effectClipData[EFFECT_RUSH2],
					x, y, index, 36, 0, lev);
		} else {
			canvas.engine.role.DrawFrame_ex(45, canvas.data.effectClipData[EFFECT_RUSH2],
					x, y, index, 40, 1, lev);
		}
	}

	//	绘制闪烁的矩形框
	void DrawFlashRect(int x, int y, int w, int h, int color, int lev) {
		// The game time modulo 4 picks one of four ring patterns, so the box pulses outward every
		// four frames. The phases are: the base rectangle; the base plus a ring 3 pixels out; the
		// 3- and 6-pixel rings; then the 6-pixel ring alone. For example, w 50 at phase 2 queues
		// widths 56 and 62.
		switch (GCanvas.gameTime % 4) {
			case 0:
				// Coordinates are shifted by Tools.setOffX/setOffY before queuing, so x and y are
				// given relative to that offset.
				Tools.addObject((byte) 1, Tools.setOffX + x, Tools.setOffY + y, w, h, false, 20, color, lev);
				break;
			case 1:
				Tools.addObject((byte) 1, Tools.setOffX + x, Tools.setOffY + y, w, h, false, 20, color, lev);
				Tools.addObject((byte) 1, Tools.setOffX + x - 3, Tools.setOffY + y - 3, w + 6, h + 6, false, 20, color, lev);
				break;
			case 2:
				Tools.addObject((byte) 1, Tools.setOffX + x - 3, Tools.setOffY + y - 3, w + 6, h + 6, false, 20, color, lev);
				Tools.addObject((byte) 1, Tools.setOffX + x - 6, Tools.setOffY + y - 6, w + 12, h + 12, false, 20, color, lev);
				break;
			case 3:
				Tools.addObject((byte) 1, Tools.setOffX + x - 6, Tools.setOffY + y - 6, w + 12, h + 12, false, 20, color, lev);
				break;
		}
	}

	//	双色血条
	void Add2Hited(int x, int y, int len, int lev) {
		// Queues two rings with the same position, length and colour, differing only in the isTran
		// flag (0 then 1). Both start at step 0.
		AddHited(x, y, len, 0x50EDF3, 0, 0, lev);
		AddHited(x, y, len, 0x50EDF3, 1, 0, lev);
	}

	//	被打动画
	void AddHited(int x, int y, int len, int color, int isTran, int index, int lev) {
		// index is the starting step. DrawHited removes the record when the step equals 3, so it
		// should start at 0, 1 or 2.
		int[] temp = new int[7];
		temp[HITED_X] = x;
		temp[HITED_Y] = y;
		temp[HITED_LEN] = len;
		temp[HITED_COLOR] = color;
		temp[HITED_ISTRAN] = isTran;
		temp[HITED_INDEX] = index;
		temp[HITED_LEV] = lev;
		vHited.addElement(temp);
	}

	//	飘字
	void AddNum(int number, int x, int y, int dir, int type) {
		int[] temp = new int[6];
		temp[NUM_NUMBER] = number;
		temp[NUM_X] = x;
		temp[NUM_Y] = y;
		// The step always starts at 0, so DrawNum plays its full six-frame rise-and-fall path.
		temp[NUM_INDEX] = 0;
		temp[NUM_DIR] = dir;
		temp[NUM_TYPE] = type;
		vNum.addElement(temp);
	}

	//	绘制星
	void DrawItemStar(int index, int x, int y, int h, int lev) {
		// Only the first two x offsets are filled, so index must be 0 or 1; DrawItem passes the
		// game time modulo 2. The star is drawn h pixels below y: DrawItem passes -7 for power and
		// energy and 0 for coins.
		GRole.addXY[0][0] = -10;
		GRole.addXY[0][1] = -10;
		Tools.DrawFrame_new(50, canvas.data.effectFrameData[EFFECT_STAR], canvas.data.effectClipData[EFFECT_STAR],
				x + GRole.addXY[0][index], y + h, index, false, lev);
	}

	//	绘制飞行特效
	public void DrawShot() {
		int[] temp = null;
		// Walks the list from the end, so removeElementAt(i) never skips a record. Shots appended
		// by AddShot during this pass land beyond i and are first drawn on the next call.
		for (int i = vShot.size() - 1; i >= 0; i--) {
			temp = (int[]) vShot.elementAt(i);
			// The locals are snapshots taken before this frame's update. Each case therefore draws
			// at the old position, and its writes to temp take effect next frame.
			int type = temp[SHOT_TYPE];
			int x = temp[SHOT_X];
			int y = temp[SHOT_Y];
			int speedx = temp[SHOT_SPEEDX];
			int speedy = temp[SHOT_SPEEDY];
			int index = temp[SHOT_INDEX];
			int ex = temp[SHOT_EX];
			int lev = temp[SHOT_LEV];
			int status = temp[SHOT_STATUS];

			switch (type) {
				case EFFECT_BAOZHA:////////////////////////////////////////////////////////////////爆炸
					// Plays five explosion frames. Only frame 1 carries a 40 by 40 hit size, so
					// the blast can hit on that one frame. The fifth increment removes the record.
					Tools.DrawFrame_new(19, canvas.data.effectFrameData[EFFECT_BAOZHA], canvas.data.effectClipData[EFFECT_BAOZHA],
							x + BaozhaSetXY[index][0], y + BaozhaSetXY[index][1], index, false, lev);
					if (index == 1) {
						temp[SHOT_W] = 40;
						temp[SHOT_H] = 40;
					} else {
						temp[SHOT_W] = 0;
						temp[SHOT_H] = 0;
					}
					if (++temp[SHOT_INDEX] >= 5) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_ZHADAN://////////////////////////////////////////////////////////////炸弹
					// SHOT_SPEEDY holds the landing y and is also passed as the draw level. Once y
					// has reached it, this frame spawns an EFFECT_BAOZHA shot there with the same
					// damage and removes the bomb.
					Tools.DrawFrame((short) 59, canvas.data.effectFrameData[EFFECT_ZHADAN], canvas.data.effectClipData[EFFECT_ZHADAN],
							x, y, index, false, speedy);
					if (temp[SHOT_Y] >= speedy) {
						AddShot(EFFECT_BAOZHA, temp[1], speedy, 0, 0, 0, temp[SHOT_DAMAGE], 0, speedy, 0);
						vShot.removeElementAt(i);
					} else {
						// Otherwise the frame loops 0..3, and x steps 10 pixels in the sign of
						// speedx. y changes by ex*ex - 2*ex: ex 0 gives 0, 1 gives -1, 2 gives 0,
						// 3 gives +3 and 4 gives +8, a short rise followed by an accelerating
						// fall.
						temp[SHOT_INDEX] = temp[SHOT_INDEX] + 1 > 3 ? 0 : temp[SHOT_INDEX] + 1;
						temp[SHOT_X] += (speedx > 0 ? 10 : -10);
						temp[SHOT_Y] += ex * ex - ex * 2;
						// ex grows only while the bomb is above the landing line. Reaching the
						// line clamps y, so the next frame's test fires the explosion.
						if (temp[SHOT_Y] < speedy) {
							temp[SHOT_EX]++;
						} else {
							temp[SHOT_Y] = speedy;
						}
					}
					break;
				case EFFECT_SKILL1://////////////////////////////////////////////////////////////毒刀
					// GRole.Motion maps each of the ten steps to an animation frame, so frames 3
					// and 2 repeat around the peak. The table is refilled before drawing because
					// every other case overwrites the same shared array.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 3;
					GRole.Motion[3] = 2;
					GRole.Motion[4] = 3;
					GRole.Motion[5] = 4;
					GRole.Motion[6] = 3;
					GRole.Motion[7] = 2;
					GRole.Motion[8] = 5;
					GRole.Motion[9] = 6;
					// Steps 2 and 6 get a 165 by 90 hit size; all others get zero.
					switch (index) {
						case 2:
						case 6:
							temp[SHOT_W] = 165;
							temp[SHOT_H] = 90;
							break;
						default:
							temp[SHOT_W] = 0;
							temp[SHOT_H] = 0;
							break;
					}
					// ex picks the flipped x column of skill1Data and the flip flag. The draw
					// level here comes from SHOT_SPEEDY, not SHOT_LEV.
					Tools.DrawFrame_new(47, canvas.data.effectFrameData[EFFECT_SKILL1], canvas.data.effectClipData[EFFECT_SKILL1],
							x + (ex == 0 ? skill1Data[index][0] : skill1Data[index][2]), y + skill1Data[index][1],
							GRole.Motion[index], (ex != 0), speedy);
					// Removed after its tenth frame, when the step reaches 10.
					if (++temp[SHOT_INDEX] == 10) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_SKILL2://////////////////////////////////////////////////////////////分身火
					// Hit size is 40 by 80 on the first step only. The record ends when the step
					// reaches 5, matching the five SkillSetXY entries.
					Tools.DrawFrame_new(49, canvas.data.effectFrameData[EFFECT_SKILL2], canvas.data.effectClipData[EFFECT_SKILL2],
							x + SkillSetXY[index], y, index, false, speedy);
					if (temp[SHOT_INDEX] == 0) {
						temp[SHOT_W] = 40;
						temp[SHOT_H] = 80;
					} else {
						temp[SHOT_W] = 0;
						temp[SHOT_H] = 0;
					}
					if (++temp[SHOT_INDEX] == 5) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_FIREBALL://////////////////////////////////////////////////////////////火箭筒炸弹
					// The frame follows the game time modulo 4 rather than the shot's own step, so
					// two fireballs fired on different frames animate in sync. ex selects one of
					// two x offset sets and the flip flag.
					if (ex == 0) {
						GRole.addXY[0][0] = -18;
						GRole.addXY[0][1] = -21;
						GRole.addXY[0][2] = -23;
						GRole.addXY[0][3] = -25;
					} else {
						GRole.addXY[0][0] = -47;
						GRole.addXY[0][1] = -43;
						GRole.addXY[0][2] = -38;
						GRole.addXY[0][3] = -33;
					}
					GRole.addXY[1][0] = 15;
					GRole.addXY[1][1] = 12;
					GRole.addXY[1][2] = 16;
					GRole.addXY[1][3] = 24;
					Tools.DrawFrame_new(26, canvas.data.effectFrameData[EFFECT_FIREBALL], canvas.data.effectClipData[EFFECT_FIREBALL],
							x + GRole.addXY[0][GCanvas.gameTime % 4],
							y + GRole.addXY[1][GCanvas.gameTime % 4],
							GCanvas.gameTime % 4, ex != 0, lev);
					// Moves by SHOT_SPEEDX each frame and uses SHOT_STATUS as its life counter. It
					// is removed when that counter reaches 20, for example after 20 frames from a
					// status of 0.
					temp[SHOT_X] += temp[SHOT_SPEEDX];
					if (++temp[SHOT_STATUS] == 20) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_DAODAN://////////////////////////////////////////////////////////////飞刀
					// Alternates frames 0 and 1 with the game time, bobbing y by 2 or 4 pixels. It
					// lives until SHOT_INDEX reaches 10 or more.
					Tools.DrawFrame((short) 22, canvas.data.effectFrameData[EFFECT_DAODAN], canvas.data.effectClipData[EFFECT_DAODAN],
							x, y + (GCanvas.gameTime % 2 == 0 ? 2 : 4),
							GCanvas.gameTime % 2, ex != 0, speedy);
					temp[SHOT_X] += temp[SHOT_SPEEDX];
					if (++temp[SHOT_INDEX] >= 10) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_GUN_DAODAN://////////////////////////////////////////////////////////////普刀
					// SHOT_STATUS toggles 0, 1, 0, 1 and picks both the frame and the offset
					// column. The draw uses the status read before the toggle, so a record added
					// with status 0 shows frame 0 first.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					if (ex == 0) {
						GRole.addXY[0][0] = GRole.addXY[0][1] = 0;
					} else {
						GRole.addXY[0][0] = -18;
						GRole.addXY[0][1] = -32;
					}
					GRole.addXY[1][0] = 8;
					GRole.addXY[1][1] = 8;
					temp[SHOT_X] += temp[SHOT_SPEEDX];
					temp[SHOT_STATUS] = (temp[SHOT_STATUS] + 1 > 1 ? 0 : temp[SHOT_STATUS] + 1);
					Tools.DrawFrame_new(29, canvas.data.effectFrameData[EFFECT_GUN_DAODAN], canvas.data.effectClipData[EFFECT_GUN_DAODAN],
							x + GRole.addXY[0][status], y + GRole.addXY[1][status],
							GRole.Motion[status], (ex != 0), lev);
					// Ten frames of life, moving SHOT_SPEEDX per frame.
					if (++temp[SHOT_INDEX] >= 10) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_ZIDAN2://////////////////////////////////////////////////////////////孝子子弹
					// Always draws frame 4 and uses SHOT_SPEEDY as its draw level. It lives ten
					// frames.
					Tools.DrawFrame((short) 60, canvas.data.effectFrameData[EFFECT_ZIDAN2], canvas.data.effectClipData[EFFECT_ZIDAN2],
							x, y, 4,
							(ex != 0), speedy);
					temp[SHOT_X] += temp[SHOT_SPEEDX];
					if (++temp[SHOT_INDEX] >= 10) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_RAY://////////////////////////////////////////////////////////////极光
					// Seventeen steps remap to frames 1 through 19, with frame 9 reused at step
					// 13. Row 0 offsets depend on facing; row 1 does not.
					GRole.Motion[0] = 1;
					GRole.Motion[1] = 2;
					GRole.Motion[2] = 3;
					GRole.Motion[3] = 4;
					GRole.Motion[4] = 8;
					GRole.Motion[5] = 9;
					GRole.Motion[6] = 10;
					GRole.Motion[7] = 11;
					GRole.Motion[8] = 13;
					GRole.Motion[9] = 12;
					GRole.Motion[10] = 15;
					GRole.Motion[11] = 14;
					GRole.Motion[12] = 16;
					GRole.Motion[13] = 9;
					GRole.Motion[14] = 17;
					GRole.Motion[15] = 18;
					GRole.Motion[16] = 19;
					if (ex == 0) {
						GRole.addXY[0][0] = -5;
						GRole.addXY[0][1] = -10;
						GRole.addXY[0][2] = -11;
						GRole.addXY[0][3] = -14;
						GRole.addXY[0][4] = -63;
						GRole.addXY[0][5] = -108;
						GRole.addXY[0][6] = -144;
						GRole.addXY[0][7] = -173;
						GRole.addXY[0][8] = -174;
						GRole.addXY[0][9] = -171;
						GRole.addXY[0][10] = -174;
						GRole.addXY[0][11] = -171;
						GRole.addXY[0][12] = -174;
						GRole.addXY[0][13] = -109;
						GRole.addXY[0][14] = -63;
						GRole.addXY[0][15] = -49;
						GRole.addXY[0][16] = -54;
					} else {
						GRole.addXY[0][0] = -6;
						GRole.addXY[0][1] = -10;
						GRole.addXY[0][2] = -11;
						GRole.addXY[0][3] = -3;
						GRole.addXY[0][4] = -12;
						GRole.addXY[0][5] = -10;
						GRole.addXY[0][6] = -7;
						GRole.addXY[0][7] = -10;
						GRole.addXY[0][8] = -10;
						GRole.addXY[0][9] = -12;
						GRole.addXY[0][10] = -9;
						GRole.addXY[0][11] = -13;
						GRole.addXY[0][12] = -9;
						GRole.addXY[0][13] = -9;
						GRole.addXY[0][14] = -11;
						GRole.addXY[0][15] = -7;
						GRole.addXY[0][16] = -5;
					}
					GRole.addXY[1][0] = 6;
					GRole.addXY[1][1] = 9;
					GRole.addXY[1][2] = 10;
					GRole.addXY[1][3] = 6;
					GRole.addXY[1][4] = 12;
					GRole.addXY[1][5] = 16;
					GRole.addXY[1][6] = 16;
					GRole.addXY[1][7] = 16;
					GRole.addXY[1][8] = 16;
					GRole.addXY[1][9] = 16;
					GRole.addXY[1][10] = 16;
					GRole.addXY[1][11] = 16;
					GRole.addXY[1][12] = 16;
					GRole.addXY[1][13] = 16;
					GRole.addXY[1][14] = 13;
					GRole.addXY[1][15] = 7;
					GRole.addXY[1][16] = 5;
					// Steps 7 and 10 get a 180 by 90 hit size; the rest get zero.
					switch (index) {
						case 7:
						case 10:
							temp[SHOT_W] = 180;
							temp[SHOT_H] = 90;
							break;
						default:
							temp[SHOT_W] = 0;
							temp[SHOT_H] = 0;
							break;
					}
					Tools.DrawFrame_new(42, canvas.data.effectFrameData[EFFECT_RAY],
							canvas.data.effectClipData[EFFECT_RAY],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], (ex != 0), lev);
					// Removed when the step reaches 17, one past the last filled table slot.
					if (++temp[SHOT_INDEX] == 17) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_HZZSKILL2://////////////////////////////////////////////////////闪电
					// Falls along SHOT_SPEEDX/SHOT_SPEEDY while SHOT_INDEX holds the ground y
					// rather than a frame count. Frame 3 is drawn every time.
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[EFFECT_HZZSKILL2], canvas.data.effectClipData[EFFECT_HZZSKILL2],
							x, y, 3, (ex != 0), lev);
					temp[SHOT_X] += temp[SHOT_SPEEDX];
					temp[SHOT_Y] += temp[SHOT_SPEEDY];
					// On reaching or passing the ground, the landing x is traced back along the
					// path by the overshoot. With speedx 6, speedy 8, ground 100 and y now 105,
					// (100 - 105) * 6 / 8 truncates to -3. A flipped shot adds SHOT_W (14 from
					// AddShot). The follow-up EFFECT_HZZSKILL2EX takes ex as its status, so it
					// keeps the same facing.
					if (temp[SHOT_Y] >= index) {
						AddEffect(EFFECT_HZZSKILL2EX,
								(index - temp[SHOT_Y]) * speedx / speedy + temp[SHOT_X] + (ex == 0 ? 0 : temp[SHOT_W]),
								index, lev, 0, ex);
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_HZZSKILL3:////////////////////////////////////////////////////离子炮
					// SHOT_INDEX stays fixed for this type and picks which pair of frames
					// alternates with the game-time parity: 0/1, 2/3, 4/5, 6/7 or 16/17. Values
					// outside 0..4 draw nothing but the shot still moves.
					switch (index) {
						case 0:
							if (GCanvas.gameTime % 2 == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_0[0][1]), y + hzzs3_0[0][0],
										0, (ex != 0), lev);
							} else {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_0[1][1]), y + hzzs3_0[1][0],
										1, (ex != 0), lev);
							}
							break;
						case 1:
							if (GCanvas.gameTime % 2 == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_1[0][1]), y + hzzs3_1[0][0],
										2, (ex != 0), lev);
							} else {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_1[1][1]), y + hzzs3_1[1][0],
										3, (ex != 0), lev);
							}
							break;
						case 2:
							if (GCanvas.gameTime % 2 == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_2[0][1]), y + hzzs3_2[0][0],
										4, (ex != 0), lev);
							} else {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_2[1][1]), y + hzzs3_2[1][0],
										5, (ex != 0), lev);
							}
							break;
						case 3:
							if (GCanvas.gameTime % 2 == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_3[0][1]), y + hzzs3_3[0][0],
										6, (ex != 0), lev);
							} else {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_3[1][1]), y + hzzs3_3[1][0],
										7, (ex != 0), lev);
							}
							break;
						case 4:
							if (GCanvas.gameTime % 2 == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_4[1][1]), y + hzzs3_4[1][0],
										16, (ex != 0), lev);
							} else {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_4[0][1]), y + hzzs3_4[0][0],
										17, (ex != 0), lev);
							}
							break;
					}
					// Moves by both speeds and counts its life in SHOT_STATUS. At 6 it leaves an
					// EFFECT_BAOZHA effect at the position drawn this frame, not the one it just
					// moved to.
					temp[SHOT_X] += temp[SHOT_SPEEDX];
					temp[SHOT_Y] += temp[SHOT_SPEEDY];
					if (++temp[SHOT_STATUS] >= 6) {
						AddEffect(EFFECT_BAOZHA, x, y, lev, 0, 0);
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_BOMB://////////////////////////////////////////////////////小子弹
					// Draws with the step from before this frame's update. SHOT_INDEX saturates at
					// 2, so from a start of 0 only the first frame drifts 2 pixels sideways and
					// drops 15. After that the bomb falls by status*status/4 + 2, giving 2, 2, 3,
					// 4 and 6 pixels for status 0 to 4. Every drop is clamped to SHOT_SPEEDY, the
					// landing y.
					Tools.DrawFrame((short) 20, canvas.data.effectFrameData[EFFECT_BOMB], canvas.data.effectClipData[EFFECT_BOMB],
							x, y, index, (ex != 0), lev);
					temp[SHOT_INDEX] = Math.min(2, temp[SHOT_INDEX] + 1);
					if (temp[SHOT_INDEX] == 2) {
						temp[SHOT_Y] = Math.min(temp[SHOT_Y] + temp[SHOT_STATUS] * temp[SHOT_STATUS] / 4 + 2, temp[SHOT_SPEEDY]);
						temp[SHOT_STATUS]++;
					} else {
						temp[SHOT_X] += (ex == 0 ? -2 : 2);
						temp[SHOT_Y] = Math.min(temp[SHOT_Y] + 15, temp[SHOT_SPEEDY]);
					}
					//	落地后散成三个爆炸
					if (temp[SHOT_Y] == temp[SHOT_SPEEDY]) {
						// The three blasts sit 10 left and 5 up, 10 right, and 10 down from the
						// landing point. Each is one level above the bomb and carries the full
						// damage.
						AddShot(EFFECT_BAOZHA, temp[SHOT_X] - 10, temp[SHOT_Y] - 5, 0, 0, 0, temp[SHOT_DAMAGE], 0, lev + 1, 0);
						AddShot(EFFECT_BAOZHA, temp[SHOT_X] + 10, temp[SHOT_Y], 0, 0, 0, temp[SHOT_DAMAGE], 0, lev + 1, 0);
						AddShot(EFFECT_BAOZHA, temp[SHOT_X], temp[SHOT_Y] + 10, 0, 0, 0, temp[SHOT_DAMAGE], 0, lev + 1, 0);
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_XIEZIJG://////////////////////////////////////////////////////谢子激光
					// Ten steps over five frames. Steps whose frame is 2 (steps 3, 5 and 7) get an
					// 80 by 60 hit size.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 0;
					GRole.Motion[3] = 2;
					GRole.Motion[4] = 3;
					GRole.Motion[5] = 2;
					GRole.Motion[6] = 3;
					GRole.Motion[7] = 2;
					GRole.Motion[8] = 4;
					GRole.Motion[9] = 1;
					if (ex == 0) {
						GRole.addXY[0][0] = -4;
						GRole.addXY[0][1] = -4;
						GRole.addXY[0][2] = -5;
						GRole.addXY[0][3] = -56;
						GRole.addXY[0][4] = -55;
						GRole.addXY[0][5] = -56;
						GRole.addXY[0][6] = -55;
						GRole.addXY[0][7] = -56;
						GRole.addXY[0][8] = -55;
						GRole.addXY[0][9] = -3;
					} else {
						GRole.addXY[0][0] = -6;
						GRole.addXY[0][1] = -4;
						GRole.addXY[0][2] = -5;
						GRole.addXY[0][3] = -5;
						GRole.addXY[0][4] = -4;
						GRole.addXY[0][5] = -5;
						GRole.addXY[0][6] = -4;
						GRole.addXY[0][7] = -5;
						GRole.addXY[0][8] = -4;
						GRole.addXY[0][9] = -4;
					}
					GRole.addXY[1][0] = 4;
					GRole.addXY[1][1] = 4;
					GRole.addXY[1][2] = 5;
					GRole.addXY[1][3] = 39;
					GRole.addXY[1][4] = 38;
					GRole.addXY[1][5] = 39;
					GRole.addXY[1][6] = 38;
					GRole.addXY[1][7] = 39;
					GRole.addXY[1][8] = 38;
					GRole.addXY[1][9] = 3;
					if (GRole.Motion[index] == 2) {
						temp[SHOT_W] = 80;
						temp[SHOT_H] = 60;
					} else {
						temp[SHOT_W] = 0;
						temp[SHOT_H] = 0;
					}
					// Each step also queues a bundle of parallel lines one level below the sprite,
					// with length and thickness set per step. Steps 3, 5 and 7 use the second
					// colour, and step 0 draws no lines.
					switch (index) {
						case 1:
							DrawNLine(x + (ex == 0 ? -5 : 0), y, x + (ex == 0 ? -21 : 15), y + 14, 6, 0xF8E8F8, lev - 1);
							break;
						case 2:
							DrawNLine(x + (ex == 0 ? -5 : 0), y, x + (ex == 0 ? -45 : 39), y + 33, 6, 0xF8E8F8, lev - 1);
							break;
						case 3:
						case 5:
						case 7:
							DrawNLine(x + (ex == 0 ? -5 : 0), y, x + (ex == 0 ? -46 : 40), y + 34, 6, 0xF060F0, lev - 1);
							break;
						case 4:
						case 6:
							DrawNLine(x + (ex == 0 ? -5 : 0), y, x + (ex == 0 ? -48 : 42), y + 34, 6, 0xF8E8F8, lev - 1);
							break;
						case 8:
							DrawNLine(x + (ex == 0 ? -3 : 0), y, x + (ex == 0 ? -45 : 41), y + 34, 3, 0xF8E8F8, lev - 1);
							break;
						case 9:
							DrawNLine(x + (ex == 0 ? -3 : 0), y, x + (ex == 0 ? -30 : 27), y + 22, 3, 0xF8E8F8, lev - 1);
							break;
					}
					Tools.DrawFrame_new(57, canvas.data.effectFrameData[EFFECT_XIEZIJG], canvas.data.effectClipData[EFFECT_XIEZIJG],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], (ex != 0), lev);
					// Ten frames of life.
					if (++temp[SHOT_INDEX] == 10) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_JIGUAN://////////////////////////////////////////////////////机关枪
					// Five steps, never flipped. Only step 2 maps to frame 7 and gets a 30 by 40
					// hit size.
					GRole.Motion[0] = 4;
					GRole.Motion[1] = 5;
					GRole.Motion[2] = 7;
					GRole.Motion[3] = 6;
					GRole.Motion[4] = 8;
					GRole.addXY[0][0] = -8;
					GRole.addXY[0][1] = -12;
					GRole.addXY[0][2] = -14;
					GRole.addXY[0][3] = -16;
					GRole.addXY[0][4] = -3;
					GRole.addXY[1][0] = 0;
					GRole.addXY[1][1] = 0;
					GRole.addXY[1][2] = 0;
					GRole.addXY[1][3] = 0;
					GRole.addXY[1][4] = -6;
					if (GRole.Motion[index] == 7) {
						temp[SHOT_W] = 30;
						temp[SHOT_H] = 40;
					} else {
						temp[SHOT_W] = 0;
						temp[SHOT_H] = 0;
					}
					Tools.DrawFrame_new(36, canvas.data.effectFrameData[EFFECT_JIGUAN], canvas.data.effectClipData[EFFECT_JIGUAN],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], false, lev);
					// On the fifth frame it clears canvas.engine.isJiguan as it removes itself.
					if (++temp[SHOT_INDEX] == 5) {
						canvas.engine.isJiguan = false;
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_TANKATT2:////////////////////////////////////////////////////////////王者坦克炮
					// SHOT_STATUS drives a launch-and-fall sequence, SHOT_INDEX alternates
					// sub-frames, and SHOT_LEV doubles as the ground y. Statuses 0 and 1 rise by
					// SHOT_SPEEDY per frame. Status 2 holds y and adds 5 to the speed. Statuses 3
					// and 4 fall, with the speed growing by 7, 9, 11, then 13 per frame.
					switch (status) {
						case 0:
							if (index == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_3[0][1]), y + hzzs3_3[0][0],
										6, (ex != 0), lev);
								temp[SHOT_INDEX] = 1;
								temp[SHOT_X] += temp[SHOT_SPEEDX];
								temp[SHOT_Y] -= temp[SHOT_SPEEDY];
							} else {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_3[1][1]), y + hzzs3_3[1][0],
										7, (ex != 0), lev);
								temp[SHOT_INDEX] = 0;
								temp[SHOT_STATUS] = 1;
								temp[SHOT_X] += temp[SHOT_SPEEDX];
								temp[SHOT_Y] -= temp[SHOT_SPEEDY];
							}
							break;
						// Example with a starting speed of 10: two frames at status 0 and one at
						// status 1 rise 30 pixels, and status 2 makes the speed 15. The falls are
						// then 15, 22, 31, 42 and 55 pixels, growing by 13 from then on.
						case 1:
							Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
									canvas.data.effectClipData[EFFECT_HZZSKILL3],
									x + (ex == 0 ? 0 : hzzs3_2[0][1]), y + hzzs3_2[0][0],
									4, (ex != 0), lev);
							temp[SHOT_STATUS] = 2;
							temp[SHOT_X] += temp[SHOT_SPEEDX];
							temp[SHOT_Y] -= temp[SHOT_SPEEDY];
							break;
						case 2:
							Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
									canvas.data.effectClipData[EFFECT_HZZSKILL3],
									x + (ex == 0 ? 0 : hzzs3_1[0][1]), y + hzzs3_1[0][0],
									2, (ex != 0), lev);
							temp[SHOT_STATUS] = 3;
							temp[SHOT_X] += temp[SHOT_SPEEDX];
							temp[SHOT_SPEEDY] += 5;
							break;
						case 3:
							if (index == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_0[0][1]), y + hzzs3_0[0][0],
										0, (ex != 0), lev);
								temp[SHOT_INDEX] = 1;
								temp[SHOT_X] += temp[SHOT_SPEEDX];
								temp[SHOT_Y] += temp[SHOT_SPEEDY];
								temp[SHOT_SPEEDY] += 7;
							} else {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_0[1][1]), y + hzzs3_0[1][0],
										1, (ex != 0), lev);
								temp[SHOT_INDEX] = 0;
								temp[SHOT_STATUS] = 4;
								temp[SHOT_X] += temp[SHOT_SPEEDX];
								temp[SHOT_Y] += temp[SHOT_SPEEDY];
								temp[SHOT_SPEEDY] += 9;
							}
							break;
						case 4:
							if (index == 0) {
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_4[1][1]), y + hzzs3_4[1][0],
										9, (ex != 0), lev);
								temp[SHOT_INDEX] = 1;
								temp[SHOT_X] += temp[SHOT_SPEEDX];
								temp[SHOT_Y] += temp[SHOT_SPEEDY];
								temp[SHOT_SPEEDY] += 11;
							} else {
								// In status 4, index 1 never resets, so every later frame repeats
								// this branch until y reaches lev - 2. The blast is placed at the
								// x drawn this frame, one level above the shot.
								Tools.DrawFrame_new(35, canvas.data.effectFrameData[EFFECT_HZZSKILL3],
										canvas.data.effectClipData[EFFECT_HZZSKILL3],
										x + (ex == 0 ? 0 : hzzs3_4[0][1]), y + hzzs3_4[0][0],
										8, (ex != 0), lev);
								temp[SHOT_X] += temp[SHOT_SPEEDX];
								temp[SHOT_Y] += temp[SHOT_SPEEDY];
								temp[SHOT_SPEEDY] += 13;
								if (temp[SHOT_Y] >= lev - 2) {
									AddEffect(EFFECT_BAOZHA, temp[SHOT_X] - speedx, lev - 2, lev + 1, 0, 0);
									vShot.removeElementAt(i);
								}
							}
							break;
					}
					break;
				case EFFECT_FLASHRECT:////////////////////////////////////////////////////////////方框闪烁
					//	STATUS 为 -1 时不限次数
					if (temp[SHOT_INDEX] == 3 && temp[SHOT_STATUS] != -1) {
						// The repeat count in SHOT_STATUS drops once per four-frame cycle, on step
						// 3. For example, status 2 falls to 1 at the first step 3 and to 0 at the
						// next, and the record is removed after that frame, eight frames in all. A
						// status of 0 is removed after the first frame.
						temp[SHOT_STATUS]--;
					}
					// SHOT_SPEEDX and SHOT_SPEEDY serve as the box width and height. The rings
					// step out 2 pixels at a time, unlike the 3 pixels in DrawFlashRect.
					switch (index) {
						case 0:
							Tools.addObject((byte) 1, Tools.setOffX + x, Tools.setOffY + y, speedx, speedy, false, 20, 0xff0000, lev);
							break;
						case 1:
							Tools.addObject((byte) 1, Tools.setOffX + x, Tools.setOffY + y, speedx, speedy, false, 20, 0xff0000, lev);
							Tools.addObject((byte) 1, Tools.setOffX + x - 2, Tools.setOffY + y - 2, speedx + 4, speedy + 4, false, 20, 0xff0000, lev);
							break;
						case 2:
							Tools.addObject((byte) 1, Tools.setOffX + x - 2, Tools.setOffY + y - 2, speedx + 4, speedy + 4, false, 20, 0xff0000, lev);
							Tools.addObject((byte) 1, Tools.setOffX + x - 4, Tools.setOffY + y - 4, speedx + 8, speedy + 8, false, 20, 0xff0000, lev);
							break;
						case 3:
							Tools.addObject((byte) 1, Tools.setOffX + x - 4, Tools.setOffY + y - 4, speedx + 8, speedy + 8, false, 20, 0xff0000, lev);
							break;
					}
					temp[SHOT_INDEX] = temp[SHOT_INDEX] + 1 > 3 ? 0 : temp[SHOT_INDEX] + 1;
					if (temp[SHOT_STATUS] <= 0 && temp[SHOT_STATUS] != -1) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_XIEZIDIAN:////////////////////////////////////////////////////////////谢子地雷
					// Drawn from image 54 with the EFFECT_WZTSKILL2 clip data. Of its ten steps,
					// steps 3 and 6 map to frame 3 and get a 60 by 15 hit size.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 2;
					GRole.Motion[3] = 3;
					GRole.Motion[4] = 4;
					GRole.Motion[5] = 2;
					GRole.Motion[6] = 3;
					GRole.Motion[7] = 4;
					GRole.Motion[8] = 2;
					GRole.Motion[9] = 0;
					if (ex == 0) {
						GRole.addXY[0][0] = -18;
						GRole.addXY[0][1] = -29;
						GRole.addXY[0][2] = -55;
						GRole.addXY[0][3] = -61;
						GRole.addXY[0][4] = -77;
						GRole.addXY[0][5] = -55;
						GRole.addXY[0][6] = -61;
						GRole.addXY[0][7] = -77;
						GRole.addXY[0][8] = -55;
						GRole.addXY[0][9] = -18;
					} else {
						GRole.addXY[0][0] = 0;
						GRole.addXY[0][1] = 1;
						GRole.addXY[0][2] = 0;
						GRole.addXY[0][3] = 0;
						GRole.addXY[0][4] = 2;
						GRole.addXY[0][5] = 0;
						GRole.addXY[0][6] = 0;
						GRole.addXY[0][7] = 2;
						GRole.addXY[0][8] = 0;
						GRole.addXY[0][9] = 0;
					}
					GRole.addXY[1][0] = 0;
					GRole.addXY[1][1] = -1;
					GRole.addXY[1][2] = 1;
					GRole.addXY[1][3] = 3;
					GRole.addXY[1][4] = 2;
					GRole.addXY[1][5] = 1;
					GRole.addXY[1][6] = 3;
					GRole.addXY[1][7] = 2;
					GRole.addXY[1][8] = 1;
					GRole.addXY[1][9] = 0;
					if (GRole.Motion[index] == 3) {
						temp[SHOT_W] = 60;
						temp[SHOT_H] = 15;
					} else {
						temp[SHOT_W] = 0;
						temp[SHOT_H] = 0;
					}
					Tools.DrawFrame_new(54, canvas.data.effectFrameData[EFFECT_WZTSKILL2], canvas.data.effectClipData[EFFECT_WZTSKILL2],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], ex != 0, lev);
					if (++temp[SHOT_INDEX] == 10) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_PAODAN://////////////////////////////////////////////////////////////法师炮弹
					// Queues image 38 with status as its byte argument, moves by SHOT_SPEEDX, and
					// lives 20 frames. Its 24 by 70 hit size from AddShot never changes.
					Tools.addObject(38, x, y, 36, (byte) status, lev);
					temp[SHOT_X] += temp[SHOT_SPEEDX];
					if (++temp[SHOT_INDEX] >= 20) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_QTZCAR_JG://////////////////////////////////////////////////////////清泰车激光
					// Eight steps drawn with the EFFECT_GUN_JG clip data. Step 4 maps to frame 7
					// and gets a 239 by 90 hit size. It also drops three EFFECT_WZTSKILL3 effects
					// 22, 45 and 70 pixels ahead in the facing direction, alternating 14 pixels
					// above and below.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 2;
					GRole.Motion[3] = 3;
					GRole.Motion[4] = 7;
					GRole.Motion[5] = 6;
					GRole.Motion[6] = 4;
					GRole.Motion[7] = 5;
					if (ex == 0) {
						GRole.addXY[0][0] = -29;
						GRole.addXY[0][1] = -38;
						GRole.addXY[0][2] = -55;
						GRole.addXY[0][3] = -117;
						GRole.addXY[0][4] = -239;
						GRole.addXY[0][5] = -239;
						GRole.addXY[0][6] = -124;
						GRole.addXY[0][7] = -102;
					} else {
						GRole.addXY[0][0] = 0;
						GRole.addXY[0][1] = -3;
						GRole.addXY[0][2] = -2;
						GRole.addXY[0][3] = -1;
						GRole.addXY[0][4] = -1;
						GRole.addXY[0][5] = -1;
						GRole.addXY[0][6] = 0;
						GRole.addXY[0][7] = 0;
					}
					GRole.addXY[1][0] = 10;
					GRole.addXY[1][1] = 12;
					GRole.addXY[1][2] = 17;
					GRole.addXY[1][3] = 23;
					GRole.addXY[1][4] = 8;
					GRole.addXY[1][5] = 7;
					GRole.addXY[1][6] = 4;
					GRole.addXY[1][7] = 1;
					if (GRole.Motion[index] == 7) {
						temp[SHOT_W] = 239;
						temp[SHOT_H] = 90;
					} else {
						temp[SHOT_W] = 0;
						temp[SHOT_H] = 0;
					}
					if (index == 4) {
						AddEffect(EFFECT_WZTSKILL3, x + (ex == 0 ? -22 : 22), y - 14, lev, 0, 0);
						AddEffect(EFFECT_WZTSKILL3, x + (ex == 0 ? -45 : 45), y + 14, lev, 0, 0);
						AddEffect(EFFECT_WZTSKILL3, x + (ex == 0 ? -70 : 70), y - 14, lev, 0, 0);
					}
					Tools.DrawFrame_new(30, canvas.data.effectFrameData[EFFECT_GUN_JG],
							canvas.data.effectClipData[EFFECT_GUN_JG],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], (ex != 0), lev);
					// After eight frames it clears canvas.engine.isGunFire.
					if (++temp[SHOT_INDEX] == 8) {
						vShot.removeElementAt(i);
						canvas.engine.isGunFire = false;
					}
					break;
				case EFFECT_DAODANBAOZHA://////////////////////////////////////////////////////////////黄金飞刀爆炸
					// Same five explosion frames as EFFECT_BAOZHA, but with a 120 by 120 hit size
					// on frame 1.
					Tools.DrawFrame_new(19, canvas.data.effectFrameData[EFFECT_BAOZHA], canvas.data.effectClipData[EFFECT_BAOZHA],
							x + BaozhaSetXY[index][0], y + BaozhaSetXY[index][1], index, false, lev);
					if (index == 1) {
						temp[SHOT_W] = 120;
						temp[SHOT_H] = 120;
					} else {
						temp[SHOT_W] = 0;
						temp[SHOT_H] = 0;
					}
					if (++temp[SHOT_INDEX] >= 5) {
						vShot.removeElementAt(i);
					}
					break;
				case EFFECT_RAYEX://////////////////////////////////////////////////////////////黄金飞刀极光
					// Ten steps reuse the later EFFECT_RAY frames and its clip data. Steps 3 and 6
					// get a 180 by 90 hit size, and the record ends at step 10.
					GRole.Motion[0] = 8;
					GRole.Motion[1] = 9;
					GRole.Motion[2] = 10;
					GRole.Motion[3] = 11;
					GRole.Motion[4] = 12;
					GRole.Motion[5] = 15;
					GRole.Motion[6] = 16;
					GRole.Motion[7] = 9;
					GRole.Motion[8] = 18;
					GRole.Motion[9] = 19;
					if (ex == 0) {
						GRole.addXY[0][0] = -63;
						GRole.addXY[0][1] = -108;
						GRole.addXY[0][2] = -144;
						GRole.addXY[0][3] = -173;
						GRole.addXY[0][4] = -171;
						GRole.addXY[0][5] = -174;
						GRole.addXY[0][6] = -174;
						GRole.addXY[0][7] = -109;
						GRole.addXY[0][8] = -49;
						GRole.addXY[0][9] = -54;
					} else {
						GRole.addXY[0][0] = -12;
						GRole.addXY[0][1] = -10;
						GRole.addXY[0][2] = -7;
						GRole.addXY[0][3] = -10;
						GRole.addXY[0][4] = -12;
						GRole.addXY[0][5] = -9;
						GRole.addXY[0][6] = -9;
						GRole.addXY[0][7] = -9;
						GRole.addXY[0][8] = -7;
						GRole.addXY[0][9] = -5;
					}
					GRole.addXY[1][0] = 12;
					GRole.addXY[1][1] = 16;
					GRole.addXY[1][2] = 16;
					GRole.addXY[1][3] = 16;
					GRole.addXY[1][4] = 16;
					GRole.addXY[1][5] = 16;
					GRole.addXY[1][6] = 16;
					GRole.addXY[1][7] = 16;
					GRole.addXY[1][8] = 7;
					GRole.addXY[1][9] = 5;
					switch (index) {
						case 3:
						case 6:
							temp[SHOT_W] = 180;
							temp[SHOT_H] = 90;
							break;
						default:
							temp[SHOT_W] = 0;
							temp[SHOT_H] = 0;
							break;
					}
					Tools.DrawFrame_new(42, canvas.data.effectFrameData[EFFECT_RAY],
							canvas.data.effectClipData[EFFECT_RAY],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], (ex != 0), lev);
					if (++temp[SHOT_INDEX] == 10) {
						vShot.removeElementAt(i);
					}
					break;
			}
		}
	}

	//	绘制保持类的特效
	void DrawEffect() {
		int[] temp = null;
		// Same backward walk as DrawShot, so removals skip no record. Effects added during the
		// pass, such as the blasts from EFFECT_DEADBOMB, first draw on the next call.
		for (int i = vEffect.size() - 1; i >= 0; i--) {
			temp = (int[]) vEffect.elementAt(i);
			int type = temp[EFT_TYPE];
			int x = temp[EFT_X];
			int y = temp[EFT_Y];
			int lev = temp[EFT_LEV];
			int index = temp[EFT_INDEX];
			int status = temp[EFT_STATUS];
			switch (type) {
				case EFFECT_BAOZHA://爆炸效果
					// Five frames; the step both indexes BaozhaSetXY and is the frame drawn.
					Tools.DrawFrame_new(19, canvas.data.effectFrameData[EFFECT_BAOZHA], canvas.data.effectClipData[EFFECT_BAOZHA],
							x + BaozhaSetXY[index][0], y + BaozhaSetXY[index][1],
							index, false, lev);
					if (++temp[EFT_INDEX] >= 5) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_HUOHUA:////////////////////////////////////////////////////扇子火花
					Tools.DrawFrame((short) 33, canvas.data.effectFrameData[EFFECT_HUOHUA], canvas.data.effectClipData[EFFECT_HUOHUA],
							x + HuoHuaSetXY[index][0], y + HuoHuaSetXY[index][1],
							index, false, lev);
					if (++temp[EFT_INDEX] >= 2) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_REDFLYATT:////////////////////////////////////////////////////////////血蜂
					// Nine steps. EFT_STATUS picks the facing for both the x offsets and the flip
					// flag.
					GRole.Motion[0] = 1;
					GRole.Motion[1] = 2;
					GRole.Motion[2] = 3;
					GRole.Motion[3] = 0;
					GRole.Motion[4] = 4;
					GRole.Motion[5] = 5;
					GRole.Motion[6] = 6;
					GRole.Motion[7] = 7;
					GRole.Motion[8] = 8;
					if (status == 0) {
						GRole.addXY[0][0] = -24;
						GRole.addXY[0][1] = -15;
						GRole.addXY[0][2] = -9;
						GRole.addXY[0][3] = -5;
						GRole.addXY[0][4] = -8;
						GRole.addXY[0][5] = -13;
						GRole.addXY[0][6] = -20;
						GRole.addXY[0][7] = -24;
						GRole.addXY[0][8] = -23;
					} else {
						GRole.addXY[0][0] = -31;
						GRole.addXY[0][1] = -20;
						GRole.addXY[0][2] = -11;
						GRole.addXY[0][3] = -5;
						GRole.addXY[0][4] = -9;
						GRole.addXY[0][5] = -11;
						GRole.addXY[0][6] = -15;
						GRole.addXY[0][7] = -15;
						GRole.addXY[0][8] = -18;
					}
					GRole.addXY[1][0] = 26;
					GRole.addXY[1][1] = 18;
					GRole.addXY[1][2] = 8;
					GRole.addXY[1][3] = 4;
					GRole.addXY[1][4] = 5;
					GRole.addXY[1][5] = 8;
					GRole.addXY[1][6] = 10;
					GRole.addXY[1][7] = 12;
					GRole.addXY[1][8] = 9;
					Tools.DrawFrame_new(43, canvas.data.effectFrameData[EFFECT_REDFLYATT], canvas.data.effectClipData[EFFECT_REDFLYATT],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], status != 0, lev);
					if (++temp[EFT_INDEX] == 9) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_DAODANEX:///////////////////////////////////////////////////////////////飞刀爆炸动画
					GRole.Motion[0] = 2;
					GRole.Motion[1] = 0;
					GRole.Motion[2] = 1;
					GRole.Motion[3] = 3;
					// Frame order is 2, 0, 1, 3. status picks the daodanexData x column and the
					// flip.
					Tools.DrawFrame((short) 23, canvas.data.effectFrameData[EFFECT_DAODANEX], canvas.data.effectClipData[EFFECT_DAODANEX],
							x + (status == 0 ? daodanexData[index][0] : daodanexData[index][2]),
							y + daodanexData[index][1],
							GRole.Motion[index], status != 0, lev);
					if (++temp[EFT_INDEX] >= 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_ZIDAN2://///////////////////////////////////////////////////////////////孝子子弹动画
					// The step is the frame number here, and status picks the x column of zidan2.
					Tools.DrawFrame((short) 60, canvas.data.effectFrameData[EFFECT_ZIDAN2], canvas.data.effectClipData[EFFECT_ZIDAN2],
							x + (status == 0 ? zidan2[index][0] : zidan2[index][2]),
							y + zidan2[index][1],
							index, status != 0, lev);
					if (++temp[EFT_INDEX] >= 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_WZTSKILL2:
					// Drawn in two layers from the same image on each step. The first pass fills
					// all ten slots. The second overwrites the tables with an overlay whose steps
					// 0 and 1 are marked -1 and skipped, so slots 0 and 1 of the second offset set
					// are left unset.
					GRole.Motion[0] = 9;
					GRole.Motion[1] = 5;
					GRole.Motion[2] = 6;
					GRole.Motion[3] = 7;
					GRole.Motion[4] = 8;
					GRole.Motion[5] = 5;
					GRole.Motion[6] = 6;
					GRole.Motion[7] = 7;
					GRole.Motion[8] = 8;
					GRole.Motion[9] = 9;
					if (status == 0) {
						GRole.addXY[0][0] = -22;
						GRole.addXY[0][1] = -31;
						GRole.addXY[0][2] = -58;
						GRole.addXY[0][3] = -67;
						GRole.addXY[0][4] = -83;
						GRole.addXY[0][5] = -31;
						GRole.addXY[0][6] = -58;
						GRole.addXY[0][7] = -67;
						GRole.addXY[0][8] = -83;
						GRole.addXY[0][9] = -56;
					} else {
						GRole.addXY[0][0] = 29;
						GRole.addXY[0][1] = 57;
						GRole.addXY[0][2] = 58;
						GRole.addXY[0][3] = 60;
						GRole.addXY[0][4] = 63;
						GRole.addXY[0][5] = 57;
						GRole.addXY[0][6] = 58;
						GRole.addXY[0][7] = 60;
						GRole.addXY[0][8] = 63;
						GRole.addXY[0][9] = 62;
					}
					GRole.addXY[1][0] = -37;
					GRole.addXY[1][1] = -31;
					GRole.addXY[1][2] = -34;
					GRole.addXY[1][3] = -32;
					GRole.addXY[1][4] = -37;
					GRole.addXY[1][5] = -31;
					GRole.addXY[1][6] = -34;
					GRole.addXY[1][7] = -32;
					GRole.addXY[1][8] = -37;
					GRole.addXY[1][9] = -37;
					Tools.DrawFrame_new(54, canvas.data.effectFrameData[EFFECT_WZTSKILL2], canvas.data.effectClipData[EFFECT_WZTSKILL2],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], status != 0, lev);

					GRole.Motion[0] = -1;
					GRole.Motion[1] = -1;
					GRole.Motion[2] = 1;
					GRole.Motion[3] = 2;
					GRole.Motion[4] = 3;
					GRole.Motion[5] = 4;
					GRole.Motion[6] = 1;
					GRole.Motion[7] = 2;
					GRole.Motion[8] = 3;
					GRole.Motion[9] = 4;
					if (status == 0) {
						GRole.addXY[0][2] = -40;
						GRole.addXY[0][3] = -67;
						GRole.addXY[0][4] = -73;
						GRole.addXY[0][5] = -88;
						GRole.addXY[0][6] = -40;
						GRole.addXY[0][7] = -67;
						GRole.addXY[0][8] = -73;
						GRole.addXY[0][9] = -88;
					} else {
						GRole.addXY[0][2] = 70;
						GRole.addXY[0][3] = 70;
						GRole.addXY[0][4] = 70;
						GRole.addXY[0][5] = 71;
						GRole.addXY[0][6] = 70;
						GRole.addXY[0][7] = 70;
						GRole.addXY[0][8] = 70;
						GRole.addXY[0][9] = 71;
					}
					GRole.addXY[1][2] = -48;
					GRole.addXY[1][3] = -47;
					GRole.addXY[1][4] = -45;
					GRole.addXY[1][5] = -46;
					GRole.addXY[1][6] = -48;
					GRole.addXY[1][7] = -47;
					GRole.addXY[1][8] = -45;
					GRole.addXY[1][9] = -46;
					if (GRole.Motion[index] != -1) {
						Tools.DrawFrame_new(54, canvas.data.effectFrameData[EFFECT_WZTSKILL2], canvas.data.effectClipData[EFFECT_WZTSKILL2],
								x + GRole.addXY[0][index],
								y + GRole.addXY[1][index],
								GRole.Motion[index], status != 0, lev);
					}

					// Ten steps of life.
					if (++temp[EFT_INDEX] == 10) {
						vEffect.removeElementAt(i);
					}

					break;
				case EFFECT_WZTSKILL3:///////////////////////////////////////////////////////////////雷电
					// Frame order is 0, 3, 1, 2 over four steps, never flipped.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 3;
					GRole.Motion[2] = 1;
					GRole.Motion[3] = 2;
					Tools.DrawFrame((short) 55, canvas.data.effectFrameData[EFFECT_WZTSKILL3], canvas.data.effectClipData[EFFECT_WZTSKILL3],
							x + wzts3[index][0],
							y + wzts3[index][1],
							GRole.Motion[index], false, lev);
					if (++temp[EFT_INDEX] >= 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_TANKFOG1:///////////////////////////////////////////////////////////////坦克流
					// The step doubles as the frame number: six frames for TANKFOG1 and four for
					// TANKFOG2. status chooses the x column and the flip.
					Tools.DrawFrame((short) 51, canvas.data.effectFrameData[EFFECT_TANKFOG1], canvas.data.effectClipData[EFFECT_TANKFOG1],
							x + (status == 0 ? tankfog1[index][0] : tankfog1[index][2]),
							y + tankfog1[index][1],
							index, status != 0, lev);
					if (++temp[EFT_INDEX] >= 6) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_TANKFOG2:///////////////////////////////////////////////////////////////坦克拉
					Tools.DrawFrame((short) 52, canvas.data.effectFrameData[EFFECT_TANKFOG2], canvas.data.effectClipData[EFFECT_TANKFOG2],
							x + (status == 0 ? tankfog2[index][0] : tankfog2[index][2]),
							y + tankfog2[index][1],
							index, status != 0, lev);
					if (++temp[EFT_INDEX] >= 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_QTZSKILL1:
					// Fifteen steps. Step 5 maps to -1 and draws nothing, leaving a one-frame gap,
					// so its offset slots are not filled.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 1;
					GRole.Motion[3] = 2;
					GRole.Motion[4] = 3;
					GRole.Motion[5] = -1;
					GRole.Motion[6] = 4;
					GRole.Motion[7] = 6;
					GRole.Motion[8] = 7;
					GRole.Motion[9] = 8;
					GRole.Motion[10] = 6;
					GRole.Motion[11] = 7;
					GRole.Motion[12] = 8;
					GRole.Motion[13] = 5;
					GRole.Motion[14] = 4;
					if (status == 0) {
						GRole.addXY[0][0] = 17;
						GRole.addXY[0][1] = 10;
						GRole.addXY[0][2] = 10;
						GRole.addXY[0][3] = 12;
						GRole.addXY[0][4] = 25;
						GRole.addXY[0][6] = -42;
						GRole.addXY[0][7] = -90;
						GRole.addXY[0][8] = -92;
						GRole.addXY[0][9] = -91;
						GRole.addXY[0][10] = -90;
						GRole.addXY[0][11] = -92;
						GRole.addXY[0][12] = -91;
						GRole.addXY[0][13] = -77;
						GRole.addXY[0][14] = -33;
					} else {
						GRole.addXY[0][0] = 26;
						GRole.addXY[0][1] = 14;
						GRole.addXY[0][2] = 14;
						GRole.addXY[0][3] = 14;
						GRole.addXY[0][4] = 18;
						GRole.addXY[0][6] = 56;
						GRole.addXY[0][7] = 40;
						GRole.addXY[0][8] = 40;
						GRole.addXY[0][9] = 45;
						GRole.addXY[0][10] = 40;
						GRole.addXY[0][11] = 40;
						GRole.addXY[0][12] = 45;
						GRole.addXY[0][13] = 45;
						GRole.addXY[0][14] = 47;
					}
					GRole.addXY[1][0] = -30;
					GRole.addXY[1][1] = -30;
					GRole.addXY[1][2] = -30;
					GRole.addXY[1][3] = -36;
					GRole.addXY[1][4] = -29;
					GRole.addXY[1][6] = -22;
					GRole.addXY[1][7] = -28;
					GRole.addXY[1][8] = -29;
					GRole.addXY[1][9] = -26;
					GRole.addXY[1][10] = -28;
					GRole.addXY[1][11] = -29;
					GRole.addXY[1][12] = -26;
					GRole.addXY[1][13] = -34;
					GRole.addXY[1][14] = -36;
					if (GRole.Motion[index] != -1) {
						Tools.DrawFrame_new(39, canvas.data.effectFrameData[EFFECT_QTZSKILL1],
								canvas.data.effectClipData[EFFECT_QTZSKILL1],
								x + GRole.addXY[0][index],
								y + GRole.addXY[1][index],
								GRole.Motion[index], status != 0, lev);
					}
					if (++temp[EFT_INDEX] >= 15) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_QTZSKILL31:
					// Eight steps with no flip; status changes only the x offsets. Steps 5 to 7
					// hold frame 5 while y climbs about 50 pixels per step. At step 8 the effect
					// hands over to EFFECT_QTZSKILL32, passing its own status, which that effect
					// reads as its starting step.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 2;
					GRole.Motion[3] = 3;
					GRole.Motion[4] = 4;
					GRole.Motion[5] = 5;
					GRole.Motion[6] = 5;
					GRole.Motion[7] = 5;
					if (status == 0) {
						GRole.addXY[0][0] = 20;
						GRole.addXY[0][1] = 10;
						GRole.addXY[0][2] = 1;
						GRole.addXY[0][3] = -5;
						GRole.addXY[0][4] = -10;
						GRole.addXY[0][5] = 19;
						GRole.addXY[0][6] = 19;
						GRole.addXY[0][7] = 19;
					} else {
						GRole.addXY[0][0] = 19;
						GRole.addXY[0][1] = 7;
						GRole.addXY[0][2] = -2;
						GRole.addXY[0][3] = -6;
						GRole.addXY[0][4] = -11;
						GRole.addXY[0][5] = 18;
						GRole.addXY[0][6] = 18;
						GRole.addXY[0][7] = 18;
					}
					GRole.addXY[1][0] = -108;
					GRole.addXY[1][1] = -104;
					GRole.addXY[1][2] = -95;
					GRole.addXY[1][3] = -93;
					GRole.addXY[1][4] = -89;
					GRole.addXY[1][5] = -151;
					GRole.addXY[1][6] = -200;
					GRole.addXY[1][7] = -250;
					Tools.DrawFrame_new(40, canvas.data.effectFrameData[EFFECT_QTZSKILL31],
							canvas.data.effectClipData[EFFECT_QTZSKILL31],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], false, lev);
					if (++temp[EFT_INDEX] == 8) {
						AddEffect(EFFECT_QTZSKILL32, x, y, lev, 0, status);
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_QTZSKILL32:
					// EFT_STATUS is the step here, 0 to 33, and each step draws a fixed set of
					// image 41 frames at hand-placed offsets from x,y; EFT_INDEX is not read. The
					// status must start within 0..33 for the sequence to reach its end.
					switch (status) {
						case 0:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 116, y - 213, 10, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 216, y - 216, 4, true, lev);
							++temp[EFT_STATUS];
							break;
						case 1:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 195, 8, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 11, y - 220, 5, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 34, y - 226, 11, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 209, 8, false, lev);
							++temp[EFT_STATUS];
							break;
						case 2:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 94, y - 156, 12, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 175, y - 192, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 3:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 56, y - 181, 5, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 35, y - 120, 8, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 13, y - 172, 11, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 153, 8, false, lev);
							++temp[EFT_STATUS];
							break;
						case 4:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 76, y - 121, 10, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 175, y - 168, 4, true, lev);
							++temp[EFT_STATUS];
							break;
						case 5:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 70, y - 71, 11, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 100, y - 105, 5, true, lev);
							++temp[EFT_STATUS];
							break;
						case 6:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 67, y - 168, 6, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 80, 9, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x, y - 138, 12, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 115, 9, false, lev);
							++temp[EFT_STATUS];
							break;
						case 7:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 35, y - 1, 11, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 95, y - 99, 5, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 42, y - 1, 3, false, lev);
							++temp[EFT_STATUS];
							break;
						case 8:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 140, y - 100, 4, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 39, 7, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 20, y - 79, 10, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 70, 7, false, lev);
							++temp[EFT_STATUS];
							break;
						case 9:
							// Step 9 repeats step 7's three frames exactly.
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 35, y - 1, 11, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 95, y - 99, 5, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 42, y - 1, 3, false, lev);
							++temp[EFT_STATUS];
							break;
						case 10:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 140, y - 100, 4, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y, 7, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 38, 10, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 34, 7, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 54, y + 5, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 53, y - 32, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 44, y - 27, 0, false, lev);
							++temp[EFT_STATUS];
							break;
						case 11:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 125, y - 100, 6, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y, 9, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 38, 12, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 34, 9, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 54, y + 5, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 53, y - 32, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 44, y - 27, 1, false, lev);
							++temp[EFT_STATUS];
							break;
						case 12:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 40, y - 40, 10, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 34, y - 34, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 75, y - 78, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 13:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 120, y - 120, 5, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 34, y - 41, 11, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 52, y - 35, 2, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 33, 8, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 47, y - 29, 2, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y, 8, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 51, y + 5, 2, false, lev);
							++temp[EFT_STATUS];
							break;
						case 14:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 40, y - 3, 12, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 38, y + 1, 0, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 70, y - 80, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 15:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 130, y - 106, 4, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 35, y - 40, 10, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 53, y - 30, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 61, y - 35, 9, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 43, y - 28, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 2, 9, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 54, y + 3, 0, false, lev);
							++temp[EFT_STATUS];
							break;
						case 16:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 40, y - 40, 10, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 33, y - 34, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 70, y - 100, 4, true, lev);
							++temp[EFT_STATUS];
							break;
						case 17:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 130, y - 110, 6, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 33, 12, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 56, y - 24, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 33, 7, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 45, y - 29, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y, 7, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 54, y + 4, 1, false, lev);
							++temp[EFT_STATUS];
							break;
						case 18:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 32, y, 11, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 43, y, 3, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 70, y - 84, 5, true, lev);
							++temp[EFT_STATUS];
							break;
						case 19:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 130, y - 115, 6, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 30, 12, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 55, y - 24, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 34, 7, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 45, y - 29, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y, 7, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 54, y + 5, 1, false, lev);
							++temp[EFT_STATUS];
							break;
						case 20:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 45, y - 3, 12, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 30, y + 1, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 90, y - 60, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 21:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 140, y - 115, 6, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 35, y - 37, 12, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 55, y - 33, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 62, y - 34, 9, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 43, y - 31, 1, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 35, y, 13, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 54, y + 4, 1, false, lev);
							++temp[EFT_STATUS];
							break;
						case 22:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 35, y - 3, 12, true, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 39, y + 1, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 50, y - 72, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 23:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 140, y - 100, 4, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 36, y - 38, 12, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 55, y - 31, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 71, y - 24, 14, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 52, y - 20, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 20, y, 14, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 39, y + 5, 0, false, lev);
							++temp[EFT_STATUS];
							break;
						case 24:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 13, y, 15, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 35, y, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 50, y - 85, 4, true, lev);
							++temp[EFT_STATUS];
							break;
						case 25:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 140, y - 110, 6, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 15, y - 29, 16, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 34, y - 22, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 71, y - 29, 17, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 53, y - 25, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 20, y, 17, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 37, y + 3, 0, false, lev);
							++temp[EFT_STATUS];
							break;
						case 26:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 10, y, 18, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 36, y + 2, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 60, y - 80, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 27:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 140, y - 110, 6, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x, y - 37, 20, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 19, y - 32, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 71, y - 28, 19, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 53, y - 25, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 20, y, 19, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 37, y + 3, 0, false, lev);
							++temp[EFT_STATUS];
							break;
						case 28:
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 37, y, 21, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 41, y + 3, 0, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 40, y + 30, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 29://空中
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 47, y - 3, 22, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 42, y, 1, false, lev);
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 64, y + 30, 4, true, lev);
							++temp[EFT_STATUS];
							break;
						case 30://空中
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 280, y + 150, 6, false, lev);
							++temp[EFT_STATUS];
							break;
						case 31://空中
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x - 320, y + 190, 6, false, lev);
							++temp[EFT_STATUS];
							break;
						case 32://空中
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 96, y + 120, 6, true, lev);
							++temp[EFT_STATUS];
							break;
						case 33://空中
							Tools.DrawFrame((short) 41, canvas.data.effectFrameData[EFFECT_QTZSKILL32], canvas.data.effectClipData[EFFECT_QTZSKILL32],
									x + 124, y + 170, 6, true, lev);
							// The last step releases image 41 through Tools.removeImage as the
							// record is removed.
							Tools.removeImage(41);
							vEffect.removeElementAt(i);
							break;
					}
					break;
				case EFFECT_FLOG2://///////////////////////////////////////////////////////////////火箭筒烟雾2
					// Four steps. status shifts the x offsets by 12 while the flip flag stays off.
					if (status == 0) {
						GRole.addXY[0][0] = 0;
						GRole.addXY[0][1] = -3;
						GRole.addXY[0][2] = -4;
						GRole.addXY[0][3] = -4;
					} else {
						GRole.addXY[0][0] = -12;
						GRole.addXY[0][1] = -15;
						GRole.addXY[0][2] = -16;
						GRole.addXY[0][3] = -16;
					}
					GRole.addXY[1][0] = 0;
					GRole.addXY[1][1] = 3;
					GRole.addXY[1][2] = 4;
					GRole.addXY[1][3] = 4;
					Tools.DrawFrame((short) 28, canvas.data.effectFrameData[EFFECT_FLOG2], canvas.data.effectClipData[EFFECT_FLOG2],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							index, false, lev);
					if (++temp[EFT_INDEX] >= 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_BOMBAIM://///////////////////////////////////////////////////////////////准星
					// Alternates two frames using the step modulo 2 for ten steps; the step parity
					// picks both the frame and its offset.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.addXY[0][0] = -23;
					GRole.addXY[0][1] = -30;
					GRole.addXY[1][0] = 7;
					GRole.addXY[1][1] = 9;
					Tools.DrawFrame_new(21, canvas.data.effectFrameData[EFFECT_BOMBAIM], canvas.data.effectClipData[EFFECT_BOMBAIM],
							x + GRole.addXY[0][index % 2],
							y + GRole.addXY[1][index % 2],
							GRole.Motion[index % 2], false, lev);
					if (++temp[EFT_INDEX] >= 10) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_LEI://///////////////////////////////////////////////////////////////坦克雷
					// Four steps alternating frames 3 and 4; status selects the offsets and the
					// flip.
					GRole.Motion[0] = 3;
					GRole.Motion[1] = 4;
					GRole.Motion[2] = 3;
					GRole.Motion[3] = 4;
					if (status == 0) {
						GRole.addXY[0][0] = -9;
						GRole.addXY[0][1] = -19;
						GRole.addXY[0][2] = -9;
						GRole.addXY[0][3] = -19;
					} else {
						GRole.addXY[0][0] = -17;
						GRole.addXY[0][1] = -19;
						GRole.addXY[0][2] = -17;
						GRole.addXY[0][3] = -19;
					}
					GRole.addXY[1][0] = 5;
					GRole.addXY[1][1] = 7;
					GRole.addXY[1][2] = 5;
					GRole.addXY[1][3] = 7;
					Tools.DrawFrame_new(37, canvas.data.effectFrameData[EFFECT_LEI], canvas.data.effectClipData[EFFECT_LEI],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], status != 0, lev);
					if (++temp[EFT_INDEX] == 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_HIT:
					// Three steps, with the frame equal to the step and no flip.
					GRole.addXY[0][0] = -37;
					GRole.addXY[0][1] = -42;
					GRole.addXY[0][2] = -48;
					GRole.addXY[1][0] = 32;
					GRole.addXY[1][1] = 40;
					GRole.addXY[1][2] = 45;
					Tools.DrawFrame_new(31, canvas.data.effectFrameData[EFFECT_HIT], canvas.data.effectClipData[EFFECT_HIT],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							index, false, lev);
					if (++temp[EFT_INDEX] == 3) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_XUQI:
					// Five steps with large offsets, roughly 110 to 175 left and 108 to 191 below
					// x,y. status only flips the frame.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 2;
					GRole.Motion[3] = 3;
					GRole.Motion[4] = 4;
					GRole.addXY[0][0] = -140;
					GRole.addXY[0][1] = -175;
					GRole.addXY[0][2] = -156;
					GRole.addXY[0][3] = -110;
					GRole.addXY[0][4] = -174;
					GRole.addXY[1][0] = 139;
					GRole.addXY[1][1] = 172;
					GRole.addXY[1][2] = 154;
					GRole.addXY[1][3] = 108;
					GRole.addXY[1][4] = 191;
					Tools.DrawFrame_new(58, canvas.data.effectFrameData[EFFECT_XUQI], canvas.data.effectClipData[EFFECT_XUQI],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], status != 0, lev);
					if (++temp[EFT_INDEX] == 5) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_HIT2:
					// Four steps; status changes the x offsets by up to 2 pixels and flips.
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 2;
					GRole.Motion[3] = 3;
					if (status == 0) {
						GRole.addXY[0][0] = -28;
						GRole.addXY[0][1] = -51;
						GRole.addXY[0][2] = -54;
						GRole.addXY[0][3] = -55;
					} else {
						GRole.addXY[0][0] = -27;
						GRole.addXY[0][1] = -53;
						GRole.addXY[0][2] = -54;
						GRole.addXY[0][3] = -56;
					}
					GRole.addXY[1][0] = 14;
					GRole.addXY[1][1] = 30;
					GRole.addXY[1][2] = 32;
					GRole.addXY[1][3] = 32;
					Tools.DrawFrame_new(32, canvas.data.effectFrameData[EFFECT_HIT2], canvas.data.effectClipData[EFFECT_HIT2],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							index, status != 0, lev);
					if (++temp[EFT_INDEX] == 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_DEADBOMB://///////////////////////////////////////////////////////////////死亡爆炸
					// Uses its step as a timer. Step 0 adds an explosion at x,y, step 1 adds
					// another 2 left and 45 lower, and step 2 removes the record. The two
					// explosions then play their own five-frame cycles.
					switch (index) {
						case 0:
							AddEffect(EFFECT_BAOZHA, x, y, lev, 0, 0);
							temp[EFT_INDEX]++;
							break;
						case 1:
							AddEffect(EFFECT_BAOZHA, x - 2, y + 45, lev, 0, 0);
							temp[EFT_INDEX]++;
							break;
						case 2:
							vEffect.removeElementAt(i);
							break;
					}
					break;
				case EFFECT_HZZSKILL2EX:
					// Three-step landing flash for the EFFECT_HZZSKILL2 shot, with frame order 2,
					// 0, 1 and offsets from hzzs2exXY.
					GRole.Motion[0] = 2;
					GRole.Motion[1] = 0;
					GRole.Motion[2] = 1;
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[EFFECT_HZZSKILL2],
							canvas.data.effectClipData[EFFECT_HZZSKILL2],
							x + (status == 0 ? hzzs2exXY[index][0] : hzzs2exXY[index][2]),
							y + hzzs2exXY[index][1],
							GRole.Motion[index], (status != 0), lev);
					if (++temp[EFT_INDEX] >= 3) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_BIANSHEN://///////////////////////////////////////////////////////////////法师变身
					// Eight steps. Steps 0 to 4 call drawS3RAY_90 with a third argument of 5, 10,
					// 7, 4, then 0. Steps 5 to 7 queue 320-tall bars whose widths shrink from 30
					// and 20, to 16 and 8, to 4.
					switch (index) {
						case 0:
							canvas.drawS3RAY_90(x, y, 5, 320, 32, lev);
							break;
						case 1:
							canvas.drawS3RAY_90(x, y, 10, 320, 32, lev);
							break;
						case 2:
							canvas.drawS3RAY_90(x, y, 7, 320, 32, lev);
							break;
						case 3:
							canvas.drawS3RAY_90(x, y, 4, 320, 32, lev);
							break;
						case 4:
							canvas.drawS3RAY_90(x, y, 0, 320, 32, lev);
							break;
						case 5:
							Tools.addObject((byte) 1, x, y, 30, 320, true, 33, 0x6080F0, lev);
							Tools.addObject((byte) 1, x, y, 20, 320, true, 33, 0xF0F0F0, lev);
							break;
						case 6:
							Tools.addObject((byte) 1, x, y, 16, 320, true, 33, 0xB0F0F0, lev);
							Tools.addObject((byte) 1, x, y, 8, 320, true, 33, 0xF0F0F0, lev);
							break;
						case 7:
							Tools.addObject((byte) 1, x, y, 4, 320, true, 33, 0xF0F0F0, lev);
							break;
					}
					if (++temp[EFT_INDEX] == 8) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_JIGUANPRE:////////////////////////////////////////////////////////////机关枪预警
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.Motion[2] = 2;
					GRole.Motion[3] = 3;
					GRole.Motion[4] = -1;
					GRole.addXY[0][0] = -8;
					GRole.addXY[0][1] = -12;
					GRole.addXY[0][2] = -14;
					GRole.addXY[0][3] = -16;
					if (GRole.Motion[index] != -1) {
						Tools.DrawFrame_new(36, canvas.data.effectFrameData[EFFECT_JIGUAN], canvas.data.effectClipData[EFFECT_JIGUAN],
								x + GRole.addXY[0][index],
								y,
								GRole.Motion[index], false, lev);
					}
					if (++temp[EFT_INDEX] == 5) {
						AddShot(EFFECT_JIGUAN, x, y, 0, 0, 0, status, 0, lev, 0);
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_FLASHSCREEN:///////////////////////////////////////////////////////闪屏
					// EFT_INDEX counts the remaining flashes. In mode 0 every frame fills the
					// screen: even frames use the first colour and lower the count, odd frames use
					// the second colour. In mode 1 only even frames draw. For example, a count of
					// 3 ends after the third even frame, about six frames in all. Only statuses 0
					// and 1 lower the count.
					switch (status) {
						case 0:
							if (GCanvas.gameTime % 2 == 0) {
								// The fill is 240 by 320, placed at the Tools offset.
								Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0xffffff, lev);
								temp[EFT_INDEX]--;
							} else {
								Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0xff0000, lev);
							}
							break;
						case 1:
							if (GCanvas.gameTime % 2 == 0) {
								Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0xffffff, lev);
								temp[EFT_INDEX]--;
							}
							break;
					}
					if (temp[EFT_INDEX] <= 0) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_HITED://////////////////////////////////////////////////////////////掉血
					// Draws three nested outlines, each one pixel further in, on even game-time
					// frames only. They use level 1000 regardless of the record's level, and the
					// record lives three steps.
					if (GCanvas.gameTime % 2 == 0) {
						Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, 239, 319, false, 20, 0xff0000, 1000);
						Tools.addObject((byte) 1, Tools.setOffX + 1, Tools.setOffY + 1, 237, 317, false, 20, 0xff0000, 1000);
						Tools.addObject((byte) 1, Tools.setOffX + 2, Tools.setOffY + 2, 235, 315, false, 20, 0xff0000, 1000);
					}
					if (++temp[EFT_INDEX] >= 3) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_LEVELUP://////////////////////////////////////////////////////////////升级
					// Image 131 rises 5 pixels per frame for 15 frames, 75 pixels in all, and is
					// then released with Tools.removeImage.
					Tools.addObject(131, x, y, 17, (byte) 0, lev);
					temp[EFT_Y] -= 5;
					if (++temp[EFT_INDEX] >= 15) {
						Tools.removeImage(131);
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_JUQI://///////////////////////////////////////////////////////////////法师聚气
					// Replays the first four steps of the EFFECT_REDFLYATT animation with the same
					// frames and offsets.
					GRole.Motion[0] = 1;
					GRole.Motion[1] = 2;
					GRole.Motion[2] = 3;
					GRole.Motion[3] = 0;
					if (status == 0) {
						GRole.addXY[0][0] = -24;
						GRole.addXY[0][1] = -15;
						GRole.addXY[0][2] = -9;
						GRole.addXY[0][3] = -5;
					} else {
						GRole.addXY[0][0] = -31;
						GRole.addXY[0][1] = -20;
						GRole.addXY[0][2] = -11;
						GRole.addXY[0][3] = -5;
					}
					GRole.addXY[1][0] = 26;
					GRole.addXY[1][1] = 18;
					GRole.addXY[1][2] = 8;
					GRole.addXY[1][3] = 4;
					Tools.DrawFrame_new(43, canvas.data.effectFrameData[EFFECT_REDFLYATT], canvas.data.effectClipData[EFFECT_REDFLYATT],
							x + GRole.addXY[0][index],
							y + GRole.addXY[1][index],
							GRole.Motion[index], status != 0, lev);
					if (++temp[EFT_INDEX] == 4) {
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_FALLMUXIANG:////////////////////////////////////////////////////////天降箱
					//	STATUS 为下落速度, LEV 为落地高度
					temp[EFT_Y] = Math.min(temp[EFT_Y] + temp[EFT_STATUS], temp[EFT_LEV]);
					// Drawn from slot 1 of the project data arrays with image 87, at the y read
					// before this frame's fall.
					Tools.DrawFrame_new(87, canvas.data.projectFrameData[1], canvas.data.projectClipData[1],
							x, y, 0, false, lev);
					if (temp[EFT_Y] >= temp[EFT_LEV]) {
						// On landing it spawns an EFFECT_BAOZHA shot 15 right and 15 up, with
						// status 1 and damage of one tenth of the role's hp_max. Integer division
						// applies, so hp_max 95 gives 9.
						AddShot(EFFECT_BAOZHA, temp[EFT_X] + 15, temp[EFT_Y] - 15, 0, 0, 0, canvas.engine.role.hp_max / 10, 0, temp[EFT_LEV], 1);
						vEffect.removeElementAt(i);
					}
					break;
				case EFFECT_FALLMUXIANGAIM:///////////////////////////////////////////////////////天降箱瞄准
					GRole.Motion[0] = 0;
					GRole.Motion[1] = 1;
					GRole.addXY[0][0] = -23;
					GRole.addXY[0][1] = -30;
					GRole.addXY[1][0] = 7;
					GRole.addXY[1][1] = 9;
					Tools.DrawFrame_new(21, canvas.data.effectFrameData[EFFECT_BOMBAIM], canvas.data.effectClipData[EFFECT_BOMBAIM],
							x + GRole.addXY[0][index % 2],
							y + GRole.addXY[1][index % 2],
							GRole.Motion[index % 2], false, lev);
					// On step 5 of its ten it drops an EFFECT_FALLMUXIANG crate from y 0, 15
					// pixels left of the aim, with fall speed 40 and landing line lev.
					if (temp[EFT_INDEX] == 5) {
						AddEffect(EFFECT_FALLMUXIANG, x - 15, 0, lev, 0, 40);
					}
					if (++temp[EFT_INDEX] >= 10) {
						vEffect.removeElementAt(i);
					}
					break;
			}
		}
	}

	//	绘制道具
	void DrawItem() {
		int[] temp = null;
		// Coin bounce offsets for steps 0..6: up 20, down, up 10, down, up 5, then rest.
		int[] SetY = {0, -20, 0, -10, 0, -5, 0};
		for (int i = vItem.size() - 1; i >= 0; i--) {
			temp = (int[]) vItem.elementAt(i);
			int type = temp[ITEM_TYPE];
			int x = temp[ITEM_X];
			int y = temp[ITEM_Y];
			int index = temp[ITEM_INDEX];
			switch (type) {
				case ITEM_POWER:
					// Image and star are queued at levels y and y + 2.
					Tools.addObject(71, x, y, 36, (byte) 0, y);
					DrawItemStar(GCanvas.gameTime % 2, x + 10, y, -7, y + 2);
					// The step climbs to 6 and then sticks, because reaching 7 resets it to 6
					// without moving. ItemMove therefore runs exactly six times, on the frames
					// when the step becomes 1 through 6, and no item is removed here.
					if (++temp[ITEM_INDEX] == 7) {
						temp[ITEM_INDEX] = 6;
					} else {
						canvas.engine.role.ItemMove(temp,
								temp[ITEM_HITW], temp[ITEM_HITH], temp[ITEM_SPEEDX], temp[ITEM_SPEEDY]);
					}
					break;
				case ITEM_ENEGY:
					Tools.addObject(70, x, y, 36, (byte) 0, y);
					DrawItemStar(GCanvas.gameTime % 2, x + 8, y, -7, y + 2);
					if (++temp[ITEM_INDEX] == 7) {
						temp[ITEM_INDEX] = 6;
					} else {
						canvas.engine.role.ItemMove(temp,
								temp[ITEM_HITW], temp[ITEM_HITH], temp[ITEM_SPEEDX], temp[ITEM_SPEEDY]);
					}
					break;
				case ITEM_COIN:
					// Only coins bounce, using SetY with the step from before the increment.
					Tools.addObject(69, x, y + SetY[index], 36, (byte) 0, y);
					DrawItemStar(GCanvas.gameTime % 2, x + 7, y, 0, y + 2);
					if (++temp[ITEM_INDEX] == 7) {
						temp[ITEM_INDEX] = 6;
					} else {
						canvas.engine.role.ItemMove(temp,
								temp[ITEM_HITW], temp[ITEM_HITH], temp[ITEM_SPEEDX], temp[ITEM_SPEEDY]);
					}
					break;
			}
		}
	}

	//	飘字
	void DrawNum() {
		// setx and sety drive the arc. Each step moves 10 pixels sideways and changes y by -17,
		// -12, -6, -2, then +2. Step 5 holds still, and the record ends after six frames, 50
		// pixels across and 35 up.
		int setx = 10;
		int sety = 17;
		int[] temp = null;
		for (int i = vNum.size() - 1; i >= 0; i--) {
			temp = (int[]) vNum.elementAt(i);
			int number = temp[NUM_NUMBER];
			int x = temp[NUM_X];
			int y = temp[NUM_Y];
			int index = temp[NUM_INDEX];
			int dir = temp[NUM_DIR];
			// Type 0 draws with image 135 and clip_num2, type 1 with image 134 and clip_num1, both
			// at level 400. Any other type only moves.
			switch (temp[NUM_TYPE]) {
				case 0:
					Tools.drawnum(135, number, x, y, canvas.engine.clip_num2, 1, 0, 36, 400);
					break;
				case 1:
					Tools.drawnum(134, number, x, y, canvas.engine.clip_num1, 1, 0, 36, 400);
					break;
			}
			switch (index) {
				case 0:
					temp[NUM_X] = (dir == 0 ? temp[NUM_X] + setx : temp[NUM_X] - setx);
					temp[NUM_Y] -= sety;
					break;
				case 1:
					temp[NUM_X] = (dir == 0 ? temp[NUM_X] + setx : temp[NUM_X] - setx);
					temp[NUM_Y] -= (sety - 5);
					break;
				case 2:
					temp[NUM_X] = (dir == 0 ? temp[NUM_X] + setx : temp[NUM_X] - setx);
					temp[NUM_Y] -= (sety - 11);
					break;
				case 3:
					temp[NUM_X] = (dir == 0 ? temp[NUM_X] + setx : temp[NUM_X] - setx);
					temp[NUM_Y] -= (sety - 15);
					break;
				case 4:
					temp[NUM_X] = (dir == 0 ? temp[NUM_X] + setx : temp[NUM_X] - setx);
					temp[NUM_Y] += (sety - 15);
					break;
			}
			if (++temp[NUM_INDEX] >= 6) {
				vNum.removeElementAt(i);
			}
		}
	}

	//	血条
	void DrawHited() {
		int lineNum = 0;
		int[] temp = null;
		for (int i = vHited.size() - 1; i >= 0; i--) {
			temp = (int[]) vHited.elementAt(i);
			int x = temp[HITED_X];
			int y = temp[HITED_Y];
			int len = temp[HITED_LEN];
			int color = temp[HITED_COLOR];
			int isTran = temp[HITED_ISTRAN];
			int lev = temp[HITED_LEV];
			// Step 0 passes 15 as the line count, and steps 1 and 2 pass 13.
			switch (temp[HITED_INDEX]) {
				case 0:
					lineNum = 15;
					break;
				case 1:
					lineNum = 13;
					break;
				case 2:
					lineNum = 13;
					break;
			}
			// Half of HITED_LEN is passed, and the length grows by 30 per frame, so the passed
			// size grows by 15: a length of 20 gives 10, 25, then 40.
			Tools.addObject(x, y, len / 2, color, lineNum, isTran != 0, lev);
			temp[HITED_LEN] += 30;
			if (++temp[HITED_INDEX] == 3) {
				vHited.removeElementAt(i);
			}
		}
	}

	//	文本
	public void DrawVWord() {
		int[] temp = null;
		for (int i = vWord.size() - 1; i >= 0; i--) {
			temp = (int[]) vWord.elementAt(i);
			int type = temp[WORD_TYPE];
			int x = temp[WORD_X];
			int y = temp[WORD_Y];
			int lev = temp[WORD_LEV];
			int num3 = temp[WORD_NUM3];
			switch (type) {
				case EFFECT_GETITEM:
					Tools.addObject(141, x, y, 36, (byte) 0, lev);
					switch (num3) {
						case 0:
							// num3 picks a second image placed just past image 141's width. For
							// num3 2, the number 10 is also drawn after both images plus a
							// 15-pixel gap. Other num3 values show image 141 alone.
							Tools.addObject(145, x + Tools.getImage(141).getWidth(), y, 36, (byte) 0, lev);
							break;
						case 1:
							Tools.addObject(143, x + Tools.getImage(141).getWidth(), y, 36, (byte) 0, lev);
							break;
						case 2:
							Tools.addObject(142, x + Tools.getImage(141).getWidth(), y, 36, (byte) 0, lev);
							Tools.drawnum(135, 10, x + Tools.getImage(141).getWidth() + Tools.getImage(142).getWidth() + 15,
									y, canvas.engine.clip_num2, 1, 0, 36, lev);
							break;
					}
					// Moves by WORD_SPEEDY and ends when the step reaches 15.
					temp[WORD_Y] += temp[WORD_SPEEDY];
					if (++temp[WORD_INDEX] == 15) {
						vWord.removeElementAt(i);
					}
					break;
				case EFFECT_EATITEM:
					// Same as the EFFECT_GETITEM case but with image 146 first; only num3 0 and 1
					// add a second image.
					Tools.addObject(146, x, y, 36, (byte) 0, lev);
					switch (num3) {
						case 0:
							Tools.addObject(145, x + Tools.getImage(146).getWidth(), y, 36, (byte) 0, lev);
							break;
						case 1:
							Tools.addObject(143, x + Tools.getImage(146).getWidth(), y, 36, (byte) 0, lev);
							break;
					}
					temp[WORD_Y] += temp[WORD_SPEEDY];
					if (++temp[WORD_INDEX] == 15) {
						vWord.removeElementAt(i);
					}
					break;
			}
		}
	}

	//	绘制连续直线
	void DrawNLine(int x1, int y1, int x2, int y2, int n, int color, int lev) {
		// Queues n copies of the line, each shifted 1 pixel right, giving a band n pixels wide;
		// for example, n 6 from x1 100 covers 100 to 105. An n of 0 or less draws nothing.
		for (int i = 0; i < n; i++) {
			Tools.addObject((byte) 3, x1 + i, y1, x2 + i, y2, 20, color, lev);
		}
	}

}
