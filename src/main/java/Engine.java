/*
 * Runs one level of a side-scrolling fighting game. InitGame loads a stage over several calls;
 * runGame then advances it each tick, and DrawGame queues each frame through Tools.addObject with
 * a draw depth. The player (role), the stage's enemies and NPCs (sprite, counted by
 * GRole.spriteLen) and breakable props (proj, counted by projLen) get movement and attack boxes in
 * RunSprite and are tested in CheckHit and CheckShot. Damage goes only through Injure, which also
 * drives combos, deaths, drops and experience. GameRank picks the chapter and CurRank the
 * sub-stage; GetRankNum flattens them into RankNum, which keys scriptVar so each sub-stage's
 * CheckEvent script runs once and then lets CheckRankEnd finish the stage. Allinit resets a new
 * game, and InitGame must be called until it returns true before runGame and DrawGame are used.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**********************************
 * 游戏引擎<br>
 * 里面获取玩家按键,控制地图,精灵,怪物,效果,状态
 ************************************/
public final class Engine {

	/**
	 * powernum is both a HUD counter and a stock of revives. When the player's hp reaches zero,
	 * Injure spends one unit per 600 hp restored until hp is full or the stock is empty.
	 * CheckCarItemHit caps both powernum and enegynum at 999, and the first sub-stage's script
	 * adds 20 to each.
	 */
	int powernum, enegynum, flogIndex, tempIndex;
	//无敌
	boolean CanotInjure;

	/**
	 * Combo state shared by two methods. Injure counts hits and sets the bonus. DrawCombo takes
	 * one from comboTime per drawn frame and clears combo and comboATT when it reaches zero.
	 * comboATT is a percentage added to damage on enemies; comboY, comboMoveIndex and
	 * comboJumpIndex only animate the on-screen counter.
	 */
	int comboTime, combo, comboY, comboATT, comboMoveIndex, comboJumpIndex; //连击攻击加成
	
	//存在的角色数量
	int spLiveNum;//存活精灵数 //战斗记数
	/**
	 * A general counter with several owners: InitGame's load step (advanced by 2 per call),
	 * ScriptWait's delay, and the auto-advancing dialogue steps in CheckEvent. Each user sets it
	 * to 0 before relying on it. Several script steps reset it before switching game state, so a
	 * load that follows a script starts from step 0.
	 */
	int initIndex;
	//游戏结束状态
	boolean gameFinish;//游戏结束

	/**
	 * Set by the constructor so other classes can reach the most recently created Engine.
	 */
	public static Engine me;
	//游戏的引擎
	GRole[] proj; //关卡的对象
	/**
	 * Number of slots in proj. InitProj allocates proj with this size and fills it from map
	 * objects, so the value must already match the count of qualifying objects. Free_Proj resets
	 * it to 0 and InitSpeProj sets it to 1.
	 */
	int projLen; //记录关卡对象的数量

	/**
	 * Enemies and NPCs of the current sub-stage, indexed 0 to GRole.spriteLen - 1. InitSprite,
	 * InitBeginSprite or InitSpeSprite rebuilds it on every load. Scripts in CheckEvent address
	 * fixed slots such as sprite[2], so the order of entries in the enemy data files and the Gr
	 * tables matters.
	 */
	GRole[] sprite;
	/**
	 * isTFMer switches CheckTFMer on. isCloseToTF is rewritten on every CheckTFMer pass and says
	 * whether the player overlaps any save, upgrade or truck point.
	 */
	boolean isTFMer,isCloseToTF;
	boolean isGunFire;
	/**
	 * A cooldown in frames. CheckHPMP_FlashRect reduces it by one per tick, never below 0, and
	 * InitGame clears it on each load.
	 */
	int GunFireWait;
	/**
	 * CheckJiguan spawns a falling or roadside hazard only while this is false and sets it as soon
	 * as it spawns one. The bombs that CheckJiguan spawns ignore it.
	 */
	boolean isJiguan; //是否受到关卡机关伤害
	/**
	 * Raised by StopUserCtrl and lowered by ReUserCtrl, so it tracks script control. The prologue
	 * also raises it around the forced transformation.
	 */
	boolean canotAuto;
	/**
	 * Extra x shift for the gun sprite. DrawGun applies it on the next frame and then clears it,
	 * so each setting lasts one frame.
	 */
	int gunX;
	int roleX;
	/**
	 * isRankEnd and isChooseRank are set together by ToNextRank. Both become true when the
	 * finished sub-stage was the last of its chapter, and both become false when play moves on
	 * within the chapter.
	 */
	boolean isRankEnd;
	boolean isChooseRank;
	/**
	 * Points from coins. CheckCarItemHit adds 10 per coin and caps the total at 99999 (JIFENMAX),
	 * and the HUD draws it with six digits.
	 */
	int score;
	boolean isShowLeader;
	/**
	 * Ground line of the pop-up image 122 shown when the last enemy dies. ShowLeader sets it and
	 * DrawLeader reads it.
	 */
	int LeaderY;
	/**
	 * Drop-in frame counter for DrawLeader step 0; it runs from 0 to 4.
	 */
	int LeaderIndex;
	/**
	 * 0 while the pop-up drops in and 1 while it bobs; ShowLeader sets it back to 0.
	 */
	int LeaderStep;
	//光电车AI
	boolean CarAI;
	/**
	 * False from the start of each load in InitGame until the first runGame tick completes.
	 */
	boolean Canpress;

	// 脚本相关变量
	//脚本步骤
	int scriptStep;
	/**
	 * True while the player controls the character; StopUserCtrl and ReUserCtrl flip it.
	 * CheckJiguan and CheckCarProHit do nothing while it is false, so scripted scenes have no
	 * hazards or roadblock hits.
	 */
	boolean userCtrl;
	//脚本动作变量
	int[] scriptVar = new int[100]; //脚本逻辑用全局变量

	/**
	 * Flattened stage number from GetRankNum, recomputed at each load. It indexes scriptVar (100
	 * entries), where 1 marks the sub-stage's script as finished, and it scales enemy stats in
	 * GetEnemyPro. The prologue uses 99.
	 */
	int RankNum; //当前进度逻辑索引
	//能否滚动
	boolean CanMScreen;
	
	int[] clip_num1 = new int[] {
			0, 0, 18,
			19, 18, 0, 18,
			19, 36, 0, 18,
			19, 54, 0, 18,
			19, 72, 0, 18,
			19, 90, 0, 18,
			19, 108, 0, 18,
			19, 126, 0, 18,
			19, 144, 0, 18,
			19, 162, 0, 18,
			19};
	
	/**
	 * Clip table handed to Tools.drawnum together with image 135 for every number on the HUD and
	 * on the combo counter. It holds ten entries of four values.
	 */
	int[] clip_num2 = new int[] {
			1, 0, 8, 12,
			9, 0, 8, 12,
			17, 0, 8, 12,
			25, 0, 8, 12,
			33, 0, 8, 12,
			41, 0, 8, 12,
			49, 0, 8, 12,
			57, 0, 8, 12,
			65, 0, 8, 12,
			73, 0, 8, 12
	};

	int[][] clip_num3 = new int[][] {
			{1,  0, 6, 8},
			{7,  0, 6, 8},
			{13, 0, 6, 8},
			{19, 0, 6, 8},
			{25, 0, 6, 8},
			{31, 0, 6, 8},
			{37, 0, 6, 8},
			{43, 0, 6, 8},
			{49, 0, 6, 8},
			{55, 0, 6, 8}
	};
	
	//游戏关卡数
	//游戏当前关卡进度(小关卡)
	//跳转关卡
	int GameRank,ToGameRank,CurRank,ToCurRank; //大关索引 //小关索引 //关卡索引 //当前进度显示索引

	// 关卡金币分布
	int[][] Coin03 = {
			{34,175}, {70,175}, {135,175}, {200,175},
			{240,125}, {288,115}, {342,127}, {400,144}, {445,158}
	};
	/**
	 * Coin anchor points for InitCoin, which turns each {x, y} into three coins at (x-15, y-15),
	 * (x+10, y-10) and (x, y+5). This table serves chapter 2 sub-stage 5 and chapter 6 sub-stage
	 * 9.
	 */
	int[][] Coin25_69 = {
			{25,160}, {63,160},
			{105,160}, {150,160}, {200,160},
			{222,126}, {260,113}, {307,125}, {353,140},
			{405,157}, {443,157}
	};
	/**
	 * Used by InitCoin only for chapter 3 sub-stage 4; its eleven anchors make 33 coins.
	 */
	int[][] Coin34 = {
			{40,170}, {80,170}, {120,170}, {160,170}, {200,170},
			{250,130}, {290,170}, {330,180}, {370,180}, {410,180}, {450,180}
	};
	/**
	 * Used by InitCoin only for chapter 3 sub-stage 7.
	 */
	int[][] Coin37 = {
			{40,180}, {80,180}, {120,180}, {160,170}, {200,150},
			{240,130},{280,130},{350,130},{390,130},
			{450,130}
	};
	/**
	 * Shared by chapter 4 sub-stages 4 and 9 and by chapter 6 sub-stage 4.
	 */
	int[][] Coin449_64 = {
			{40,150}, {80,170}, {120,190}, {160,170}, {200,160},
			{240,140}, {280,140}, {320,140}, {360,140}, {400,140}, {450,140}
	};
	/**
	 * Shared by chapter 5 sub-stages 6 and 11 and by chapter 6 sub-stage 13.
	 */
	int[][] Coin5611_613 = {
			{40,150}, {80,150}, {120,150}, {160,150}, {200,150},
			{240,150}, {280,150}, {320,120}, {360,120}, {400,120}, {440,150}
	};

	/**
	 * Cast of the race chapter, read by InitSpeSprite. Each row is {id, x, y, dir, visible}. Row 0
	 * becomes the player and the other four rows become sprite[0..3], so GRole.spriteLen is one
	 * less than the row count.
	 */
	short[][] GrSpe = {
			{0,10,150,0,1}, {21,-100,150,0,1},
			{15,0,0,0,0},{15,0,0,0,0},{10,0,0,0,0}
	};
	/**
	 * Cast of the prologue (GameRank 50), read by InitBeginSprite, in the same {id, x, y, dir,
	 * visible} layout. Row 0 is the player, whose visible column is not read, and the remaining
	 * seven rows fill sprite[0..6].
	 */
	short[][] Gr50 = {
			{20,-90,150,0,1}, {7,380,150,2,0},
			{17,430,100,2,0},{7,430,200,2,0},{14,0,0,2,0},{4,0,0,2,0},
			{15,0,0,2,0},{15,0,0,2,0}
	};

	// 绘制层级
	protected static final int LEV_KEYBUTTOM = 499;
	/**
	 * Draw depth values for the last argument of Tools.addObject. The HUD in this class passes 499
	 * and 500 directly, the same values as LEV_KEYBUTTOM and LEV_HIGH.
	 */
	protected static final int LEV_TOP = 1000;
	protected static final int LEV_TALK = 600;  //对话框用level
	protected static final int LEV_HIGH = 500;
	protected static final int LEV_HM = 400;
	protected static final int LEV_MID = 300;
	protected static final int LEV_ML = 200;
	protected static final int LEV_LOW = 100;

	/**
	 * Same cap as the literal 90 that GetExp and LevelUp use.
	 */
	protected static final int LEVELMAX = 90;  //人物等级上限

	/**
	 * Matches the 999 cap that CheckCarItemHit applies to powernum and enegynum.
	 */
	protected static final int BUL_ENE_POW_MAX = 999;  //弹数,能量上限
	/**
	 * Matches the 99999 cap that CheckCarItemHit applies to score.
	 */
	protected static final int JIFENMAX = 99999;    //分数上限
	/**
	 * Matches the 600 hp that Injure restores for each power unit spent on a revive.
	 */
	protected static final int ITEM_POWEREFT = 600;    //得到黄Ｐ取得量
	protected static final int ITEM_ENEGYEFT = 40;    //得到绿Ｅ取得量

	/**
	 * SPECIAL_RANK is the race chapter: runGame skips CheckHit there and DrawInterface shows the
	 * remaining distance. Many methods test the literal GameRank == 1 for the same case.
	 * BEGIN_RANK is the prologue, which is also tested as the literal 50.
	 */
	protected static final int SPECIAL_RANK = 1;    //特殊模式关卡
	protected static final int BEGIN_RANK = 50;    //初始关卡
	/**
	 * Length of the race. DrawInterface and the chapter 1 script use the same value as the literal
	 * 10000.
	 */
	protected static final int SPECIAL_SPACE = 10000;    //特殊模式距离

	/**
	 * attMode values passed to Injure. 0, 1 and 2 choose the hit spark. 4 suppresses the hurt
	 * state and the player's mp gain. CheckShot and the car checks also pass 10, which matches no
	 * case in Injure, so no spark is added.
	 */
	protected static final byte ATTMODE_HIT = 0;    //打模式
	protected static final byte ATTMODE_DIAN = 1;    //电模式
	protected static final byte ATTMODE_BAOZHA = 2;    //爆炸模式
	protected static final byte ATTMODE_BAOJI = 3;    //暴击模式
	protected static final byte ATTMODE_JIGUAN = 4;    //机关模式
	protected static final byte ATTMODE_NULL = 10;    //无冲击模式
	protected static final byte ATTMODE_HITV = 5;  //打击方向模式
	protected static final byte ATTMODE_HITH = 6;    //打击方向模式

	/**
	 * Critical hits are rolled elsewhere in this class with precent(1, 15), a 1 in 15 chance.
	 */
	protected static final int BAOJI = 15; //暴击数值

	
	protected static final int EFTHIT_H = 40;    //效果H

	protected static final int HITLEN = 200;
	/**
	 * DrawCombo scales the combo bar by comboTime / COMBTIME, and Injure refills comboTime with
	 * the same value as a literal 25.
	 */
	protected static final int COMBTIME = 25;    //连击时间
	protected static final int QTZCARHP = 9999;    //汽车HP
	/**
	 * DAZHAO matches the 240 mp at which CheckHPMP_FlashRect starts flashing the key-3 box.
	 */
	protected static final int XIAOZHAO = 180;    //小招
	protected static final int DAZHAO = 240;    //大招
	protected static final int BOSSWAIT = 10;    //Boss出现等待时间

	/**
	 * Screen rectangles of the flashing key hints. The scripts and CheckHPMP_FlashRect pass the
	 * same numbers as literals to DrawFlashRect: 85 for key 1, 125 for key 3 and 165 for the star
	 * key.
	 */
	protected static final int FLASHRECT3_X = 45;    //FlashRect3 的x坐标
	protected static final int FLASHRECT9_X = 85;    //FlashRect9 的x坐标
	protected static final int FLASHRECTPOUND_X = 125;    //FlashRect# 的x坐标
	protected static final int FLASHRECTSTAR_X = 165;    //FlashRect* 的x坐标
	protected static final int FLASHRECT_Y = 290;    //FlashRect 的y坐标
	protected static final int FLASHRECT_W = 30;    //FlashRect的宽度
	protected static final int FLASHRECT_H = 24;    //FlashRect的高度

	/**
	 * Cached from GCanvas.me. Every draw, load and hit routine reaches the map, data tables and
	 * effect lists through canvas.
	 */
	GCanvas canvas;
	/**
	 * Each entry is an int[6] {x, y, frame, type, trans, level}; AddBlastEffectList adds entries
	 * and drawEffect ages them.
	 */
	Vector EffectV; //爆炸效果列表
	/**
	 * The player, created once in the constructor. Loads reset its fields rather than replace the
	 * object.
	 */
	GRole role; //主角
	Map map;
	GEffect effect;
	GData data;
	static final byte MIN_lenght = 35;
	
	/**
	 * GCanvas.me, Map.me and GEffect.me are read here, so those objects must exist before an
	 * Engine is built. The data field is left unset, and the methods reach the data tables through
	 * canvas.data.
	 */
	public Engine() {
		me = this;
		canvas = GCanvas.me;
		role = new GRole();
		map = Map.me;
		effect = GEffect.me;
	    EffectV = new Vector();
	}

	/**
	 * Queues one frame in this order: map, player, each sprite up to GRole.spriteLen, the held
	 * gun, props, HUD, combo, the leader pop-up, then the effect layers. Everything after DrawMap
	 * goes through Tools.addObject or the effect lists with explicit depths. InitGame must have
	 * filled sprite before the first call.
	 */
	public void DrawGame(Graphics g) {
		int i;
		canvas.map.DrawMap(g);
		role.GS_paint();
		
		for (i = 0; i < GRole.spriteLen; i++) {
			sprite[i].GS_paint();
		}
		DrawGun();
		for (i = 0; i < projLen; i++) {
			proj[i].P_paint();
		}
		DrawInterface();
		DrawCombo(g);
		DrawLeader();
		canvas.effect.DrawShot();
		canvas.effect.DrawEffect();
		canvas.effect.DrawItem();
		canvas.effect.DrawNum();
		canvas.effect.DrawHited();
		canvas.effect.DrawVWord();
	}

	/**
	 * Animates the pop-up shown after the last enemy falls. Step 0 drops it in over four calls
	 * with y offsets -150, -100, -10 and 0, then shakes the map. Step 1 bobs it on an eight-frame
	 * cycle taken from gameTime and draws three type-3 shapes under it as a shadow whose span
	 * narrows as the image rises. For example, at gameTime % 8 == 4 the offset is -4, so each
	 * shadow line loses 4 pixels at both ends.
	 */
	void DrawLeader() {
		int[] SyDown = {-150, -100, -10, 0};
		int[] leaderSy = {0, -1, -2, -3, -4, -3, -2, -1};
		// Anchored to the camera offset Tools.setOffX rather than to the world, so the image stays
		// 140 pixels from the left screen edge while the map scrolls.
		int sx = 140 + Tools.setOffX;
		if (!isShowLeader) return;
		switch (LeaderStep) {
			case 0:
				// 下落进场
				Tools.addObject(122, sx, LeaderY - 5 + SyDown[LeaderIndex], 36, (byte) 0, LeaderY);
				// The step change happens in the same call that used index 3, so SyDown is never
				// read past its last entry.
				if (++LeaderIndex == 4) {
					LeaderStep = 1;
					canvas.map.SetShake(2, 2);
				}
				break;
			case 1:
				// 上下浮动并画阴影
				Tools.addObject(122, sx, LeaderY - 10 + leaderSy[GCanvas.gameTime % 8], 36, (byte) 0, LeaderY);
				Tools.addObject((byte) 3, 
						sx + 4 + Math.abs(leaderSy[GCanvas.gameTime % 8]), 
						LeaderY - 1, 
						sx + Tools.getImage(122).getWidth() - 4 - Math.abs(leaderSy[GCanvas.gameTime % 8]), 
						LeaderY - 1 - Tools.setOffY, 
						20, 
						0, 
						LeaderY);
				Tools.addObject((byte) 3, 
						sx + Math.abs(leaderSy[GCanvas.gameTime % 8]), 
						LeaderY, 
						sx + Tools.getImage(122).getWidth() - Math.abs(leaderSy[GCanvas.gameTime % 8]), 
						LeaderY - Tools.setOffY, 
						20, 
						0, 
						LeaderY);
				Tools.addObject((byte) 3, 
						sx + 4 + Math.abs(leaderSy[GCanvas.gameTime % 8]), 
						LeaderY + 1, 
						sx + Tools.getImage(122).getWidth() - 4 - Math.abs(leaderSy[GCanvas.gameTime % 8]), 
						LeaderY + 1 - Tools.setOffY, 
						20, 
						0, 
						LeaderY);
				break;
		}

	}


	/**
	 * Draws the combo counter and also acts as its timer. Every call takes one from comboTime, and
	 * when comboTime reaches zero the combo and its damage bonus are cleared. DrawGame calls this
	 * once per frame, so the 25-frame window that Injure opens is measured in drawn frames. The
	 * counter appears only from the third hit on.
	 */
	void DrawCombo(Graphics g) {
		int x = Tools.setOffX + 7;
		int y = Tools.setOffY + 100;
		// Slide-in path of the counter. comboMoveIndex climbs to 5 and stays there, so the panel
		// overshoots to +5, dips to -2 and settles at 0.
		int[] comboMoveX = {-55,  -40, -10,  5, -2, 0};
		comboTime = Math.max(0, comboTime - 1);
		if (combo >= 3) {
			Tools.addObject((byte) 1, 
					x + comboMoveX[comboMoveIndex], 
					y, 
					80, 
					8, 
					true, 
					36, 
					0, 
					500);
			// Remaining-time bar, 78 * comboTime / 25 pixels wide: with 10 frames left it is 31
			// pixels. It sits inside the 80-pixel black frame queued just before.
			Tools.addObject((byte) 1, 
					x + comboMoveX[comboMoveIndex] + 1, 
					y - 1, 
					78 * comboTime / COMBTIME, 
					6, 
					true, 
					36, 
					0xfe6000, 
					500);
			// On each hit Injure sets comboJumpIndex to 2, and it drops by one per frame here.
			// That steps the clip of image 132 through rows 30, 15 and 0.
			Tools.addObject(132, 
					x + comboMoveX[comboMoveIndex] + 40, 
					y - 10, 
					0, 
					comboJumpIndex * 15, 
					36, 
					15, 
					36, 
					0, 
					500);
			// comboY is -10 only in the frame after a hit, so the number is lifted for that one
			// frame.
			Tools.drawnum(135, 
					combo, 
					x + comboMoveX[comboMoveIndex] + 25, 
					y - 11 + comboY, 
					clip_num2, 
					0, 
					0, 
					36, 
					500);
			// Builds the damage-bonus text and queues it twice. The second copy is one pixel
			// down-right at depth 499, under the first at 500, which gives the text a dark edge.
			String temp = new StringBuffer().append("攻击＋").append(comboATT).append("%").toString();
			Tools.addObject((byte) 4, 
					temp, 
					x + comboMoveX[comboMoveIndex], 
					y + 15, 
					36, 
					0xffd400, 
					500);
			Tools.addObject((byte) 4, 
					temp, 
					x + 1 + comboMoveX[comboMoveIndex], 
					y + 15 + 1, 
					36, 
					0, 
					499);
			comboMoveIndex = Math.min(5, comboMoveIndex + 1);
			comboJumpIndex = Math.max(0, comboJumpIndex - 1);
		}
		else {
			// Below three hits the slide-in is reset, so the next panel enters from the start.
			comboMoveIndex = 0;
		}
		comboY = 0;
		// comboTime was already clamped to 0 above, so this fires on the call in which it runs
		// out.
		if (comboTime <= 0) {
			comboTime = 0;
			combo = 0;
			comboATT = 0;
		}
	}
	
	/**
	 * Queues the whole HUD each frame relative to the camera. This covers the black bands above
	 * and below the playfield, the portrait from role.headimg, the hp, mp and exp bars, the power
	 * and energy counters, level, score, the three item slots, and a status line that depends on
	 * the chapter. Each bar is 84 pixels at full value and scales by current over maximum.
	 */
	void DrawInterface() {
		int x = Tools.setOffX;
	    int y = Tools.setOffY;
	    /*
	     * 上下黑边*/
	    Tools.addObject((byte) 1, x, y, 240, canvas.map.SH + 3, true, 20, 0, 499);
	    // Both black bands are map.SH + 3 pixels high, one at the top edge and one at y 320.
	    Tools.addObject((byte) 1, x, y + 320, 240, canvas.map.SH + 3, true, 36, 0, 499);
	    /*
	     * 头像及血条*/
	    Tools.addObject(role.headimg, x, y, 20, (byte) 0, 500);
	    int i;
	    for (i = 0; i < 3; i++) {
	    	Tools.addObject(128, x + 78, y + 1 + i * 12, 20, (byte) 0, 500);
	    }
	    // At or below a third of maximum hp the bar blinks on even frames. With hp_max 900 and hp
	    // 300 the test passes and the bar is 84 * 300 / 900 = 28 pixels. In truck form (R_QTZCAR)
	    // the bar shows bianHp instead of hp.
	    if (role.hp <= role.hp_max / 3) {
	    	// 血量低时闪烁
	    	if (GCanvas.gameTime % 2 == 0) {
	    		if (role.id == GRole.R_QTZCAR) {
	    			Tools.addObject(127, x + 89,  y + 4, 0, 0, 84 * role.bianHp / role.bianHp_max, 4, 20, 0, 500);
	    		}
	    		else {
	    			Tools.addObject(127, x + 89,  y + 4, 0, 0, 84 * role.hp / role.hp_max, 4, 20, 0, 500);
	    		}
	    	}
	    }
	    else {
	    	if (role.id == GRole.R_QTZCAR) {
				Tools.addObject(127, x + 89, y + 4, 0, 0, 84 * role.bianHp / role.bianHp_max, 4, 20, 0, 500);
			}
			else {
	    		Tools.addObject(127, x + 89,  y + 4, 0, 0, 84 * role.hp / role.hp_max, 4, 20, 0, 500);
	    	}
	    }
	    
	    // A full mp bar blinks and is shown one frame in three.
	    if (role.mp == role.mp_max) {
	    	if (GCanvas.gameTime % 3 == 0) {
	    		Tools.addObject(127, x + 89,  y + 16, 0, 4, 84 * role.mp / role.mp_max, 4, 20, 0, 500);
	    	}
	    }
	    else {
	    	Tools.addObject(127, x + 89,  y + 16, 0, 4, 84 * role.mp / role.mp_max, 4, 20, 0, 500);
	    }
	    Tools.addObject(127, x + 89,  y + 28, 0, 8, 84 * role.exp / role.exp_max, 4, 20, 0, 500);
	    
	    Tools.addObject(138, x + 50,  y + 1, 20, (byte) 0, 500);
	    
	    /*
		 *黄P*/
	    Tools.addObject(129, 
	    		x + 188, 
	    		y + 6, 
	    		0, 
	    		0, 
	    		17, 
	    		32, 
	    		20, 
	    		0, 
	    		500);
	    Tools.drawnum(135, 
	    			  powernum, 
					  x + 237, 
					  y + 8, 
					  clip_num2, 
					  1, 
					  3, 
					  24, 
					  500);
	    /*
		 *绿E*/
	    Tools.drawnum(135, 
	    			  enegynum, 
					  x + 237, 
					  y + 24, 
					  clip_num2, 
					  1, 
					  3, 
					  24, 
					  500);
	    /*
		 * 等级*/
	    Tools.addObject(130, x + 88, y + 37, 0, 13, 27, 13, 20, 0, 500);
	    Tools.drawnum(135, 
	    		      role.level, 
	    			  x + 140, 
	    			  y + 37, 
	    			  clip_num2, 
	    			  1, 
	    			  2, 
	    			  24, 
	    			  500);

	    /*
		 * 分数*/
	    Tools.addObject(130, x + 73, y + 273, 0, 0, 27, 13, 20, 0, 500);
	    Tools.drawnum(135, 
	    			  score, 
	    			  x + 160, 
	    			  y + 273, 
	    			  clip_num2, 
	    			  1, 
	    			  6, 
	    			  24, 
	    			  500);

	    /*
		 * 
		 *  底部物品
		 */
	    for (i = 1; i < 4; i++) {
	    	Tools.addObject(136, x + 42 + i * 40, y + 287, 20, (byte) 0, 500);
	    }

	    Tools.addObject(137, x + 6 + 60 + 20, y + 291, 0, 24, 28, 24, 20, 0, 500);
	    Tools.addObject(137, x + 6 + 100 + 20, y + 291, 28, 24, 28, 24, 20, 0, 500);
	    Tools.addObject(137, x + 6 + 140 + 20, y + 291, 28, 0, 28, 24, 20, 0, 500);
	    
	   
	    Tools.addObject(120, x, y + 270, 20, (byte) 0, 500);
	    Tools.addObject(120, x + 240, y + 270, 24, (byte) 0, 500);
	    
	    Tools.addObject(119, x + 2, y + 273, 0, 0, 32, 18, 20, 0, 500);
	    Tools.addObject(119, x + 240 - 2, y + 273, 0, 18, 32, 18, 24, 0, 500);

	    /* 
	     * 关卡信息*/
	    switch (GameRank) {
	    	case SPECIAL_RANK:
	    		// 剩余距离
	    		if ((10000-Tools.setOffX)/100 >= 0) {
	    			Tools.drawnum(135, 
	    						  (10000-Tools.setOffX)/100, 
	    						  Tools.setOffX + 120, 
	    						  60 + Tools.setOffY, 
	    						  clip_num2, 
	    						  0, 
	    						  0, 
	    						  20, 
	    						  500);
	    			Tools.addObject((byte) 4, 
	    							"ＫＭ",
	    							Tools.setOffX + 120 + 20,
	    							62 + Tools.setOffY, 
	    							20, 
	    							0xffff, 
	    							500);
	    		}
	    	    break;
	    	case BEGIN_RANK:
	    		break;
	    	default:
	    		// In the last sub-stage the kill counter is hidden once the finale script passes
	    		// step 18.
	    		if (GameRank == 6 && CurRank == 14 && scriptStep >= 18) {}
	    		else {
	    			// Kills so far, computed as total minus survivors and drawn as "killed /
	    			// total".
	    			Tools.drawnum(135, 
	    					   	  GRole.spriteLen - spLiveNum,
	    					   	  x + 120, 
	    					   	  y + 55, 
	    					   	  clip_num2, 
	    					   	  1, 
	    					   	  2, 
	    					   	  20, 
	    					   	  500);
	    			Tools.addObject(139, x + 120 + 10, y + 55, 20, (byte) 0, 500);
	    			Tools.drawnum(135, 
	    					   	  GRole.spriteLen, 
	    					   	  x + 120 + 35, 
	    					   	  y + 55, 
	    					   	  clip_num2, 
	    					   	  1, 
	    					   	  2, 
	    					   	  20, 
	    					   	  500);
	    		}
	    		break;
	    }
	}

	/* 
	 * 画枪
	 */
	void DrawGun() {
		// Draws the held gun only while the player has one and is in FGUNMOVE, FGUNSTOP or
		// FSPEATT. The two playable bodies write their hand offsets into the static GRole.addXY,
		// row 0 for x and row 1 for y, one column per gunIndex, and choose mirrored x values by
		// trans. Gun image 61 is then queued at depth role.y + 2.
		if (role.gunId != -1 &&
			(role.status == GRole.FGUNMOVE || role.status == GRole.FGUNSTOP || role.status == GRole.FSPEATT)) {
			switch (role.id) {
				case GRole.R_DAHUANGFENG:
					switch (role.status) {
						case GRole.FGUNMOVE:
							if (role.trans == 0) {
								GRole.addXY[0][0] = -15;
								GRole.addXY[0][1] = -15;
							}
							else {
								GRole.addXY[0][0] = 11;
								GRole.addXY[0][1] = 11;
							}
							GRole.addXY[1][0] = -30;
							GRole.addXY[1][1] = -31;
							break;
						case GRole.FGUNSTOP:
						case GRole.FSPEATT:
							if (role.trans == 0) {
								GRole.addXY[0][0] = -8;
							}
							else {
								GRole.addXY[0][0] = 5;
							}
							GRole.addXY[1][0] = -36;
							break;
					default:
						break;
					}
					break;
				case GRole.R_QINGTZ:
					switch (role.status) {
						case GRole.FGUNMOVE:
							if (role.trans == 0) {
								GRole.addXY[0][0] = -11;
								GRole.addXY[0][1] = -12;
							}
							else {
								GRole.addXY[0][0] = 8;
								GRole.addXY[0][1] = 9;
							}
							GRole.addXY[1][0] = -36;
							GRole.addXY[1][1] = -35;
							break;
						case GRole.FGUNSTOP:
						case GRole.FSPEATT:
							if (role.trans == 0) {
								GRole.addXY[0][0] = -8;
								GRole.addXY[0][1] = -8;
							}
							else {
								GRole.addXY[0][0] = 5;
								GRole.addXY[0][1] = 5;
							}
							GRole.addXY[1][0] = -45;
							GRole.addXY[1][1] = -45;
							break;
						default:
							break;
					}
					break;
			default:
				break;
			}
			Tools.addObject(61, 
					role.x + GRole.addXY[0][role.gunIndex] + gunX, 
					role.y + GRole.addXY[1][role.gunIndex], 
					36, 
					(byte) role.trans, 
					role.y + 2);
			// gunX is a one-frame nudge; clearing it here means it must be set again before each
			// draw.
			gunX = 0;
		}
	}
	
	/**
	 * One game tick. Movement and AI run for the player, then every sprite, then every prop, so
	 * RunSprite has refreshed each attack area before CheckHit reads it. The remaining checks then
	 * run in order: shots, scripts, hazards, HUD flashes and pickups, interactive points, and the
	 * stage-end test.
	 */
	public void runGame() {
		RunSprite(role);
		int i;
		for (i = 0; i < GRole.spriteLen; i++) {
			RunSprite(sprite[i]);
		}

		for (i = 0; i < projLen; i++) {
			proj[i].P_move();
		}
		
		// 特殊模式不做碰撞检测
		if (GameRank != SPECIAL_RANK) {
			// Melee resolution is skipped in the race chapter. The player is tested first, then
			// every sprite, each against the areas GetAttArea set this tick.
			CheckHit(role);
			for (i = 0; i < GRole.spriteLen; i++) {
				CheckHit(sprite[i]);
			}
		}
		// Clears the player's buffered keys after the hit tests. The camera then follows unless a
		// script turned CanMScreen off or the player is in the S3 state.
		role.ClearKeyC();

		if (CanMScreen && !role.isS3) {
			canvas.map.MoveScreen(role.x, role.y, role.dir);
		}
		canvas.map.ShakeScreen();
		CheckShot();
		CheckEvent();
		CheckJiguan();
		CheckHPMP_FlashRect();
		CheckTFMer();
		CheckRankEnd();
		// Tells the rest of the game that at least one tick has run since the last load.
		Canpress = true;
	}
	
	public void ctrl(int keyCode){
		switch(keyCode) {
		}
		
	}
	
	public void ctrlReleased(int keyCode) {
	}	

	
	/**
	 * Records a blast effect as int[6] {x, y, frame 0, type, trans, level}; drawEffect later
	 * advances its frame.
	 */
	public void AddBlastEffectList(int x, int y, int type, int trans, int lev) {
		int[] temp = new int[6];
		temp[0] = x;
		temp[1] = y;
		temp[2] = 0;
		temp[3] = type;
		temp[4] = trans;
		temp[5] = lev;
		EffectV.addElement(temp);
	}

	

	
	
	
	
	// 推进特效帧，播放完毕的特效从列表中移除
	public void drawEffect(Graphics g) {
		// Walks the list from the end, so removing entry i does not shift any entry still to be
		// visited. Each entry gains one frame per call and is dropped when the frame reaches 25,
		// the length of motion_ary. An effect added now therefore lasts 25 calls.
		int i;
		int size;
		int[] temp = null;
		byte[] motion_ary = new byte[25];

		size = EffectV.size();

		for (i = size - 1; i >= 0; i--) {
			temp = (int[]) EffectV.elementAt(i);
			temp[2]++;
			if (temp[2] >= motion_ary.length) {
				EffectV.removeElementAt(i);
			}
		}

	}

	public int check() {
		return -1;
	}

	/**
	 * Resets the player's two-slot key buffers and state, reallocates the effect tables and
	 * reloads the map's object data. It expects canvas.map and canvas.data to be ready.
	 */
	void InitEngine() {
		userCtrl = true;
		int i;
		CanMScreen = true;
		for (i = 0; i < 2; i++)
			role.keyC[i] = 0;
		for (i = 0; i < 2; i++)
			role.keyCdir[i] = 0;
		role.keyCindex = 0;
		role.InitRole();
		InitEffectData();
		canvas.map.ReadProjectData();
	}

	/**
	 * Starts a new game. It clears combo state, script progress, all 100 scriptVar flags (so every
	 * script plays again), the chapter and sub-stage indices, the open and completed flags of the
	 * seven chapters, the chosen character and the score, then reinitialises the player. initIndex
	 * returns to 0 so the next InitGame begins at step 0.
	 */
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
	 * Experience needed to leave a level, level * (level + 1): level 5 needs 30 and level 6 needs
	 * 42.
	 */
	int GetStandardExpMax(int level) {
		// 每一等级的标准经验
		return (level + 0) * (level + 1);
	}
	
	//加载游戏中常用数据
	public boolean InitGame() { // 加载游戏
		// Loads a stage one piece per call so the screen can update between pieces. initIndex
		// grows by 2 each call, so only the even cases run; 8, 14 and 18 fall through to default
		// and just pass. The call at 20 returns true without moving initIndex, so the caller must
		// stop there and set initIndex to 0 before the next load. A full load takes eleven calls.
		boolean loadOK = false;

		switch (initIndex) { // 开始加载游戏
		case 0:
			// Images are kept when the same character is replayed and dropped only when the choice
			// has changed.
			if (canvas.CurchooseRoleID != canvas.chooseRoleID)
				Tools.removeAllImage();

			break;
		case 2:
			// Frees everything of the previous stage before the pending sub-stage ToCurRank
			// becomes current. A collection is requested once the data tables and the map have
			// been released.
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
			CurRank = ToCurRank;

			// Per-stage flags, combo state and the camera offset go back to their defaults here,
			// so a retried stage starts clean.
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
			// Scrolling is enabled again, after the race chapter has been given scroll speed 50
			// (others 20) and map.SH set to 51. RankNum is then recomputed from the freshly
			// applied CurRank, so scriptVar and enemy scaling refer to the new sub-stage.
			CanMScreen = true;

			// AI参数的初始化
			RankNum = GetRankNum(GameRank, CurRank);
			break;
		// init sprite effect
		case 4:
			// Effect tables are rebuilt before the sprites load, because InitSpriteData registers
			// each character's effects into them.
			InitEffectData();
			break;
		// init Map
		case 6:
			// The map must be built before the props, since InitProj scans canvas.map.ObjectData.
			// The race chapter gets its single special prop instead.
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
			// Each of the 22 sprite clip and frame slots starts as an empty array, and
			// InitSpriteData fills the slot of every id it loads. Character ids used by a stage
			// must therefore be below 22.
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
			// Centres the camera on the position InitSprite gave the player.
			canvas.map.AdjustScreen(role.x, role.y, role.dir);
			break;
		// 加载结束
		case 20:
			// Load finished. Returning here skips the increment below, so further calls keep
			// returning true.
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
		// Places the player and reads the enemy list; the prologue and the race chapter come from
		// the fixed tables instead. Other stages read /data/enemy/enemy<GameRank>-<CurRank>.dat,
		// for example enemy3-4.dat. That file holds a short count, then per enemy one ignored byte
		// and shorts for type index, x, y and facing. spLiveNum is set to the full count
		// afterwards so CheckDead can count down to zero.
		int tmp[] = null;
		String name = null;

		role.flyY = 0;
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
				GRole.spriteLen = is.readShort();
				sprite = new GRole[GRole.spriteLen];
			}
			// Fixed starting point for every stage loaded from a file.
			role.x = role.sx = 10;
			role.y = role.sy = 150;
			switch (role.id) {
			// The player stays in truck form. The data of the body it will return to (Lastid) is
			// loaded too, and the draw origin sits 31 pixels left of x.
			case GRole.R_QTZCAR:
				InitSpriteData(role.Lastid);
				role.sx = role.x - 31;
				break;
			default:
				// Otherwise the player takes the body picked on the selection screen.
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
			// Data 18 is loaded for every stage read from a file, alongside the player's own data
			// and that of any companion from GetOtherSpData.
			InitSpriteData(18);
			GetOtherSpData(role);
			role.GS_getRoleSize();
			role.SetMirror();
			GetHeadImgName(role);

			for (int i = 0; i < GRole.spriteLen; i++) {
				// Skips the leading byte of each record. The type index goes through GetEnemyIndex
				// to become a character id, which then selects image, speed, attack, hp and
				// experience from the same table.
				is.readByte();
				int idindex = is.readShort();
				int x = is.readShort();
				// Stored y values are 50 lower than the values in the file.
				int y = is.readShort() - 50;
				int trans = is.readShort();
				sprite[i] = new GRole();
				sprite[i].id = sprite[i].Nextid = sprite[i].CurRole = canvas.data
						.GetEnemyIndex(idindex);
				sprite[i].x = sprite[i].sx = x;
				sprite[i].y = sprite[i].sy = y;
				// A file facing of 0 makes the enemy face dir 2; any other value gives dir 0.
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
				if (sprite[i].id != GRole.R_NPC) {
					sprite[i].SetMirror();
				}
				// HONGZZ and WEIZT keep their table stats, which InitBoss may replace.
				if (sprite[i].id != GRole.R_HONGZZ && sprite[i].id != GRole.R_WEIZT) {
					//敌人的血量设置
					GetEnemyPro(sprite[i], RankNum);
				}
				// 给BOSS注册技能
				InitBoss(sprite[i]);
			}
			is.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		spLiveNum = GRole.spriteLen;
		// Data 6 is loaded for every stage read from a file; the final sub-stage also loads data
		// 15.
		InitSpriteData(6);
		if (GameRank == 6 && CurRank == 14)
			InitSpriteData(15);
	}
	
	//用于游戏序幕
	public void InitBeginSprite() {
		// Builds the prologue cast from Gr50: row 0 sets the player and the rows after it fill
		// sprite. These sprites give no experience and start with AI off for the script to switch
		// on. They skip GetEnemyPro and InitBoss, so their hp comes from SetSpriteON when the
		// script brings them on. Data for ids 6, 11, 12, 13 and 18 is loaded up front.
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
		// Builds the race cast from GrSpe in the same way as InitBeginSprite. It does not set
		// Attack or feelRange, and it registers effect 1 for the race.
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
		// Sets the starting status by id. The listed enemies and vehicles start at 0. The two
		// playable bodies start at 0 without a gun and at 18 with one, which matches the frame
		// GetFirstCurindex chooses. Ids not listed keep their current status.
		switch (f.id) {
		case GRole.R_XIEZI:
		case GRole.R_REDROBOT:
		case GRole.R_BLUEROBOT:
		case GRole.R_DAKUAITOU:
		case GRole.R_HONGZZ:
		case GRole.R_HONGZZFLY:
		case GRole.R_WEIZT:
		case GRole.R_WEIZTTANK:
		case GRole.R_NPC:
		case GRole.R_DHFCAR:
		case GRole.R_BCAR:

			f.nextstatus = 0;
			f.status = 0;
			break;
		case GRole.R_DAHUANGFENG:

		case GRole.R_QINGTZ:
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
		// Allocates 42 empty effect clip and frame slots for InitEftData to fill by index, then
		// loads the effects that are always present.
		canvas.data.effectClipData = new short[42][0][0];
		canvas.data.effectFrameData = new short[42][0][0];
		canvas.effect.InitStayEffectData();
	}
	
	//字符转换
	public String[] ChangeString(String str, int maxChar) {
		// Splits str into pieces of maxChar characters, the last one shorter; the piece count is
		// length / maxChar rounded up. A 27-character string with 13 gives pieces of 13, 13 and 1;
		// the script hints here are 6 or 9 characters and give one piece. An empty string gives an
		// empty array, maxChar 0 throws ArithmeticException, and the byte count cannot describe
		// more than 127 pieces.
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
	 * Flattens (chapter, sub-stage) into one index by adding the sub-stage counts of all earlier
	 * chapters from GetCurRankNum. Chapter 3, sub-stage 4 gives 5 + 0 + 7 + 4 = 16. The last
	 * sub-stage, chapter 6 sub-stage 14, gives 59 and the prologue returns 99, so every value fits
	 * the 100-entry scriptVar.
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
		// Number of sub-stages per chapter, equal to the last index ToNextRank accepts plus one:
		// chapter 0 ends at 4, chapter 2 at 6, and so on up to chapter 6 at 14. The race chapter
		// counts as 0.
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
		// Loads the animation data for one character id and registers the effects its attacks use.
		// R_DAHUANGFENG uses a byte format split into clip, frame and motion files, stored in
		// static GData fields. Every other id reads /data/r/r<id>_c.dat and _f.dat as short tables
		// into its own slot, which ends up null if the file is absent. The data is read again on
		// every call.
		String temp = null;
		if (canvas.data.spriteClipData[id] != null
				&& canvas.data.spriteFrameData[id] != null) {
		}
		if (id == GRole.R_DAHUANGFENG) {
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

		// Effects are registered per character, so each stage holds only the effects of the
		// characters it loads.
		switch (id) {
		case GRole.R_DAHUANGFENG:
			canvas.effect.InitEftData(33);
			canvas.effect.InitEftData(4);
			canvas.effect.InitEftData(13);
			canvas.effect.InitEftData(5);
			canvas.effect.InitEftData(35);
			canvas.effect.InitEftData(40);
			break;
		case GRole.R_XIEZI:
			canvas.effect.InitEftData(21);
			canvas.effect.InitEftData(36);
			break;
		case GRole.R_REDROBOT:
			canvas.effect.InitEftData(8);
			canvas.effect.InitEftData(9);
			break;
		case GRole.R_BLUEROBOT:
			canvas.effect.InitEftData(15);
			break;
		case GRole.R_SROBOT2:
			canvas.effect.InitEftData(2);
			canvas.effect.InitEftData(31);
			break;
		case GRole.R_DAKUAITOU:
			canvas.effect.InitEftData(15);
			break;
		case GRole.R_REDFLYRB:
			canvas.effect.InitEftData(6);
			canvas.effect.InitEftData(3);
			break;
		case GRole.R_HONGZZ:
			canvas.effect.InitEftData(19);
			canvas.effect.InitEftData(20);
			break;
		case GRole.R_HONGZZFLY:
			canvas.effect.InitEftData(32);
			canvas.effect.InitEftData(31);
			break;
		case GRole.R_WEIZT:
			canvas.effect.InitEftData(21);
			canvas.effect.InitEftData(37);
			canvas.effect.InitEftData(5);
			break;
		case GRole.R_WEIZTTANK:
			canvas.effect.InitEftData(23);
			canvas.effect.InitEftData(24);
			canvas.effect.InitEftData(20);
			break;
		case GRole.R_SROBOT1:
			canvas.effect.InitEftData(19);
			break;
		case GRole.R_QINGTZ:
			canvas.effect.InitEftData(16);
			canvas.effect.InitEftData(26);
			canvas.effect.InitEftData(18);
			canvas.effect.InitEftData(27);
			canvas.effect.InitEftData(28);
			canvas.effect.InitEftData(5);
			break;
		case GRole.R_PAXINGRB:
			canvas.effect.InitEftData(15);
			break;
		case GRole.R_YSROBOT:
			canvas.effect.InitEftData(16);
			canvas.effect.InitEftData(36);
			break;
		default:
			break;
		}
	}

    


    //获取初始帧索引
    public void GetFirstCurindex(GRole f) {
        // Chooses the first animation frame by id. The two playable bodies start at frame 2 with a
        // gun and at 0 without. The two small robots raise their draw origin by 30 and then fall
        // through to share frame 1 with R_DAKUAITOU, and R_REDFLYRB is raised by 15. Because sy is
        // shifted rather than set, calling this twice on one sprite raises it twice; SetSpriteON
        // calls it right after resetting sy.
        switch (f.id) {
            case GRole.R_DAHUANGFENG:
            case GRole.R_QINGTZ:
                if (f.gunId == -1) {
                    f.Curindex = 0;
                }

                else {
                    f.Curindex = 2;
                }
                break;
            case GRole.R_XIEZI:
            case GRole.R_REDROBOT:
            case GRole.R_BLUEROBOT:
            case GRole.R_WEIZT:
            case GRole.R_YSROBOT:
                f.Curindex = 0; //
                break;
            case GRole.R_SROBOT2:
            case GRole.R_SROBOT1:
                f.sy -= 30;
                // 继续执行下一个分支
            case GRole.R_DAKUAITOU:
                f.Curindex = 1; //
                break;
            case GRole.R_REDFLYRB:
                f.Curindex = 0;
                f.sy -= 15;
                break;
        }
    }

    //获取对应的其他数据
    public void GetOtherSpData(GRole f) {
        // R_DHFCAR also needs the data of character 0.
        switch (f.id) {
            case GRole.R_DHFCAR:
                InitSpriteData(0);
                break;
        }
    }

    public void GetHeadImgName(GRole f) {
        // Sets the HUD portrait and the display name by CurRole; roles not listed keep their
        // previous values.
        switch (f.CurRole) {
            case 0:
            case 20:
                f.headimg = 123;
                f.name = "克鲁斯";
                break;
            case 8:
                f.headimg = 124;
                break;
            case 11:
                f.headimg = 126;
                break;
            case 16:
            case 18:
                f.headimg = 125;
                f.name = "凯奇";
                break;
        }
    }

    /**
     * Scales an enemy loaded from a file by the flattened stage number Rank. Hp grows by one of
     * five per-chapter coefficients times Rank, attack by a fixed amount per id times Rank, and
     * experience by 2 * Rank. Example: R_DAKUAITOU in chapter 3 sub-stage 4 (Rank 16) gets base hp
     * + 230 * 16 = +3680, attack +128 and experience +32. Rank below 1 leaves the enemy unchanged,
     * and chapters without a case keep every coefficient at 0.
     */
    public void GetEnemyPro(GRole f, int Rank) {
        int lifeXishu = 0;
        int lifeXishu2 = 0;
        int lifeXishu3 = 0;
        int lifeXishu4 = 0;
        int lifeXishu5 = 0;

        if (Rank < 1) {
            return;
        }

        switch (GameRank) {
            case 0:
                lifeXishu = 80;
                lifeXishu2 = 100;
                lifeXishu3 = 120;
                lifeXishu4 = 140;
                lifeXishu5 = 160;
                break;
            case 2:
                lifeXishu = 110;
                lifeXishu2 = 130;
                lifeXishu3 = 150;
                lifeXishu4 = 170;
                lifeXishu5 = 190;
                break;
            case 3:
                lifeXishu = 150;
                lifeXishu2 = 170;
                lifeXishu3 = 190;
                lifeXishu4 = 210;
                lifeXishu5 = 230;
                break;
            case 4:
                lifeXishu = 250;
                lifeXishu2 = 300;
                lifeXishu3 = 400;
                lifeXishu4 = 500;
                lifeXishu5 = 600;
                break;
            case 5:
                lifeXishu = 400;
                lifeXishu2 = 500;
                lifeXishu3 = 600;
                lifeXishu4 = 700;
                lifeXishu5 = 800;
                break;
            case 6:
                lifeXishu = 550;
                lifeXishu2 = 650;
                lifeXishu3 = 750;
                lifeXishu4 = 850;
                lifeXishu5 = 1000;
                break;
        }

        // Each id picks which coefficient it uses and how fast its attack grows; ids without a
        // case keep their table values.
        switch (f.id) {
            case GRole.R_XIEZI:
            case GRole.R_REDFLYRB:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu4 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 8 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case GRole.R_REDROBOT:
            case GRole.R_BLUEROBOT:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu3 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 6 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case GRole.R_SROBOT2:
            case GRole.R_SROBOT1:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 2 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case GRole.R_DAKUAITOU:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu5 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 8 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case GRole.R_PAXINGRB:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu2 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 4 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case GRole.R_YSROBOT:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu5 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 10 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
        }
    }

    /**
     * Turns the designated enemy of each chapter's last sub-stage into a boss with fixed hp,
     * attack and drop counts, replacing anything GetEnemyPro set. The chapter 5 boss also loads
     * data 9 and 10, and the chapter 6 boss loads data 12 and 13.
     */
    public void InitBoss(GRole f) {
        switch (GameRank) {
            // 设置Boss属性
            case 0:
                if (CurRank == 4 && f.id == GRole.R_XIEZI) {
                    f.isBoss = true;
                    f.hp_max = 5000;
                    f.hp = 5000;
                    f.Attack = 200;
                    f.DropItemNum = 4;
                    f.DropCoinNum = 10;
                }
                break;
            case 2:
                if (CurRank == 6 && (f.id == GRole.R_REDROBOT || f.id == GRole.R_BLUEROBOT)) {
                    f.isBoss = true;
                    f.hp_max = 10000;
                    f.hp = 10000;
                    f.Attack = 400;
                    f.DropItemNum = 2;
                    f.DropCoinNum = 8;
                }
                break;
            case 3:
                if (CurRank == 8 && f.id == GRole.R_DAKUAITOU) {
                    f.isBoss = true;
                    f.hp_max = 60000;
                    f.hp = 60000;
                    f.Attack = 600;
                    f.DropItemNum = 5;
                    f.DropCoinNum = 10;
                }
                break;
            case 4:
                if (CurRank == 10 && f.id == GRole.R_YSROBOT) {
                    f.isBoss = true;
                    f.hp_max = 80000;
                    f.hp = 80000;
                    f.Attack = 800;
                    f.DropItemNum = 5;
                    f.DropCoinNum = 12;
                }
                break;
            case 5:
                if (CurRank == 12 && f.id == GRole.R_HONGZZ) {
                    InitSpriteData(9);
                    InitSpriteData(10);
                    f.isBoss = true;
                    f.hp_max = 100000;
                    f.hp = 100000;
                    f.Attack = 1000;
                    f.DropItemNum = 8;
                    f.DropCoinNum = 14;
                }
                break;
            case 6:
                if (CurRank == 14 && f.id == GRole.R_WEIZT) {
                    InitSpriteData(12);
                    InitSpriteData(13);
                    f.isBoss = true;
                    f.hp_max = 120000;
                    f.hp = 120000;
                    f.Attack = 1200;
                    f.DropItemNum = 8;
                    f.DropCoinNum = 16;
                }
                break;
        }
    }

    // 释放Proj
    public void Free_Proj() {
        // Drops every prop reference and the array and leaves projLen at 0. A null array is
        // treated as already freed.
        if (proj == null) {
            return;
        }
        for (int i = 0; i < projLen; i++) {
            proj[i] = null;
        }
        proj = null;
        projLen = 0;
    }

    // 初始化特殊Proj
    public void InitSpeProj() {
        // The race chapter has one reusable prop, which SetRandomProj fills in as a roadblock.
        projLen = 1;
        proj = new GRole[projLen];
        proj[0] = new GRole();
    }

    // 初始化Proj
    public void InitProj() {
        // Builds props from the map's object list, where each entry holds an object type at [0]
        // and a position at [1] and [2]. canvas.data.GetObject(type, k) supplies the image (k =
        // 1), the offset (2, 3) and the size (4, 5). Only image 87 becomes a prop; type 4 objects
        // are marked special and drawn 24 below their y. The array has projLen slots, which must
        // equal the number of image-87 objects. GetMuDownId links the stacks afterwards.
        int projIndex = 0;
        if (projLen == 0) {
            return;
        }
        proj = new GRole[projLen];

        for (int i = 0; i < canvas.map.ObjectData.length; i++) {
            switch (canvas.data.GetObject(canvas.map.ObjectData[i][0], 1)) {
                case 87:
                    proj[projIndex] = new GRole();
                    proj[projIndex].gp_ArrayID = projIndex;
                    proj[projIndex].gp_imgIndex = canvas.data.GetObject(canvas.map.ObjectData[i][0], 1);
                    proj[projIndex].gp_sx = proj[projIndex].gp_x =
                            canvas.data.GetObject(canvas.map.ObjectData[i][0], 2) + canvas.map.ObjectData[i][1];
                    proj[projIndex].gp_sy = proj[projIndex].gp_y =
                            canvas.data.GetObject(canvas.map.ObjectData[i][0], 3) + canvas.map.ObjectData[i][2];
                    proj[projIndex].gp_w = canvas.data.GetObject(canvas.map.ObjectData[i][0], 4);
                    proj[projIndex].gp_h = canvas.data.GetObject(canvas.map.ObjectData[i][0], 5);
                    if (canvas.map.ObjectData[i][0] == 4) {
                        proj[projIndex].gp_isSpecail = true;
                        proj[projIndex].gp_drawLev = proj[projIndex].gp_y + 24;
                    }
                    GetProjIDWH(proj[projIndex], proj[projIndex].gp_imgIndex);
                    proj[projIndex].gp_visible = true;
                    projIndex++;
                    break;
            }
        }
        GetMuDownId();
    }

    /**
     * For each special crate (gp_id 1, marked special), finds the plain crates that support it
     * exactly 24 pixels lower. One directly below (same x) is recorded alone and ends the search;
     * otherwise crates 16 pixels to either side are added, at most two. Example: a special crate
     * at (100, 50) with plain crates at (84, 74) and (116, 74) gets both ids and gp_DownY 74.
     */
    public void GetMuDownId() {
        for (int i = 0; i < projLen; i++) {
            switch (proj[i].gp_id) {
                case 1:
                    if (proj[i].gp_isSpecail) {
                        for (int j = 0; j < projLen; j++) {
                            if (proj[j].gp_id == 1 && !(proj[j].gp_isSpecail)) {
                                if (proj[j].gp_y - proj[i].gp_y == 24 && proj[j].gp_x - proj[i].gp_x == 0) {
                                    proj[i].gp_DownY = proj[j].gp_y;
                                    proj[i].gp_DownId[0] = j;
                                    proj[i].gp_DownIdLen = 1;
                                    break;
                                } else if (proj[j].gp_y - proj[i].gp_y == 24 && Math.abs(proj[j].gp_x - proj[i].gp_x) == 16) {
                                    proj[i].gp_DownY = proj[j].gp_y;
                                    proj[i].gp_DownId[proj[i].gp_DownIdLen] = j;
                                    proj[i].gp_DownIdLen = Math.min(2, proj[i].gp_DownIdLen + 1);
                                }
                            }
                        }
                    }

                    break;
            }
        }
    }

    // 读取文件信息
    public short[][] readShortTwo(String filename) {
        // Reads a resource as a ragged short table: a short row count, then for each row a short
        // length followed by that many shorts. An absent resource yields null, and a read error
        // prints a message and returns the rows read so far. Example: the shorts 2, 1, 7, 2, 3, 4
        // give {{7}, {3, 4}}.
        short[][] outData = null;

        int len = 0;
        int len2 = 0;

        InputStream dis = getClass().getResourceAsStream(filename);
        if (dis == null) {
            return null;
        }

        DataInputStream is = new DataInputStream(dis);
        try {
            len = is.readShort();
            outData = new short[len][0];

            for (int i = 0; i < len; i++) {
                len2 = is.readShort();
                outData[i] = new short[len2];

                for (int j = 0; j < len2; j++) {
                    outData[i][j] = is.readShort();
                }
            }

            is.close();
        } catch (IOException ex) {
            System.out.println("read err");
            ex.printStackTrace();
            return outData;
        }
        return outData;
    }







    // 初始化金币
    public void InitCoin() {
        // Scatters fixed coins for the few sub-stages that have a table. Each anchor gives three
        // coins, so Coin03's nine anchors make 27. For any other sub-stage len stays 0 and nothing
        // is added; the 50-row array is only a default.
        int[][] coin = new int[50][2];// 二维数组
        int len = 0;

        switch (GameRank) {
            case 0:
                switch (CurRank) {
                    case 3:
                        len = Coin03.length;
                        coin = Coin03;
                        break;
                }
                break;
            case 2:
                switch (CurRank) {
                    case 5:
                        len = Coin25_69.length;
                        coin = Coin25_69;
                        break;
                }
                break;
            case 3:
                switch (CurRank) {
                    case 4:
                        len = Coin34.length;
                        coin = Coin34;
                        break;
                    case 7:
                        len = Coin37.length;
                        coin = Coin37;
                        break;
                }
                break;
            case 4:
                switch (CurRank) {
                    case 4:
                    case 9:
                        len = Coin449_64.length;
                        coin = Coin449_64;
                        break;
                }
                break;
            case 5:
                switch (CurRank) {
                    case 6:
                    case 11:
                        len = Coin5611_613.length;
                        coin = Coin5611_613;
                        break;
                }
                break;
            case 6:
                switch (CurRank) {
                    case 4:
                        len = Coin449_64.length;
                        coin = Coin449_64;
                        break;
                    case 9:
                        len = Coin25_69.length;
                        coin = Coin25_69;
                        break;
                    case 13:
                        len = Coin5611_613.length;
                        coin = Coin5611_613;
                        break;
                }
                break;
        }

        for (int i = 0; i < len; i++) {
            canvas.effect.AddItem(2, coin[i][0] - 15, coin[i][1] - 15, 0,
                    0, coin[i][1] - 15, 0, 0);
            canvas.effect.AddItem(2, coin[i][0] + 10, coin[i][1] - 10, 0,
                    0, coin[i][1] - 10, 0, 0);
            canvas.effect.AddItem(2, coin[i][0], coin[i][1] + 5, 0,
                    0, coin[i][1] + 5, 0, 0);
        }
    }

    // 获取Proj的id和碰撞区域
    public void GetProjIDWH(GRole p, int imgIndex) {
        // Assigns the prop kind and its collision box from the image. Image 86, which
        // SetRandomProj uses, becomes kind 0 with a 26-pixel-high box. Image 87 becomes kind 1
        // with a 10-pixel-high box, or a zero-sized box when the prop is special. The box corner
        // is copied from the prop's position at the time of this call.
        switch (imgIndex) {
            case 86:
                p.gp_id = 0;
                p.gp_hitW = p.gp_w;
                p.gp_hitH = 26;
                p.gp_hitX = p.gp_x;
                p.gp_hitY = p.gp_y;
                break;
            case 87:
                p.gp_id = 1;
                if (p.gp_isSpecail) {
                    p.gp_hitW = 0;
                    p.gp_hitH = 0;
                } else {
                    p.gp_hitW = p.gp_w;
                    p.gp_hitH = 10;
                }
                p.gp_hitX = p.gp_x;
                p.gp_hitY = p.gp_y;
                break;
        }
    }

    //运行角色AI和刷新状态
    public void RunSprite(GRole f) {
        // Updates one character for the tick. Hidden characters are skipped unless they are
        // flashing or GRole.locked is set. A pending id change swaps the image first. Then the
        // id-specific move routine runs and, for enemies, its AI; some AIs live in GRole and some
        // in this class. Size and attack area are recomputed last, and CheckHit relies on that.
        if (f.visible == 0 && f.status != GRole.FFLASH && !(GRole.locked)) {
            return;
        }

        // 图片刷新
        if (f.id != f.Nextid) {
            // The old body's image is released before the new id takes over, and the animation
            // restarts at frame 0.
            Tools.removeImage(canvas.data.GetImgIndex(f.id, 1));
            f.id = f.Nextid;
            f.imgIndex = canvas.data.GetImgIndex(f.id, 1);
            f.step = canvas.data.GetImgIndex(f.id, 2);
            f.Curindex = 0;
            f.GS_getRoleSize();
        }

        // Boss invulnerability set by Injure wears off by one frame per tick.
        if (f.bossWuDiTime > 0) {
            f.bossWuDiTime--;
        }

        switch (f.id) {
            // 克鲁斯
            case GRole.R_DAHUANGFENG:
                f.GS_move();
                break;
            // 邪子
            case GRole.R_XIEZI:
                f.XieZi_move();
                f.AI_xiezi();
                break;
            // 红色机器人
            case GRole.R_REDROBOT:
                f.RedRobot_move();
                f.AI_bluerobot();
                break;
            // 蓝色机器人
            case GRole.R_BLUEROBOT:
                f.BlueRobot_move();
                f.AI_bluerobot();
                break;
            // 小轻兵
            case GRole.R_SROBOT2:
                f.SRobot2_move();
                f.AI_srobot2();
                break;
            // 大快头
            case GRole.R_DAKUAITOU:
                f.DaKuaiTou_move();
                f.AI_dakuaitou();
                break;
            // 破
            case GRole.R_BROKEN:
                f.Broken_move();
                break;
            // 空军兵
            case GRole.R_REDFLYRB:
                f.RedFlyRB_move();
                f.AI_redfly();
                break;
            // 红左左
            case GRole.R_HONGZZ:
                f.Hongzz_move();
                AI_hongzz(f);
                break;
            // 红左左B
            case GRole.R_HONGZZBIAN:
                f.HongzzB_move();
                break;
            // 红左左飞
            case GRole.R_HONGZZFLY:
                f.HongzzF_move();
                AI_hzzFly(f);
                break;
            // 围左田
            case GRole.R_WEIZT:
                f.Weizt_move();
                AI_wzt(f);
                break;
            // 围左田B
            case GRole.R_WEIZTBIAN:
                f.WeiztB_move();
                break;
            // 围左田车
            case GRole.R_WEIZTTANK:
                f.WeiztT_move();
                AI_wztTank(f);
                break;
            // 轻兵
            case GRole.R_SROBOT1:
                f.SRobot1_move();
                f.AI_srobot1();
                break;
            // NPC
            case GRole.R_NPC:
                f.Npc_move();
                break;
            // 清头字
            case GRole.R_QINGTZ:
                f.QingTZ_move();
                break;
            // 怕星兵
            case GRole.R_PAXINGRB:
                f.PaxingRB_move();
                f.AI_paxing();
                break;
            // 清头字车
            case GRole.R_QTZCAR:
                f.QtzCar_move();
                break;
            // 右丝兵
            case GRole.R_YSROBOT:
                f.YsRobot_move();
                f.AI_ysrobot();
                break;
            // 公审车
            case GRole.R_DHFCAR:
                f.GSCar_move();
                // Car collisions with the roadblock and with items exist only in the race chapter.
                if (GameRank == 1) {
                    CheckCarProHit(f);
                    CheckCarItemHit(f);
                }
                break;
            // 车
            case GRole.R_BCAR:
                f.Car_move();
                if (GameRank == 1) {
                    CheckCarHit(f);
                    CheckCarProHit(f);
                }
                f.AI_Car();
                break;
        }
        f.GS_getRoleSize();
        GetAttArea(f);
    }


    /**
     * Resolves melee from one attacker's attack area; a zero width or height means no active hit
     * frame. For the player's bodies, including the truck, it damages every on-screen, visible,
     * living sprite inside the box with a 1 in 15 critical. It also breaks props within 40 pixels
     * of depth, and they drop items. For any other attacker only the player can be hit, and only
     * within 40 pixels of depth when IsRoleCanHit allows it.
     */
    public void CheckHit(GRole attacker) {
        if (attacker.attArea[2] == 0 || attacker.attArea[3] == 0) {
            return;
        }
        if (attacker.id == GRole.R_DAHUANGFENG || attacker.id == GRole.R_QINGTZ || attacker.id == GRole.R_QTZCAR) {
            for (int i = 0; i < GRole.spriteLen; i++) {
                if (Tools.isDraw(sprite[i].sx, sprite[i].sy, sprite[i].w, sprite[i].h, 36)
                        && sprite[i].visible == 1
                        && !sprite[i].isDead
                        && Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                                sprite[i].sx, sprite[i].sy + sprite[i].flyY, sprite[i].w, sprite[i].h)) {
                    // R_QTZCAR reaches this switch but has no case, so the truck's melee breaks
                    // props without hurting sprites.
                    switch (attacker.id) {
                        case GRole.R_DAHUANGFENG:
                            Injure(sprite[i], attacker.GetAttack(), 0, precent(1, 15), false);
                            break;
                        case GRole.R_QINGTZ:
                            if (attacker.status == GRole.FSKILL2) {
                                Injure(sprite[i], attacker.GetAttack(), 0, precent(1, 15), true);
                            } else {
                                Injure(sprite[i], attacker.GetAttack(), 0, precent(1, 15), true);
                            }
                            break;
                    }
                }

            }
            for (int i = 0; i < projLen; i++) {
                if (Tools.isDraw(proj[i].gp_x, proj[i].gp_y, proj[i].gp_w, proj[i].gp_h, 36)
                        && proj[i].gp_visible
                        && !proj[i].gp_canotHit
                        && Math.abs(proj[i].gp_y - attacker.y) < 40
                        && Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                                proj[i].gp_x, proj[i].gp_y, proj[i].gp_w, proj[i].gp_h)) {
                    // Psetst(1) and Psetst(2) bracket the drop, and gp_canotHit makes sure a prop
                    // breaks only once.
                    proj[i].Psetst(1);
                    proj[i].gp_canotHit = true;
                    SetProItem(proj[i]);
                    proj[i].Psetst(2);
                }
            }
        } else if (IsRoleCanHit(role) && Math.abs(role.y - attacker.y) < 40) {
            // R_DAHUANGFENG is tested with its draw box (sx, sy) and the other bodies with x and
            // y.
            if (role.id == GRole.R_DAHUANGFENG && Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                    role.sx, role.sy, role.w, role.h)) {
                Injure(role, attacker.GetAttack(), 0, false, false);
            } else if (role.id != GRole.R_DAHUANGFENG && Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                    role.x, role.y, role.w, role.h)) {
                Injure(role, attacker.GetAttack(), 0, false, false);
            }
        }
    }

    /**
     * The player cannot be hit during S3 or in any of the listed states: already hurt, special
     * moves, summoning, death and falling. These work as invulnerability windows against both
     * shots and melee.
     */
    boolean IsRoleCanHit(GRole target) {
        if (target.isS3) {
            return false;
        }
        switch (target.status) {
            case GRole.FINJ:
            case GRole.FATTEX:
            case GRole.FSKILL1:
            case GRole.FSKILL2:
            case GRole.FSKILLEX:
            case GRole.FZHAOHUAN:
            case GRole.FDEAD:
            case GRole.FS3MOVE:
            case GRole.FS3BACK:
            case GRole.FS3ACT:
            case GRole.FSPEATT:
            case GRole.FFALL:
                return false;
        }
        return true;
    }

    /**
     * Tests every live shot against its targets. Each shot is an int[] in canvas.effect.vShot: [0]
     * is its type, [1] to [4] its position and size, [8] its damage and [9] its facing (0 makes
     * the box extend left of x). Some types compare [6] or [10] with the player's y for depth.
     * Hostile types hit only the player; friendly types hit sprites and props. The list is walked
     * from the end because several cases remove shot i.
     */
    public void CheckShot() {
        int[] vt = null;
        for (int i = canvas.effect.vShot.size() - 1; i >= 0; i--) {
            vt = (int[]) canvas.effect.vShot.elementAt(i);
            // Shots with no width or height are skipped.
            if (vt[3] == 0 || vt[4] == 0) {
                continue;
            }
            switch (vt[0]) {
                case 0:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1] - vt[3] / 2, vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        // Variant 1 uses attMode 4, which gives no hurt state and no mp gain. The
                        // other variant uses 10, which adds no hit spark.
                        if (vt[11] == 1) {
                            Injure(role, vt[8], 4, false, false);
                        } else {
                            Injure(role, vt[8], 10, false, false);
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        // For sprites the type-4 box is 20 pixels wider toward the back than it is
                        // for props.
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1] - 20, vt[2] + vt[4] / 2, vt[3] + 20, vt[4],
                                        sprite[j].sx, sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }
                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 6:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1] - 25, vt[2] + 25, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 2, false, false);
                        // Single-hit hostile shots such as this one vanish on contact. Several
                        // friendly types below stay in the list and keep hitting.
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 8:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(vt[6] - role.y) < 40) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 15:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(vt[6] - role.y) < 40) {
                        Injure(role, vt[8], 0, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 14:
                    // the shot is taken out of the list at most once
                    boolean removed = false;
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            // An invulnerable boss neither takes the hit nor stops the shot.
                            if (sprite[j].bossWuDiTime > 0) {
                                continue;
                            }
                            // On the first sprite hit the shot turns into a type-70 blast at its
                            // position carrying the same damage. The blast is appended to vShot,
                            // so it is processed on later ticks.
                            canvas.effect.AddShot(70, vt[1], vt[2], 0, 0, 0, vt[8], 0, vt[10] + 10, 0);
                            canvas.effect.vShot.removeElementAt(i);
                            removed = true;
                            break;
                        }
                    }

                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], proj[j].gp_x,
                                        proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                            canvas.effect.AddEffect(0, vt[9] == 0 ? vt[1] : vt[1] + vt[3], vt[2], vt[10], 0, 0);
                            if (!removed) {
                                canvas.effect.vShot.removeElementAt(i);
                            }
                            break;
                        }
                    }
                    break;
                case 18:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }

                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 69:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }

                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 5:
                    switch (vt[11]) {
                        case 1:
                            // Type 5 is shared. Variant 1 is hostile and hits the player; variant
                            // 0 is friendly and hits sprites, tested against their x and y rather
                            // than the draw box.
                            if (IsRoleCanHit(role)
                                    && Tools.hit(vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                                Injure(role, vt[8], 0, false, false);
                            }
                            break;
                        case 0:
                            for (int j = 0; j < GRole.spriteLen; j++) {
                                if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                        && sprite[j].visible == 1
                                        && !sprite[j].isDead
                                        && Tools.hit(vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].x, sprite[j].y, sprite[j].w, sprite[j].h)) {
                                    Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                                }
                            }
                            for (int j = 0; j < projLen; j++) {
                                if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                        && proj[j].gp_visible
                                        && !proj[j].gp_canotHit
                                        && Tools.hit(vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4],
                                                proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                                    proj[j].gp_canotHit = true;
                                    SetProItem(proj[j]);
                                    proj[j].Psetst(2);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 65:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h) && Math.abs(role.y - vt[2]) < 40) {
                        Injure(role, vt[8], 0, false, false);
                    }
                    break;
                case 70:
                    // Type 70 hits every sprite and prop in a box centred on x and stays in the
                    // list.
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[1] - vt[3] / 2, vt[2] + vt[4] / 2, vt[3], vt[4],
                                        sprite[j].sx, sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), false);
                        }
                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[1] - vt[3] / 2, vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 36:
                    // Type 36 tests the player just below the shot and measures depth from the
                    // shot's bottom edge.
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(role.y - vt[2] - vt[4]) < 40) {
                        Injure(role, vt[8], 0, false, false);
                    }
                    break;
                case 71:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {

                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }
                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 54:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 55:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(role.y - vt[10]) < 40) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 19:
                    if (IsRoleCanHit(role)
                            && Math.abs(role.y - vt[10]) < 40
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 0, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 20:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 38:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1] - 15, vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(role.y - vt[2]) < 20) {
                        Injure(role, vt[8], 4, false, false);
                    }
                    break;
            }
        }
    }

    
    
    
    
    
    
//脚本主控制流程
    public void CheckEvent() {
        // Runs the story script of the current sub-stage, one step per tick. Once
        // scriptVar[RankNum] is 1 the script never runs again for that sub-stage. Each scriptStep
        // case repeats every tick until the step moves on; cases that only show text contain no
        // ScriptNext of their own. Sub-stages without a script take the default branch and end at
        // once, which CheckRankEnd requires before a stage can finish.
        if (scriptVar[RankNum] == 1) {
            return;
        }
        
        switch (GameRank) {
            case 0://关卡0
                switch (CurRank) {
                    case 3:
                        switch (scriptStep) {
                            case 0:
                                System.out.println("111111111111111111111canvas.CanGetItem==" + canvas.CanGetItem);
                                // This intro plays only when canvas.CanGetItem is set. The flag is
                                // cleared so the intro does not replay, and otherwise the script
                                // ends at once.
                                if (canvas.CanGetItem) {
                                    StopUserCtrl();
                                    role.StopAllAI();
                                    ScriptNext();
                                    canvas.CanGetItem = false;
                                } else {
                                    ScriptEnd();
                                }
                                break;
                            case 1:
                                canvas.ShowText(null, -1, true, "美女", "哇！快看，是你们老大的雕像，看起来好厉害的样子！");
                                break;
                            case 2:
                                canvas.ShowText(role, 123, true, "克鲁斯", "哼哼！那是当然，赶紧过去和我们老大重新建立一次连接，以后就可以无限制召唤他了！");
                                break;
                            case 3:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                        }
                        break;
                    case 0:        
                        switch (scriptStep) {
                            case 0:
                                System.out.println("canvas.CanGetItem==" + canvas.CanGetItem);
                                if (canvas.CanGetItem) {
                                    StopUserCtrl();
                                    role.StopAllAI();
                                    ScriptNext();
                                    canvas.CanGetItem = false;
                                } else {
                                    ScriptEnd();
                                }
                                
                                break;
                            case 1:
                                System.out.println("111111111111111");
                                if (canvas.DrawFace(role, 65,1)) {
                                    
                                    System.out.println("222222222222222222222");
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                canvas.ShowText(role, 123, true, "克鲁斯", "山姆，拯救世界就靠我们了，你觉得应该从哪里下手？");
                                break;
                            case 3:
                                canvas.ShowText(null, -1, true, "山姆", "这我怎么知道……");
                                break;
                            case 4:
                                canvas.ShowText(role, 123, true, "克鲁斯", "那我们该怎么办……");
                                break;
                            case 5:
                                canvas.ShowText(null, -1, true, "山姆", "听说巨无霸在废车场那很活跃，我们去看看吧！");
                                break;
                            case 6:
                                canvas.ShowText(null, -1, true, "美女", "那现在就赶快出发吧？ ");
                                break;
                            case 7:
                                if (role.CurRole == 0) {
                                    canvas.ShowText(null, -1, true, "山姆", "走吧！");
                                } else {
                                    canvas.ShowText(null, -1, true, "山姆", "走吧！");
                                }
                                break;
                            case 8:
                                canvas.ShowInfo("接受任务：去废车场寻找巨无霸");
                                break;
                            case 9://子弹道具
                                // Rewards at the end of the opening dialogue: 30 bullets, then 20
                                // each of energy and power.
                                role.gunBullet += 30;
                                ScriptNext();
                                break;
                            case 10:
                                ScriptNext();
                                break;
                            case 11:
                                enegynum += 20;
                                powernum += 20;
                                ScriptNext();
                                break;
                            case 12:
                                canvas.ShowInfo("获得20血量块，20能量块");
                                break;
                            case 13:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                        }
                        break;
                    case 4:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();
                                break;
                            case 1:
                                role.Fsetst(GRole.FMOVE);
                                // RunToPoint returns true on arrival, and the walk is repeated
                                // every tick until it does.
                                if (role.RunToPoint(307, 150)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                canvas.ShowText(null, -1, true, "山姆", "对面那个奇怪的东西是什么？");
                                break;
                            case 3:
                                canvas.ShowText(null, -1, true, "美女", "好像是……龙虾……");
                                break;
                            case 4:
                                canvas.ShowText(sprite[2], -1, true, "蝎子", "我是蝎子！蝎子！不是龙虾啊！");
                                break;
                            case 5:
                                canvas.ShowText(null, -1, true, "美女", "好恶心，还是龙虾比较可爱。");
                                break;
                            case 6:
                                canvas.ShowText(sprite[2], -1, true, "蝎子", "竟敢这样侮辱我？你们死定了？");
                                break;
                            case 7:
                                canvas.ShowText(role, 123, true, "克鲁斯", "长的跟大闸蟹似的还这么嚣张，这个大闸蟹就交给我了！");
                                break;
                            case 8:
                                canvas.ShowInfo("ＢＯＳＳ战提示：ＢＯＳＳ被打一定次数之后会进入无敌状态，ＢＯＳＳ头顶上会出现无敌的倒计时条");
                                break;
                            case 9:
                                canvas.ShowInfo("无敌期间，对ＢＯＳＳ使用技能和攻击都是无效的，请注意尽量躲开ＢＯＳＳ的攻击 ");
                                break;
                            case 10:
                                role.StartAllAI();
                                ReUserCtrl();
                                ScriptNext();
                                break;
                            case 11:
                                // Once the boss is defeated, canvas.g_sleepTime goes to 270 during
                                // a ScriptWait(10) and then back to 90.
                                if (sprite[0].hp <= 0) {
                                    canvas.g_sleepTime = 270;
                                    ScriptNext();
                                }
                                break;
                            case 12:
                                ScriptWait(10);
                                break;
                            case 13:
                                canvas.g_sleepTime = 90;
                                // && binds tighter than ||, so the script keeps waiting while the
                                // player is neither in FSTOP nor in FGUNSTOP, is in S3, or is
                                // dead.
                                if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP || role.isS3 || role.hp <= 0) {
                                    break;
                                }
                                ScriptEnd();
                                break;
                        }
                        break;
                    default:
                        ScriptEnd();
                        break;
                }
                break;
            case 1://关卡1
                // The race chapter has a single script that also runs the race. Step 11 starts
                // auto-driving with the camera detached, and step 12 spawns obstacles until x
                // passes 10000. Later steps slow the car, play a cutscene and move on to the next
                // chapter.
                switch (scriptStep) {
                    case 0:
                        StopUserCtrl();
                        ScriptNext();
                        break;
                    case 1:
                        ScriptNext();
                        break;
                    case 2:
                        canvas.ShowText(role, 123, true, "克鲁斯", "屁股后面总觉得多了什么……");
                        break;
                    case 3:
                        canvas.ShowText(null, -1, true, "山姆", "多了什么？");
                        break;
                    case 4:
                        canvas.ShowText(role, 123, true, "克鲁斯", "好像多了个敌人……");
                        break;
                    case 5:
                        canvas.ShowText(null, -1, true, "山姆", "没听说会有敌人成为汽车人的粉丝啊！那些家伙是来干掉咱们的！");
                        break;
                    case 6://动画
                        if (canvas.DrawFace(role, 62,1)) {
                            ScriptNext();
                        }
                        break;
                    case 7:
                        canvas.ShowInfo("敌方车辆车头出现闪烁箭头时，说明敌方车辆将要对前方进行冲撞，注意闪避 ");
                        break;
                    case 8:
                        canvas.ShowInfo("敌方车辆的撞击和路障的撞击均会减少血量");
                        break;
                    case 9:
                        canvas.ShowInfo("上方的数字代表剩余路程，当路程减至０则闯关成功");
                        break;
                    case 10:
                        role.Fsetst(GRole.FBIAN1);
                        ScriptNext();
                        break;
                    case 11://角色状态变回到站立
                        // Waits for the transformation to finish, then hands control back and
                        // starts the race at SpeMoveSpeed 12.
                        if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP || role.isS3) {
                            break;
                        }
                        ReUserCtrl();
                        CarAI = true;
                        role.CarX = role.x;
                        CanMScreen = false;
                        GRole.SpeMoveSpeed = 12;
                        sprite[0].x = Tools.setOffX - 100;
                        role.Fsetst(GRole.FSPEMOVE);
                        ScriptNext();
                        break;
                    case 12:
                        // Past the race distance with hp left, the escort enemy is told to quit
                        // and input is taken away. Beyond x 800 without canvas.isReg, the script
                        // requests message state 9, sets GCanvas.payText and returns before moving
                        // the camera. Otherwise obstacles keep spawning.
                        if (role.x > 10000 && role.hp > 0) {
                            StopUserCtrl();
                            sprite[0].aiActStep = 0;
                            sprite[0].aiAct = GRole.AI_QUIT;
                            sprite[0].aiActCom = false;
                            role.Fsetst_S(GRole.FSPEMOVE);
                            ScriptNext();
                        } else if (role.x > 800 && !canvas.isReg) {
                            canvas.msg.toSendState(9, (byte) 4, (byte) 21);
                            GCanvas.payText = true;
                            return;
                        } else {
                            SetRandomProj();
                        }
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        if (role.mp == role.mp_max) {
                            role.DrawButtom(role.sx + 40, role.sy - 16, role.y + 10, 4);
                        }
                        break;
                    case 13:
                        ScriptNext();
                        break;
                    case 14:
                        if (sprite[0].visible == 0) {
                            if (role.RunToPoint(role.CarX + 50, 150)) {
                                ScriptNext();
                            }
                        }
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        break;
                    case 15:
                        role.speRushTime = 50;
                        GRole.SpeMoveSpeed = 24;
                        role.Fsetst(GRole.FSPERUSH);
                        initIndex = 0;
                        ScriptNext();
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        break;
                    case 16:
                        canvas.ShowText(null, -1, false, "美女", "哇！好刺激！这得有多快啊！ ");
                        initIndex++;
                        // Auto-advances the line after 20 ticks by setting canvas.talkkeyPressed,
                        // reusing initIndex as the counter.
                        if (initIndex == 20) {
                            canvas.talkkeyPressed = true;
                            initIndex = 0;
                        }
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        break;
                    case 17:
                        canvas.ShowText(null, -1, false, "山姆", "嘿嘿，不快，刚刚７０码而已……");
                        initIndex++;
                        if (initIndex == 20) {
                            canvas.talkkeyPressed = true;
                            initIndex = 0;
                        }
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        break;
                    case 18:
                        // Decelerates by 1 per tick once the rush has ended, so from 24 the car
                        // stops after 24 ticks.
                        if (role.status == GRole.FSPEMOVE) {
                            GRole.SpeMoveSpeed--;
                            if (GRole.SpeMoveSpeed <= 0) {
                                GRole.SpeMoveSpeed = 0;
                                ScriptNext();
                            }
                        }
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        break;
                    case 19://角色状态变回到站立
                        role.Fsetst_S(GRole.FSTOP);
                        GRole.SpeMoveSpeed = 0;
                        ScriptNext();
                        break;
                    case 20:
                        if (canvas.DrawFace(role, 66,1)) {
                            ScriptNext();
                        }
                        break;
                    case 21:
                        canvas.ShowText(null, -1, true, "美女", "怎么了~");
                        break;
                    case 22:
                        canvas.ShowText(null, -1, true, "山姆", "不知道呀。");
                        break;
                    case 23://山姆
                        // Places the two passengers beside the stopped car for the cutscene.
                        sprite[1].visible = 1;
                        sprite[1].index = 0;
                        sprite[1].Curindex = 0;
                        sprite[1].status = sprite[1].nextstatus = 0;
                        sprite[1].type = 0;
                        sprite[1].x = sprite[1].sx = role.sx;
                        sprite[1].y = sprite[1].sy = role.sy + 10;
                        sprite[1].dir = sprite[1].nextdir = 0;
                        sprite[1].trans = 0;
                        //美女
                        sprite[2].visible = 1;
                        sprite[2].index = 0;
                        sprite[2].Curindex = 2;
                        sprite[2].status = sprite[2].nextstatus = 0;
                        sprite[2].type = 1;
                        sprite[2].x = sprite[2].sx = role.sx + 30;
                        sprite[2].y = sprite[2].sy = role.sy + 10;
                        sprite[2].dir = sprite[2].nextdir = 2;
                        sprite[2].trans = 0;
                        ScriptNext();
                        break;
                    case 24:
                        if (canvas.DrawFace(sprite[1], 65,1)) {
                            ScriptNext();
                        }
                        break;
                    case 25://红蜻蜓上来
                        sprite[3].visible = 1;
                        sprite[3].status = sprite[3].nextstatus = 0;
                        sprite[3].x = Tools.setOffX - 200;
                        sprite[3].y = sprite[3].sy = 150;
                        ScriptNext();
                        break;
                    case 26:
                        sprite[3].Fsetst(GRole.FFSMOVE);
                        if (sprite[3].RunToPoint(sprite[2].sx + 50, sprite[3].y)) {
                            sprite[3].Fsetst(GRole.FSTOP);
                            ScriptNext();
                        }
                        break;
                    case 27:
                        canvas.DrawFace(sprite[1], 62,1);
                        if (canvas.DrawFace(sprite[2], 62,1)) {
                            sprite[2].visible = 0;
                            ScriptNext();
                        }
                        break;
                    case 28:
                        canvas.ShowText(sprite[2], -1, true, "美女", "呜呜呜，救命……");
                        break;
                    case 29:
                        canvas.ShowText(sprite[3], 124, true, "红蜻蜓", "汽车人，我在航天基地等你！如果你能活着离开的话，哈哈哈哈！");
                        break;
                    case 30:
                        sprite[3].Fsetst(GRole.FFSMOVE);
                        if (sprite[3].RunToPoint(Tools.setOffX + 240 + 100, sprite[3].y)) {
                            sprite[3].visible = 0;
                            sprite[3].Fsetst(GRole.FSTOP);
                            ScriptNext();
                        }
                        break;
                    case 31:
                        canvas.ShowText(sprite[1], -1, true, "山姆", "航天基地在哪里？");
                        break;
                    case 32:
                        canvas.ShowText(role, 123, true, "克鲁斯", "不知道，不过我们可以很“温柔”的去问问那整天窝在废弃工厂里的蓝！");
                        break;
                    case 33:
                        sprite[1].visible = 0;
                        ScriptNext();
                        break;
                    case 34:
                        role.Fsetst(GRole.FMOVE);
                        role.step = 24;
                        if (role.RunToPoint(Tools.setOffX + 240 + 100, role.y)) {
                            role.Fsetst(GRole.FSTOP);
                            ScriptNext();
                        }
                        break;
                    case 35:
                        // Queues the next chapter through ToNextRank and starts the transition
                        // effect.
                        ToNextRank();                       
                        GCanvas.setST(GCanvas.ST_PASS_EFFECT);
                        ScriptEnd();
                        break;
                }
                break;
            case 2://关卡2
                switch (CurRank) {
                    case 0:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();
                                break;
                            case 1:
                                if (role.CurRole == 0) {
                                    canvas.ShowText(null, -1, true, "山姆", "前面就是废弃工厂了，都准备好了没？");
                                } else {
                                    canvas.ShowText(null, -1, true, "山姆", "前面就是废弃工厂了，都准备好了没？");
                                }
                                break;
                            case 2:
                                canvas.ShowText(role, 123, true, "克鲁斯", "当然！我后备箱里十八般武器样样俱全……");
                                break;
                            case 3:
                                canvas.ShowText(null, -1, true, "山姆", "好吧……我开始同情起敌人同志们了。");
                                break;
                            case 4:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                        }
                        break;
                    case 6:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();
                                break;
                            case 1:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(227, 150)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                if (canvas.DrawFace(role, 62,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 3:
                                canvas.ShowText(sprite[2], -1, true, "蓝老大", "哼！我要把你击败！");
                                break;
                            case 4:
                                canvas.ShowText(role, 123, true, "克鲁斯", "太恶俗了，我要代表月亮消灭你！");
                                break;
                            case 5:
                                // The truck is switched with FZHAOHUAN before the fight, and the
                                // next step waits until the player stands again.
                                if (role.id == GRole.R_QTZCAR) {
                                    role.Fsetst_S(GRole.FZHAOHUAN);
                                }
                                ScriptNext();
                                break;
                            case 6:
                                if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP || role.isS3 || role.hp <= 0) {
                                    break;
                                }
                                canvas.scriptKey = -1;
                                ScriptNext();
                                break;
                            case 7:
                                ScriptNext();
                                break;
                            case 8:
                                ScriptNext();
                                break;
                            case 9:
                                ScriptNext();
                                break;
                            case 10:
                                // Waits for any purchase dialog to close.
                                if (!canvas.isBuyInfo) {
                                    ScriptNext();
                                }
                                break;
                            case 11:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptNext();
                                break;
                            case 12:
                                // spLiveNum reaching 0 means every enemy of the sub-stage is dead.
                                if (spLiveNum == 0) {
                                    canvas.g_sleepTime = 270;
                                    ScriptNext();
                                }
                                break;
                            case 13:
                                ScriptWait(10);
                                break;
                            case 14:
                                canvas.g_sleepTime = 90;
                                ScriptNext();
                                break;
                            case 15:
                                if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP || role.isS3 || role.hp <= 0) {
                                    break;
                                }
                                StopUserCtrl();
                                canvas.ShowText(role, 123, true, "克鲁斯", "想要快速到达必须的找一条近点的路才行。 ");
                                break;
                            case 16:
                                canvas.ShowInfo("山姆指了指头顶");
                                break;
                            case 17:
                                if (canvas.DrawFace(role, 63,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 18:
                                if (role.CurRole == 0) {
                                    canvas.ShowText(role, 123, true, "克鲁斯", "笨蛋！你以为我会飞了吗？");
                                } else {
                                    canvas.ShowText(role, 125, true, "凯奇", "笨蛋！你以为我会飞了吗？");
                                }
                                break;
                            case 19:
                                canvas.ShowText(null, -1, true, "山姆", "我让你从楼顶上走！");
                                break;
                            case 20:
                                canvas.ShowText(role, 123, true, "克鲁斯", "……好吧。");
                                break;
                            case 21:
                                ReUserCtrl();
                                ScriptEnd();
                                break;
                        }
                        break;
                    default:
                        ScriptEnd();
                        break;
                }
                break;
            case 3://关卡3
                switch (CurRank) {
                    case 0:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                // Only CurRole 0 gets the intro in which four enemies walk in. Any
                                // other role jumps straight to step 7 and regains control.
                                if (role.CurRole == 0) {
                                    role.StopAllAI();
                                    sprite[6].x = 250;
                                    sprite[5].x = 250;
                                    sprite[2].x = 250;
                                    sprite[1].x = 250;
                                    ScriptNext();
                                } else {
                                    scriptStep = 7;
                                }
                                break;
                            case 1:
                                sprite[1].Fsetst(GRole.FMOVE);
                                sprite[2].Fsetst(GRole.FMOVE);
                                sprite[5].Fsetst(GRole.FMOVE);
                                sprite[6].Fsetst(GRole.FMOVE);
                                sprite[1].RunToPoint(220, sprite[1].y);
                                sprite[2].RunToPoint(220, sprite[2].y);
                                sprite[5].RunToPoint(220, sprite[5].y);
                                if (sprite[6].RunToPoint(220, sprite[6].y)) {
                                    sprite[1].Fsetst(GRole.FSTOP);
                                    sprite[2].Fsetst(GRole.FSTOP);
                                    sprite[5].Fsetst(GRole.FSTOP);
                                    sprite[6].Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                canvas.ShowText(role, 123, true, "克鲁斯", "这些垃圾真烦人，虽然要长相没长相，要实力没实力，除了血多就是数量多，但是这么整天在你耳边嗡嗡嗡，嗡嗡嗡的搞的我很烦躁！ ");
                                break;
                            case 3:
                                canvas.ShowText(null, -1, true, "山姆", "现在到你大展神威的时候啦！");
                                break;
                            case 4:
                                canvas.ShowText(role, 123, true, "克鲁斯", "还是让他们好好领教下汽车人的威力吧！");
                                break;
                            case 5:
                                ScriptNext();
                                break;
                            case 6:
                                if (!canvas.isBuyInfo) {
                                    canvas.ShowInfo("温馨提示：*键变身为威力无比的凯奇大卡车");
                                }
                                break;
                            case 7:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                        }
                        break;
                    case 1:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();
                                break;
                            case 1:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(57, 107)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                if (canvas.DrawFace(role, 62,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 3:
                                canvas.ShowText(role, 123, true, "克鲁斯", "落单的，一起上！");
                                break;
                            case 4:
                                canvas.ShowText(null, -1, true, "军火商", "慢！其实我是个警察……哦不对，其实我是卧底！打入到敌人内部给你们提供火力支援可不是一件容易的事……后面的敌人又硬又臭，从我这里挑几样武装下自己吧，都是上等的超值产品哦！");
                                break;
                            case 5:
                                canvas.ShowText(null, -1, true, "山姆", "好吧，让我们看看你都有些什么好货。");
                                break;
                            case 6:
                                // Opens the shop state and returns control; the following step
                                // then resets the player's stance according to whether a gun is
                                // held.
                                GCanvas.setST(GCanvas.ST_BUY);
                                ReUserCtrl();
                                ScriptNext();
                                break;
                            case 7:
                                StopUserCtrl();
                                if (role.gunId == -1) {
                                    role.Fsetst_S(GRole.FSTOP);//站立
                                } else {
                                    role.Fsetst_S(GRole.FGUNSTOP);//拿枪站立
                                }
                                ScriptNext();
                                break;
                            case 8:
                                canvas.ShowText(null, -1, true, "山姆", "果然都是些神器级别的好货！一口气全买了我就可以征服世界啦！");
                                break;
                            case 9:
                            case 10:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                            
                        }
                        break;
                    case 8:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();
                                break;
                            case 1:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(211, 150)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                canvas.ShowText(sprite[2], -1, true, "大块头", "我要用我的拳头把你砸死！");
                                break;
                            case 3:
                                canvas.ShowText(role, 123, true, "克鲁斯", "……我觉得你的愿望是美好的，但实现是困难的。 ");
                                break;
                            case 4:
                                canvas.ShowText(sprite[2], -1, true, "大块头", "不试试怎么知道，来吧。");
                                break;
                            case 5:
                                canvas.ShowText(role, 123, true, "克鲁斯", "你找死，那就没办法了！");
                                break;
                            case 6:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptNext();
                                break;
                            case 7:
                                if (sprite[2].hp <= 0) {
                                    canvas.g_sleepTime = 270;
                                    ScriptNext();
                                }
                                break;
                            case 8:
                                ScriptWait(10);
                                break;
                            case 9:
                                canvas.g_sleepTime = 90;
                                if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP || role.isS3 || role.hp <= 0) {
                                    break;
                                }
                                ScriptEnd();
                                break;
                        }
                        break;
                    default:
                        ScriptEnd();
                        break;
                }
                break;
            case 4://关卡4
                switch (CurRank) {
                    case 0:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();
                                break;
                            case 1:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(43, 110)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                canvas.ShowText(role, 123, true, "克鲁斯", "怎么又是你！");
                                break;
                            case 3:
                                canvas.ShowText(null, -1, true, "军火商", "？？你怎么知道是我？");
                                break;
                            case 4:
                                canvas.ShowText(role, 123, true, "克鲁斯 ", "你刚不是在XXX吗？怎么跑的比我们还快！");
                                break;
                            case 5:
                                canvas.ShowText(null, -1, true, "军火商", "哦，那是我家大侄子，只不过长的一样而已……来来来，我们是连锁店，来看看有什么需要的没，拯救世界就你们这磕磕碰碰的寒碜样可不行，赶紧来武装下自己吧！ ");
                                break;
                            case 6:
                                ReUserCtrl();
                                GCanvas.setST(GCanvas.ST_BUY);
                                ScriptNext();
                                break;
                            case 7:
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                        }
                        break;
                    case 10:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();
                                break;
                            case 1:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(267, 158)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                if (canvas.DrawFace(role, 66,1)) {//面部表情
                                    ScriptNext();
                                }
                                break;
                            case 3:
                                canvas.ShowText(role, 123, true, "克鲁斯", "这位帅哥，长的好白皙呀！做个朋友呗！");
                                break;
                            case 4:
                                if (canvas.DrawFace(sprite[2], 63,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 5:
                                canvas.ShowText(sprite[2], -1, true, "原始机器人", "人家不搞基，人家是纯爷们！");
                                break;
                            case 6:
                                canvas.ShowText(role, 123, true, "克鲁斯", "哎呀，正所谓，相逢何必曾相识……");
                                break;
                            case 7:
                                canvas.ShowText(sprite[2], -1, true, "原始机器人", "找打！");
                                break;
                            case 8:
                                if (canvas.DrawFace(role, 62,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 9:
                                canvas.ShowText(role, 123, true, "克鲁斯", "哎呀！不许打脸！");
                                break;
                            case 10:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptNext();
                                break;
                            case 11:
                                if (sprite[2].hp <= 0) {

                                    canvas.g_sleepTime = 270;
                                    ScriptNext();
                                }
                                break;
                            case 12:
                                ScriptWait(10);
                                break;
                            case 13:
                                canvas.g_sleepTime = 90;
                                if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP || role.isS3 || role.hp <= 0) {
                                    break;
                                }
                                ScriptEnd();
                                break;
                        }
                        break;
                    default:
                        ScriptEnd();
                        break;
                }
                break;
            case 5://关卡5
                switch (CurRank) {
                    case 0:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();

                                break;
                            case 1:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(107, 110)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                canvas.ShowText(role, 123, true, "克鲁斯", "别废话了，直接给我们看看你的货吧！");
                                break;
                            case 3:
                                canvas.ShowText(null, -1, true, "军火商", "……");
                                break;
                            case 4:
                                ReUserCtrl();
                                GCanvas.setST(GCanvas.ST_BUY);
                                ScriptNext();

                                break;
                            case 5:
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                        }
                        break;
                    case 12:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();

                                break;
                            case 1:
                                if (canvas.DrawFace(role, 62,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(267, role.y)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 3:
                                if (canvas.DrawFace(sprite[0], 62,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 4:
                                canvas.ShowText(sprite[0], 124, true, "红蜻蜓", "你居然能来到这里！开外挂了吧！ ");
                                break;
                            case 5:
                                canvas.ShowText(role, 123, true, "克鲁斯", "少废话，把山姆的女朋友交出来！");
                                break;
                            case 6:
                                canvas.ShowText(sprite[0], 124, true, "红蜻蜓", "哼！想把人救回去，得先过我这关！");
                                break;
                            case 7:
                                if (canvas.DrawFace(sprite[0], 63,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 8:
                                canvas.ShowText(role, 123, true, "克鲁斯", "废柴！");
                                break;
                            case 9:
                                canvas.ShowInfo("ＢＯＳＳ战提示：红蜻蜓的血量减至一半以下时，会进入飞行状态");
                                break;
                            case 10:
                                canvas.ShowInfo("飞行状态的红蜻蜓是无敌的，只能用尽一切办法躲开红蜻蜓丢下的炸弹");
                                break;
                            case 11:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptNext();
                                break;
                            
                            case 12:
                                if (sprite[0].hp <= 0) {

                                    canvas.g_sleepTime = 270;
                                    ScriptNext();
                                }
                                break;
                            case 13:
                                ScriptWait(10);
                                break;
                            case 14:
                                canvas.g_sleepTime = 90;
                                if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP || role.isS3 || role.hp <= 0) {
                                    break;
                                }
                                ScriptEnd();
                                break;
                            
                        }
                        break;
                    default:
                        ScriptEnd();
                        break;
                }
                break;
            case 6://关卡6
                switch (CurRank) {
                    case 0:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                ScriptNext();

                                break;
                            case 1:
                                canvas.ShowText(role, 123, true, "克鲁斯", "马上就到航空基地了，我好紧张！");
                                break;
                            case 2:
                                canvas.ShowText(null, -1, true, "山姆", "好吧，现在就狠狠的暴他们的排气管！千万不能让美女受到伤害！");
                                break;
                            case 3:
                                if (canvas.DrawFace(role, 62,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 4:
                                canvas.ShowText(role, 123, true, "克鲁斯", "好，为兄弟两肋插刀！");
                                break;
                            case 5:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptEnd();
                                break;
                        }
                        break;
                    case 14:
                        switch (scriptStep) {
                            case 0:
                                StopUserCtrl();
                                role.StopAllAI();
                                // The finale detaches the camera, pans to the boss and back, and
                                // in the first steps draws image 73 over the boss, one pixel
                                // higher when its Curindex is 0.
                                CanMScreen=false;
                                ScriptNext();
                                break;
                            case 1:
                                if (sprite[0].Curindex == 0) {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 27, 36, (byte) 0, sprite[0].y + 2);
                                } else {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 26, 36, (byte) 0, sprite[0].y + 2);
                                }
                                // MoveScreen returns true once the camera has reached its target,
                                // which is what advances these pan steps.
                                if (canvas.map.MoveScreen(sprite[0].x, sprite[0].y, 0)) {
                                    ScriptNext();
                                }
                                break;
                            case 2:
                                if (sprite[0].Curindex == 0) {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 27, 36, (byte) 0, sprite[0].y + 2);
                                } else {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 26, 36, (byte) 0, sprite[0].y + 2);
                                }
                                if (canvas.DrawFace(sprite[0], 66,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 3:
                                if (sprite[0].Curindex == 0) {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 27, 36, (byte) 0, sprite[0].y + 2);
                                } else {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 26, 36, (byte) 0, sprite[0].y + 2);
                                }
                                canvas.ShowText(sprite[0], 126, true, "威震天", "不久之后我就可以称霸地球了！");
                                break;
                            case 4:
                                if (sprite[0].Curindex == 0) {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 27, 36, (byte) 0, sprite[0].y + 2);
                                } else {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 26, 36, (byte) 0, sprite[0].y + 2);
                                }
                                canvas.ShowText(role, 123, true, "克鲁斯", "你做梦！有我在，你的野心永远不可能实现。");
                                break;
                            case 5:
                                if (sprite[0].Curindex == 0) {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 27, 36, (byte) 0, sprite[0].y + 2);
                                } else {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 26, 36, (byte) 0, sprite[0].y + 2);
                                }
                                if (canvas.DrawFace(sprite[0], 65,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 6:
                                if (sprite[0].Curindex == 0) {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 27, 36, (byte) 0, sprite[0].y + 2);
                                } else {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 26, 36, (byte) 0, sprite[0].y + 2);
                                }
                                if (canvas.map.MoveScreen(role.x, role.y, 0)) {
                                    CanMScreen=true;
                                    ScriptNext();
                                }
                                break;    
                            case 7:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(203, role.y)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                            case 8:
                                if (canvas.DrawFace(sprite[0], 62,1)) {
                                    ScriptNext();
                                }
                                break;
                            
                            case 9:
                                canvas.ShowText(sprite[0], 126, true, "巨无霸", "是你！红蜻蜓个废柴竟然无法阻止你，看来我要亲自送你上路了！");
                                break;
                            case 10:
                                if (canvas.DrawFace(role, 63,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 11:
                                canvas.ShowText(role, 123, true, "克鲁斯", "巨无霸，我要代表全世界的人类消灭你！");
                                break;
                            
                            case 12:
                                ReUserCtrl();
                                role.StartAllAI();
                                ScriptNext();
                                break;
                            case 13:
                                if (sprite[0].hp <= 0) {
                                    canvas.g_sleepTime = 270;
                                    ScriptNext();
                                }
                                break;
                            case 14:
                                ScriptWait(10);
                                break;
                            case 15:
                                canvas.g_sleepTime = 90;
                                ScriptNext();
                                break;
                            case 16:
                                ScriptWait(70);
                                break;
                            case 17:
                                // After a ScriptWait(70), the ending waits until no enemies are
                                // left and the player is standing, alive and not in S3.
                                if (spLiveNum == 0 && (role.status == GRole.FSTOP||role.status==GRole.FGUNSTOP) && !role.isS3 && role.hp > 0) {
                                    StopUserCtrl();
                                    initIndex = 0;
                                    GCanvas.setST(GCanvas.ST_START_EFFECT);
                                    ScriptNext();
                                }
                                break;
                            case 18:                               
                            case 19:
                                if (canvas.DrawFace(sprite[1], 66,1)) {
                                    ScriptNext();
                                }
                                break;
                            case 20:
                                canvas.ShowText(sprite[1], -1, true, "山姆", "巨无霸终于被消灭了！希望再也不会有妄图称霸世界的野心家出现了！");
                                break;
                            case 21:
                                canvas.ShowText(role, 123, true, "克鲁斯", "没事，还有我们在，我们会永远守护着地球的！");
                                break;
                            case 22:
                                role.Fsetst(GRole.FMOVE);
                                if (role.RunToPoint(363, role.y)) {
                                    role.Fsetst(GRole.FSTOP);
                                    ScriptNext();
                                }
                                break;
                           
                            case 23:
                                ScriptWait(5);
                                break;
                            case 24://发射信号
                                // Three signal shots are fired, each only after the previous one
                                // has left vShot, with a screen shake each time.
                                canvas.effect.AddShot(5, role.x + 80, role.y, 0, role.y, 0, 0, 0, 0, 0);
                                canvas.map.SetShake(2, 2);
                                ScriptNext();
                                break;
                            case 25:
                                if (canvas.effect.vShot.size() == 0) {
                                    canvas.effect.AddShot(5, role.x + 80, role.y, 0, role.y, 0, 0, 0, 0, 0);
                                    canvas.map.SetShake(2, 2);
                                    ScriptNext();
                                }
                                break;
                            case 26:
                                if (canvas.effect.vShot.size() == 0) {
                                    canvas.effect.AddShot(5, role.x + 80, role.y, 0, role.y, 0, 0, 0, 0, 0);
                                    canvas.map.SetShake(2, 2);
                                    ScriptNext();
                                }
                                break;
                            case 27:
                                ScriptWait(3);
                                break;
                            case 28:
                                if (role.CurRole == 0) {
                                    canvas.ShowText(role, 123, true, "克鲁斯", "我是汽车人克鲁斯，向所有在宇宙中避难的同伴发出信号，这里是我们的新家，指示坐标：地球！");
                                } else {
                                    canvas.ShowText(role, 125, true, "凯奇", "呼叫散落在宇宙中的兄弟姐妹，我是新一代领袖凯奇，我以元老的名义宣布我们在此定居，并召唤你们，我的兄弟姐妹！坐标代码：地球！");
                                }
                                break;
                            case 29:
                                // Ends the game: the flags and ToGameRank 6 go to the pass
                                // transition, and gameFinish is set.
                                isChooseRank=true;
                                isRankEnd=true;
                                ToGameRank=6;
                                GCanvas.setST(GCanvas.ST_PASS_EFFECT);
                                ScriptEnd();
                                gameFinish=true;
                                break;
                            
                        }
                        break;
                    default:
                        ScriptEnd();
                        break;
                }
                break;
            case 50://进关重新活
                // The prologue refills hp and mp every tick, so the player cannot lose here.
                // Injure and CheckDead also ignore GameRank 50.
                role.hp=role.hp_max;
                role.mp=role.mp_max;
                switch (scriptStep) {
                    case 0:
                        initIndex = 0;
                        StopUserCtrl();
                        role.Fsetst(GRole.FMOVE);
                        role.speedX = 16;
                        ScriptNext();
                        // Three enemies are placed off screen to the right, with AI off until step
                        // 45.
                        SetSpriteON(7, 2, 600, 150, 200, sprite[0]);
                        SetSpriteON(17, 2, 640, 100, 200, sprite[1]);
                        SetSpriteON(7, 2, 640, 200, 200, sprite[2]);
                        break;
                    case 1:
                        ScriptNext();
                        break;
                    case 2://动画
                        if (canvas.DrawFace(role, 66,1)) {
                            ScriptNext();
                        }
                        break;
                    case 3:
                        canvas.ShowText(null, -1, false, "美女", "啊！飙车好爽啊！");
                        initIndex++;
                        if (initIndex == 10) {
                            canvas.talkkeyPressed = true;
                            initIndex = 0;
                        }
                        break;
                    case 4:
                        canvas.ShowText(null, -1, false, "山姆", "小宝贝儿！要不要开的更快些……");
                        initIndex++;
                        if (initIndex == 10) {
                            canvas.talkkeyPressed = true;
                            initIndex = 0;
                        }
                        break;
                    case 5:
                        canvas.ShowText(null, -1, false, "美女", "好啊，再快些才爽！");
                        initIndex++;
                        if (initIndex == 10) {
                            canvas.talkkeyPressed = true;
                            initIndex = 0;
                            // On the tenth tick the line advances and the car stops.
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 68, role.sy, 1, role.y + 10);
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 19, role.sy, 1, role.y + 10);
                            role.Fsetst_S(GRole.FSTOP);
                            break;
                        }
                        // After the third tick the rush effect is drawn at two points under the
                        // car and the screen shakes.
                        if (initIndex > 3) {
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 68, role.sy, 1, role.y + 10);
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 19, role.sy, 1, role.y + 10);
                            canvas.map.SetShake(1, 1);
                        }
                        break;
                    case 6:
                        canvas.isInfo = false;
                        canvas.infoTime = 0;
                        canvas.strInfo = null;
                        ScriptNext();
                        break;
                    case 7:
                        canvas.ShowText(null, -1, true, "美女", "呀！怎么停了……才７０码而已。");
                        break;
                    case 8:
                        
                        CanMScreen = false;
                        ScriptNext();
                        break;
                    case 9:
                        ScriptWait(2);
                        break;
                    case 10:
                        // The camera pans to the enemies, waits, then returns to the player.
                        if (canvas.map.MoveScreen(sprite[0].x, sprite[0].y, 0)) {

                            ScriptWait(5);
                        }
                        break;
                    case 11:
                        if (canvas.map.MoveScreen(role.x, role.y, role.dir)) {

                            ScriptNext();
                        }
                        break;
                    case 12:
                        // Sprites 4 and 5 are reused as the two passengers and switched to id 15.
                        sprite[4].index = 0;
                        sprite[4].Nextid = 15;
                        sprite[4].id = sprite[4].CurRole = 15;
                        sprite[4].nextdir = sprite[4].dir = 0;
                        sprite[4].type = 0;
                        sprite[4].x = role.sx + 75;
                        sprite[4].y = role.sy + 3;
                        sprite[4].visible = 1;
                        sprite[4].imgIndex = canvas.data.GetImgIndex(sprite[4].id, 1);
                        sprite[5].index = 0;
                        sprite[5].Nextid = 15;
                        sprite[5].id = sprite[5].CurRole = 15;
                        sprite[5].nextdir = sprite[5].dir = 0;
                        sprite[5].type = 1;
                        sprite[5].x = role.sx + 45;
                        sprite[5].y = role.sy + 3;
                        sprite[5].visible = 1;
                        sprite[5].imgIndex = canvas.data.GetImgIndex(sprite[5].id, 1);
                        ScriptNext();
                        break;
                    case 13:
                        ScriptWait(2);
                        break;
                    case 14://脸部表情
                        canvas.DrawFace(sprite[4], 62,1);
                        if (canvas.DrawFace(sprite[5], 62,1)) {
                            ScriptNext();
                        }
                        break;
                    case 15:
                        canvas.ShowText(sprite[4], -1, true, "山姆", "这！这是什么东西！！ ");
                        break;
                    case 16:
                        canvas.ShowText(sprite[5], -1, true, "美女", "啊啊啊啊啊！一个好大的铁块！");
                        break;
                    case 17:
                        canvas.ShowText(sprite[0], -1, true, "敌人1", "交出小妞！");
                        break;
                    case 18:
                        canvas.ShowText(sprite[1], -1, true, "敌人2", "笨蛋！我们是来抓那个男的。");
                        break;
                    case 19:
                        canvas.ShowText(sprite[1], -1, true, "敌人2", "交出男的！");
                        break;
                    case 20:
                        canvas.ShowText(sprite[0], -1, true, "敌人1", "……");
                        break;
                    case 21:
                        canvas.ShowText(sprite[4], -1, true, "山姆", "……");
                        break;
                    case 22:
                        canvas.ShowText(sprite[5], -1, true, "美女", "……");
                        break;
                    case 23:
                        // A four-tick jolt, with flyY going -3, 0, -1, 0.
                        role.flyY = -3;
                        ScriptNext();
                        break;
                    case 24:
                        role.flyY = 0;
                        ScriptNext();
                        break;
                    case 25:
                        role.flyY = -1;
                        ScriptNext();
                        break;
                    case 26:
                        role.flyY = 0;
                        ScriptNext();
                        break;
                    case 27:
                        sprite[5].dir = sprite[4].dir = 2;
                        ScriptNext();
                        break;
                    case 28://脸部表情
                        canvas.DrawFace(sprite[4], 62,1);
                        if (canvas.DrawFace(sprite[5], 62,1)) {
                            ScriptNext();
                        }
                        break;
                    case 29:
                        canvas.ShowInfo("黄色的跑车似乎有一股强大的力量在爆发");
                        break;
                    case 30:
                        canvas.ShowText(role, 123, true, "克鲁斯", "汽车人！变形！");
                        break;
                    case 31:
                        role.Fsetst(GRole.FBIAN2);
                        ScriptNext();
                        break;
                    case 32:
                        ScriptWait(4);
                        break;
                    case 33:
                        if (role.status != GRole.FSTOP && role.status != GRole.FGUNSTOP) {
                            break;
                        }
                        canvas.ShowText(sprite[4], -1, true, "山姆", "天呐！酷！");
                        break;
                    case 34:
                        canvas.ShowText(role, 123, true, "克鲁斯", "山姆快坐上来。");
                        break;
                    case 35:
                        sprite[4].visible = sprite[5].visible = 0;
                        ScriptNext();
                        break;
                    
                    case 36:
                        canvas.ShowInfo("克鲁斯打开光子链接通话装置");
                        break;
                    case 37:
                        canvas.ShowText(role, 123, true, "克鲁斯", "凯奇大哥，敌人出现，想要抢走山姆，克鲁斯请求战斗！");
                        break;
                    case 38:
                        canvas.ShowText(null, 125, true, "凯奇", "什么！竟敢如此嚣张！允许战斗。");
                        break;
                    case 39:
                        canvas.effect.AddShot(5, role.x + role.w / 2, role.y, 0, 0, 0, 0, 0, 0, 2);
                        ScriptNext();
                        break;
                    case 40:
                        if (canvas.effect.vShot.size() == 0) {
                            canvas.effect.AddEffect(66, role.x + 27, role.y - 40, role.y + 2, 0, 0);
                            ScriptNext();
                        }
                        break;
                    case 41:
                        if (canvas.effect.vEffect.size() == 0) {
                            canvas.effect.AddEffect(66, role.x + 27, role.y - 40, role.y + 2, 0, 0);
                            ScriptNext();
                        }
                        break;
                    case 42:
                        if (canvas.effect.vEffect.size() == 0) {
                            ScriptNext();
                        }
                        break;
                    case 43:
                        canvas.ShowText(null, 125, true, "凯奇", "#B武器装备传输完毕#A！克鲁斯，你现在按下#B５号键#A就可以使用能量斧攻击敌人了。");
                        break;
                    case 44:
                        canvas.ShowText(null, 125, true, "凯奇", "狠狠的去爆他们的排气管吧！");
                        break;
                    case 45:
                        ReUserCtrl();
                        sprite[2].canAI = sprite[1].canAI = sprite[0].canAI = true;
                        CanMScreen = true;
                        // LockSceen is given the current camera x and 720 as limits for the first
                        // fight.
                        canvas.map.LockSceen(Tools.setOffX, 720);
                        ScriptNext();
                        break;
                    case 46:
                        role.DrawButtom(role.x + 25, role.y - 10, 499, 4);
                        // Waits until the player uses FSKILL2 or FATTEX, then freezes the enemies
                        // for the explanation.
                        if (role.status == GRole.FSKILL2 || role.status == GRole.FATTEX) {
                            StopUserCtrl();
                            sprite[2].canAI = sprite[1].canAI = sprite[0].canAI = false;
                            role.isHoldSpAtt=true;
                            ScriptNext();
                        }
                        break;
                    case 47:
                        ScriptWait(1);
                        break;
                    case 48:
                        canvas.ShowText(role, 123, true, "克鲁斯", "哈哈，好爽！在老家都是被人追着砍，原来砍人的感觉如此美妙！");
                        break;
                    case 49:
                        canvas.ShowText(null, 125, true, "凯奇", "笨蛋！单纯的攻击是毫无美感的。连续的攻击就会启动能量装置，立刻对前面的敌人发动能量风暴，好好利用它吸引ＭＭ们的目光吧！ ");
                        break;
                    case 50:
                        ScriptNext();
                        break;
                    case 51:
                        canvas.scriptKey = -1;
                        ScriptNext();
                        break;
                    case 52:
                        ScriptNext();
                        break;
                    case 53:
                        role.isHoldSpAtt=false;
                        // Replays FSKILL2 from its start once the explanation ends.
                        role.speAttIndex=0;
                        role.Fsetst_S(GRole.FSKILL2);
                        ScriptNext();
                        break;
                    case 54:
                        ReUserCtrl();
                        sprite[2].canAI = sprite[1].canAI = sprite[0].canAI = true;
                        ScriptNext();
                        break;
                    case 55:
                        // All three enemies hidden means all three are defeated.
                        if (sprite[0].visible==0&&sprite[1].visible==0&&sprite[2].visible==0) {
                            ScriptNext();
                        }
                        break;
                    case 56:
                        ScriptWait(20);
                        break;
                    case 57:
                        if (role.status == GRole.FSTOP||role.status==GRole.FGUNSTOP) {
                            StopUserCtrl();
                            role.Fsetst_S(GRole.FSTOP);
                            role.Fsetdir(0);
                            CanMScreen = false;
                            ScriptNext();
                        }
                        break;
                    case 58://出怪
                        SetSpriteON(7, 2, 740, 100, 500, sprite[0]);
                        SetSpriteON(7, 2, 770, 210, 500, sprite[1]);
                        SetSpriteON(7, 2, 820, 130, 500, sprite[2]);
                        SetSpriteON(17, 2, 850, 180, 500, sprite[3]);
                        ScriptNext();
                        break;
                    case 59:
                        canvas.map.UnLockSceen();
                        if (canvas.map.MoveScreen(sprite[1].x, sprite[1].y, 0)) {

                            ScriptWait(5);
                        }
                        break;
                    case 60:
                        if (canvas.map.MoveScreen(role.x, role.y, 0)) {
                            CanMScreen=true;
                            canvas.map.LockSceen(Tools.setOffX, 920);
                            ScriptNext();
                        }
                        break;
                    case 61:
                        canvas.ShowText(role, 123, true, "克鲁斯", "这感觉太棒了！大哥，我好像已经感觉到ＭＭ们炙热疯狂的目光了！");
                        break;
                    case 62:
                        canvas.ShowText(null, 125, true, "凯奇", "这就让你得意忘形了吗？那么下面让你感受一下高科技吧！");
                        break;
                    case 63:
                        canvas.ShowText(role, 123, true, "克鲁斯", "高科技？");
                        break;
                    case 64:
                        // GRole.keyLock[0] is set to 1 just before the key-1 tutorial; later
                        // tutorials set slots 3 and 2 the same way.
                        GRole.keyLock[0] = 1;
                        canvas.scriptKey = -1;
                        canvas.ShowText(null, 125, true, "凯奇", "武器更换系统已经完成，快使用#B１号键#A发动粒子巨炮！");
                        break;
                    case 65:
                        canvas.strInfo = null;
                        // Builds the static hint text. ChangeString with 13 gives a single line
                        // for these short strings.
                        canvas.strInfo = ChangeString("1号键发动粒子巨炮", 13);
                        ScriptNext();
                        break;
                    case 66:
                        canvas.DrawStaticInfo(canvas.strInfo);
                        canvas.effect.DrawFlashRect(85, 290, 30, 24, 0xffff, 1000);
                        // scriptKey holds the last key character. It was set to -1 beforehand, so
                        // an earlier press cannot trigger this step.
                        if (canvas.scriptKey == '1') {
                            role.Fsetst_S(GRole.FSKILLEX);
                            ScriptNext();
                        }
                        break;
                    case 67:
                        role.Fsetst_S(GRole.FSKILLEX);
                        ScriptNext();
                        break;
                    case 68:

                        ReUserCtrl();
                        sprite[3].canAI = sprite[2].canAI = sprite[1].canAI = sprite[0].canAI = true;
                        ScriptNext();
                        break;
                    case 69:
                        ScriptNext();
                        break;
                    case 70:
                        ScriptWait(1);
                        break;
                    case 71:
                        
                        ScriptNext();
                        break;
                    case 72:
                        
                        ScriptNext();
                        break;
                    case 73:
                        
                        ScriptNext();
                        break;
                    case 74:
                        ReUserCtrl();
                        sprite[3].canAI = sprite[2].canAI = sprite[1].canAI = sprite[0].canAI = true;
                        ScriptNext();
                        break;
                    case 75:
                        if (sprite[0].visible==0&&sprite[1].visible==0&&sprite[2].visible==0&&sprite[3].visible==0) {
                            ScriptNext();
                            Tools.removeImage(97);
                        }
                        break;
                    case 76:
                        ScriptWait(30);
                        break;
                    case 77:
                        if (role.status == GRole.FSTOP||role.status==GRole.FGUNSTOP) {
                            ScriptNext();
                            StopUserCtrl();
                        }
                        break;
                    case 78://跑到指定位置
                        if (role.gunId == -1) {
                            role.Fsetst(GRole.FMOVE);
                        } else {
                            role.Fsetst(GRole.FGUNMOVE);
                        }
                        // Faces the target before walking: left when the player's centre is right
                        // of x 773, otherwise right.
                        if((role.x + role.w / 2) - 773>0){
                            role.Fsetdir(2);
                        }else{
                            role.Fsetdir(0);
                        }
                        if (role.RunToPoint(773, 158)) {
                            if (role.gunId == -1) {
                                role.Fsetst(GRole.FSTOP);
                            } else {
                                role.Fsetst(GRole.FGUNSTOP);
                            }
                            ScriptNext();
                        }
                        break;
                    case 79:
                        if (canvas.DrawFace(role, 62,1)) {
                            ScriptNext();
                        }
                        break;
                    case 80://限制屏幕卷动
                        canvas.map.LockSceen(Tools.setOffX - 100, Tools.setOffX + 240 + 100);
                        ScriptNext();
                        break;
                    case 81:
                        SetSpriteON(7, 2, 913, 102, 700, sprite[0]);
                        SetSpriteON(7, 2, 961, 150, 700, sprite[1]);
                        SetSpriteON(17, 2, 937, 206, 700, sprite[2]);
                        // Six enemies close in on both sides, three from the right and three from
                        // the left.
                        SetSpriteON(14, 0, 576, 102, 700, sprite[3]);
                        SetSpriteON(7, 0, 520, 150, 700, sprite[4]);
                        SetSpriteON(14, 0, 560, 206, 700, sprite[5]);
                        ScriptNext();
                        break;
                    case 82:
                        sprite[0].Fsetst(GRole.FMOVE);
                        sprite[1].Fsetst(GRole.FMOVE);
                        sprite[2].Fsetst(GRole.FMOVE);
                        sprite[0].RunToPoint(823, sprite[0].y);
                        sprite[1].RunToPoint(863, sprite[1].y);
                        if (sprite[2].RunToPoint(823, sprite[2].y)) {
                            sprite[0].Fsetst(GRole.FSTOP);
                            sprite[1].Fsetst(GRole.FSTOP);
                            sprite[2].Fsetst(GRole.FSTOP);
                            ScriptNext();
                        }
                        break;
                    case 83:
                        sprite[3].Fsetst(GRole.FMOVE);
                        sprite[4].Fsetst(GRole.FMOVE);
                        sprite[5].Fsetst(GRole.FMOVE);
                        sprite[3].RunToPoint(723, sprite[3].y);
                        sprite[4].RunToPoint(691, sprite[4].y);
                        if (sprite[5].RunToPoint(723, sprite[5].y)) {
                            sprite[3].Fsetst(GRole.FSTOP);
                            sprite[4].Fsetst(GRole.FSTOP);
                            sprite[5].Fsetst(GRole.FSTOP);
                            ScriptNext();
                        }
                        break;
                    case 84:
                        canvas.ShowText(role, 123, true, "克鲁斯", "大哥，敌人太多，怎么办！");
                        break;
                    case 85:
                        GRole.keyLock[3]=1;
                        canvas.ShowText(sprite[6], 125, true, "凯奇", "哎！弹药要节省着用啊，不能随便浪费！下面启动粒子炮ＭＡＸ最大化，将前面的所有障碍统统射光吧！");
                        break;
                    case 86:
                        canvas.strInfo = null;
                        canvas.strInfo = ChangeString("3键发动超能光子炮", 13);
                        ScriptNext();
                        break;
                    case 87:
                        canvas.DrawStaticInfo(canvas.strInfo);
                        canvas.effect.DrawFlashRect(125, 290, 30, 24, 0xffff, 1000);
                        if (canvas.scriptKey == '3') {
                            role.Fsetst(GRole.FS3MOVE);
                            ReUserCtrl();
                            ScriptNext();
                        }
                        break;
                    case 88:
                        ScriptWait(70);
                        break;
                    case 89:
                        if ((role.status == GRole.FSTOP||role.status==GRole.FGUNSTOP) && !role.isS3) {
                            StopUserCtrl();
                            if (role.gunId == -1) {
                                role.Fsetst_S(GRole.FSTOP);
                            } else {
                                role.Fsetst_S(GRole.FGUNSTOP);
                            }
                            ScriptNext();

                        }
                        break;
                    case 90:
                        canvas.ShowText(role, 123, true, "克鲁斯", "哇，太爽了！");
                        break;
                    case 91://跑到指定位置
                        if (role.gunId == -1) {
                            role.Fsetst(GRole.FMOVE);
                        } else {
                            role.Fsetst(GRole.FGUNMOVE);
                        }
                        if((role.x + role.w / 2) - 773>0){
                            role.Fsetdir(2);
                        }else{
                            role.Fsetdir(0);
                        }
                        if (role.RunToPoint(773, 158)) {
                            if (role.gunId == -1) {
                                role.Fsetst(GRole.FSTOP);
                            } else {
                                role.Fsetst(GRole.FGUNSTOP);
                            }
                            role.Fsetdir(0);
                            ScriptNext();
                        }
                        break;
                    case 92:
                        if (canvas.DrawFace(role, 62,1)) {
                            ScriptNext();
                        }
                        break;
                    case 93:
                        canvas.ShowText(role, 123, true, "克鲁斯", "呼……那是……");
                        break;
                    case 94:
                        SetSpriteON(11, 2, Tools.setOffX + 240, role.y, 2500, sprite[1]);
                        ScriptNext();
                        break;
                    case 95:
                        sprite[1].Fsetst(GRole.FMOVE);
                        if (sprite[1].RunToPoint(880, sprite[1].y)) {
                            sprite[1].Fsetst(GRole.FSTOP);
                            ScriptNext();
                        }
                        break;
                    case 96:
                        canvas.ShowText(sprite[1], 126, true, "巨无霸", "我等了１７００年，终于等到你了山姆。");
                        break;
                    case 97:
                        canvas.ShowText(sprite[0], 124, true, "巨无霸", "嘿嘿，山姆这次你可跑不掉了！");
                        break;
                    case 98:
                        if (canvas.DrawFace(role, 63,1)) {
                            ScriptNext();
                        }
                        break;
                    case 99:
                        canvas.ShowText(role, 123, true, "克鲁斯", "妄想！有我在这里，你们休想得逞！");
                        break;
                    case 100:
                        canvas.ShowText(null, -1, true, "山姆", "克鲁斯你小心点！");
                        break;
                    case 101:
                        canvas.ShowText(sprite[1], 126, true, "巨无霸", "我当是谁呢，原来是克鲁斯啊。哼哼！就凭你也想阻止我吗？ ");
                        break;
                    case 102:
                        GRole.keyLock[2]=1;
                        canvas.ShowText(null, 125, true, "凯奇", "少年，请按#B *键#A，开启终极必杀！");
                        break;
                    case 103:
                        canvas.ShowText(role, 123, true, "克鲁斯", "终极必杀？听起来很逆天的样子。");
                        break;
                    case 104:
                        canvas.ShowText(null, 125, true, "凯奇", "试试吧少年，会让你终身难忘的！");
                        break;
                    case 105:
                        canvas.strInfo = null;
                        canvas.strInfo = ChangeString("请按*键变身", 13);
                        ScriptNext();
                        break;
                    case 106:
                        canvas.DrawStaticInfo(canvas.strInfo);
                        canvas.effect.DrawFlashRect(165, 290, 30, 24, 0xffff, 1000);
                        // The truck tutorial: pressing * sets canotAuto, and the next step starts
                        // the transformation.
                        if (canvas.scriptKey == '*') {
                            canotAuto=true;
                            ScriptNext();
                        }
                        break;
                    case 107:
                        role.Fsetst_S(GRole.FZHAOHUAN);
                        ScriptNext();
                        break;
                    case 108:
                        if (role.id==GRole.R_QTZCAR&&(role.status==GRole.FSTOP||role.status==GRole.FGUNSTOP)) {
                            ScriptNext();
                        }
                        break;
                    case 109:
                        canvas.ShowText(null, 125, true, "凯奇", "巨无霸，不知道我能不能阻止你呢？");
                        break;
                    case 110:
                        if (canvas.DrawFace(sprite[1], 62,1)) {
                            ScriptNext();
                        }
                        break;
                    case 111:
                        canvas.ShowText(sprite[1], 126, true, "巨无霸", "凯奇！");
                        break;
                    case 112:
                        canvas.ShowText(role, 123, true, "克鲁斯", "这！这是怎么回事啊！");
                        break;
                    case 113:
                        canvas.ShowText(null, 125, true, "凯奇", "就是临时附体在你身上而已。");
                        break;
                    case 114:
                        canvas.ShowText(role, 123, true, "克鲁斯", "原来如此，难怪我忽然间感觉自己充满了力量。");
                        break;
                    case 115:
                        canvas.ShowText(null, 125, true, "凯奇", "好了！少废话，情况紧急，现在的你在短时间拥有我所有的力量，快去狠狠教育教育我们的敌人吧！");
                        break;
                    case 116:
                        canvas.ShowText(role, 123, true, "克鲁斯", "巨无霸！看看哥今天怎么教育你！");
                        
                        break;
                    case 117:
                        if (canvas.DrawFace(sprite[1], 63,1)) {
                            ScriptNext();
                        }
                        break;
                    case 118:
                        canvas.ShowText(sprite[1], 126, true, "巨无霸", "找死！");
                        break;
                    case 119:
                        ReUserCtrl();
                        canotAuto=false;
                        sprite[1].canAI = true;
                        sprite[1].isBoss=true;
                        canvas.map.LockSceen(Tools.setOffX - 100, Tools.setOffX + 240 + 100);
                        ScriptNext();
                        break;
                    case 120:
                        // While the player is not in truck form, CanotInjure blocks all damage to
                        // enemies, so the boss can only be hurt by the truck. The star-key box
                        // keeps flashing in that case.
                        if (role.id==GRole.R_QTZCAR) {
                            role.DrawButtom(role.sx + role.w / 2, role.sy - 5, 499, 4);
                            CanotInjure=false;
                        }else {
                            canvas.effect.DrawFlashRect(165, 290, 30, 24, 0xffff, 1000);
                            CanotInjure=true;
                        }
                        // At half hp the boss becomes unhurtable again and the scene moves on.
                        if (sprite[1].hp<=sprite[1].hp_max/2) {
                            CanotInjure=true;
                            ScriptNext();
                        }
                        break;
                    case 121://对话开始
                        StopUserCtrl();
                        canotAuto=true;
                        // Clears every live shot so nothing hits during the dialogue.
                        canvas.effect.vShot.removeAllElements();
                        sprite[1].Fsetst_S(GRole.FSTOP);
                        role.Fsetst_S(GRole.FSTOP);
                        sprite[1].canAI = false;
                        ScriptNext();
                        break;
                    case 122:
                        CanotInjure=false;
                        role.Fsetst_S(GRole.FZHAOHUAN);
                        role.Fsetdir(role.x - sprite[1].x > 0 ? 2 : 0);
                        ScriptNext();
                        break;
                    case 123:
                        if (role.status == GRole.FSTOP||role.status==GRole.FGUNSTOP) {
                            canvas.ShowText(sprite[1], 126, true, "巨无霸", "好，今天先放过你，不过你别高兴的太早，一旦计划成功，哼哼~~全世界都是我的了！");
                        }
                        break;
                    case 124:
                        canvas.ShowText(sprite[1], 126, true, "巨无霸", "白痴！走了！");
                        break;
                    case 125://星际
                        sprite[1].index=0;
                        // Hands the boss to the canvas transformation state ST_BIANXING.
                        canvas.bian = sprite[1];
                        canvas.initStar();
                        GCanvas.setST(GCanvas.ST_BIANXING);
                        ScriptNext();
                        break;
                    case 126:
                        sprite[1].Fsetdir(0);
                        sprite[1].Fsetst(GRole.FSMOVE);
                        if (sprite[1].RunToPoint(Tools.setOffX + 240 + 100, sprite[1].y)) {
                            sprite[1].visible=0;
                            ScriptNext();
                        }
                        break;
                    case 127:
                        canvas.ShowText(null, 125, true, "凯奇", "克鲁斯，为了拯救全世界人类，你必须阻止敌人！ ");
                        break;
                    case 128:
                        role.Fsetst_S(GRole.FBIAN1);
                        ScriptNext();
                        break;
                    case 129:
                        if (role.status == GRole.FSTOP||role.status==GRole.FGUNSTOP) {
                            ScriptNext();
                            role.step=16;
                        }
                        break;
                    case 130:
                        role.Fsetdir(0);
                        role.Fsetst(GRole.FMOVE);
                        if (role.RunToPoint(Tools.setOffX + 240 + 100, role.y)) {
                            ScriptNext();
                        }
                        break;
                    case 131:
                        // Prologue complete. Chapter 0 opens and becomes the next destination,
                        // with the player healed and the gun removed.
                        GCanvas.isRankOpen[0] = 1;
                        isChooseRank = true;
                        isRankEnd = true;
                        ToGameRank = 0;
                        ToCurRank = 0;
                        role.hp=role.hp_max;
                        role.mp=role.mp_max;
                        role.gunId=-1;

                        GCanvas.setST(GCanvas.ST_PASS_EFFECT);
                        ScriptEnd();
                        break;

                }
                break;
        }
    }

   

    /**
     * Spawns random hazards while the player is in control, except in the prologue; precent(a, b)
     * succeeds with chance a/b per tick. In the race a 1 in 50 roll drops one effect-57 hazard
     * Tools.getRandom(100, 120) pixels ahead. Elsewhere a 1 in 60 roll drops a column of four, 40
     * pixels apart from Map.mapH upward, up to 50 pixels either side of the player. Both pass a
     * tenth of the player's maximum hp as their last argument. A 1 in 250 bomb (effect 68) ignores
     * isJiguan.
     */
    public void CheckJiguan() {//关卡机关
        if(!userCtrl || GameRank == 50 ) return;
        int temp;

        if(GameRank == 1) {
            if(!isJiguan && precent(1, 50)) {
                isJiguan = true;
                temp = Tools.getRandom(100,120); 
                canvas.effect.AddEffect(57, role.x + temp, role.y, role.y, 0, role.hp_max/10);
            }
            return ;
        }       

        if(!isJiguan && precent(1, 60)) {//砖块
            isJiguan = true;
            temp = precent(1, 2) ? Tools.getRandom(0, 50) : -Tools.getRandom(0, 50);
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH, Map.mapH, 0, role.hp_max / 10);
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH - 40, Map.mapH - 40, 0, role.hp_max / 10);
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH - 80, Map.mapH - 80, 0, role.hp_max / 10);
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH - 120, Map.mapH - 120, 0, role.hp_max / 10);
        }
        
        if(precent(1, 250)) {//炸弹
            canvas.effect.AddEffect(68, role.x , role.y, role.y, 0, 0);
        }
    }
   
    /**
     * Lets the player pick up items every tick unless dead, and flashes the hint boxes. The key-3
     * box flashes once mp reaches 240 and the star-key box always, except in the prologue, the
     * race and truck form. It also runs down GunFireWait.
     */
    public void CheckHPMP_FlashRect() {
        if(role.status != GRole.FDEAD) {
            role.EatItem(1);
            role.EatItem(0);     
        }        

        if(GameRank != 50 && GameRank != 1 && role.id != GRole.R_QTZCAR) {
            if(role.mp >= 240) canvas.effect.DrawFlashRect(125, 290, 30, 24, 0xffff, 501);
            canvas.effect.DrawFlashRect(165, 290, 30, 24, 0xffff, 501);  
        }
        GunFireWait = Math.max(0, GunFireWait - 1);
    }
    
    /**
     * Handles interactive map points while isTFMer is set. Each object's kind comes from
     * canvas.data.GetObject(type, 0): 5 save, 6 upgrade, 7 truck, and 8 no action. When the
     * player's 20-pixel-high foot box overlaps one, its key hint is drawn. Key 5 or OK opens the
     * matching dialog only after the sub-stage script has finished. scriptKey is cleared at the
     * end, so one press is used only once.
     */
    public void CheckTFMer() {
         boolean t1 = false,t2 = false,t3 = false;
        if(!isTFMer) return;
                for(int i = 0; i < canvas.map.ObjectData.length; i++) {
                    switch(canvas.data.GetObject(canvas.map.ObjectData[i][0], 0)) {
                        case 5://存档提示
                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 50,60,100,
                                            role.x, role.y, role.w, 20)) {
                                t1 = true;
                                role.DrawButtom(canvas.map.ObjectData[i][1] + 32,
                                        canvas.map.ObjectData[i][2] - 20,
                                        canvas.map.ObjectData[i][2] + 1, 4);

                                // break leaves the switch, skipping the prompt when neither key
                                // was pressed.
                                if(canvas.scriptKey != GCanvas.KEY_NUM5 && canvas.scriptKey != GCanvas.KEY_OK ) break;
                                if(scriptVar[RankNum] == 1) {
                                    canvas.SetBuyInfo("前方有强大敌人，是否存档？", 29);
                                }
                            }
                            break;
                        case 6://强化能力

                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 10,50,40,
                                            role.x, role.y, role.w, 20)) {
                                t2 = true;
                                role.DrawButtom(canvas.map.ObjectData[i][1] + 25,
                                        canvas.map.ObjectData[i][2] - 20,
                                        canvas.map.ObjectData[i][2] + 1, 4);

                                if(canvas.scriptKey != GCanvas.KEY_NUM5 && canvas.scriptKey != GCanvas.KEY_OK ) break;
                                if(scriptVar[RankNum] == 1) {
                                    canvas.SetBuyInfo("是否强化自身能力？", 19);
                                }
                            }
                            break;
                        case 7://卡车变身
                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 50,50,100,
                                            role.x, role.y, role.w, 20)) {
                                t3 = true;
                                role.DrawButtom(canvas.map.ObjectData[i][1] + 32,
                                        canvas.map.ObjectData[i][2] - 20,
                                        canvas.map.ObjectData[i][2] + 1, 4);
                                if(canvas.scriptKey != GCanvas.KEY_NUM5 && canvas.scriptKey != GCanvas.KEY_OK ) break;
                                if(scriptVar[RankNum] == 1 && !canvas.isInfo) {
                                    // With Message.pay5 at 0 the purchase is offered. Otherwise an
                                    // empty bianHp offers a refill, and a charged truck only shows
                                    // a message.
                                    if(Message.pay5 == 0) {
                                        canvas.SetBuyInfo("克鲁斯神马的弱爆了！立刻变身成凯奇大卡车，君临地球，睥睨天下！一炮轰死巨无霸！是否前往商城购买变身？", 38);
                                    } else {
                                        if(role.bianHp == 0) {
                                            canvas.SetBuyInfo("不好！凯奇大卡车能量不足，是否立即充满能量？", 38);
                                        } else {
                                            canvas.SetInfo("凯奇大卡车能量充足！快去把巨无霸轰飞！");
                                        }
                                        break;
                                    }
                                    
                                }
                            }
                            break;
                        case 8:
                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 50,50,100,
                                            role.x, role.y, role.w, 20)) {
                                t3 = true;
                                if(canvas.scriptKey == GCanvas.KEY_NUM5 || canvas.scriptKey == GCanvas.KEY_OK) {
                                    if(scriptVar[RankNum] == 1) {
                                    }
                                }
                            }

                            break;
                    }
                }
                isCloseToTF = t1 || t2 || t3;
                canvas.scriptKey = -1;

    }
    
    /**
     * A sub-stage ends when the player touches the right edge of the map, every enemy is dead and
     * its script has finished, with the player alive and not in S3.
     */
    public void CheckRankEnd() {//关卡结束判断 
        if(Rolehit(Map.mapW) && spLiveNum == 0 && scriptVar[RankNum] == 1 && role.hp > 0 && !role.isS3) {
            ToNextRank();
            GCanvas.setST(GCanvas.ST_PASS_EFFECT) ;
        }
    }
    
    /**
     * Tests the player against a 5-pixel strip just left of x. R_DAHUANGFENG uses an 8-pixel-high
     * box centred on its x; other bodies use their full box at x, y.
     */
    boolean Rolehit(int x) {//主角碰到
        if(role.id == GRole.R_DAHUANGFENG && Tools.hit(role.x - role.w/2 , role.y, role.w, 8,
                                x - 5 , Map.mapH, 5, Map.mapH)) { return true;  }
        if(role.id != GRole.R_DAHUANGFENG && Tools.hit(role.x , role.y, role.w, role.h,
                                x - 5 , Map.mapH, 5, Map.mapH)) { return true;  }
        return false;
    }


    /**
     * An enemy car charging in AI_COME that touches the player, unless the player is rushing,
     * makes sparks at its front and ends its action. It also bounces the player and deals a tenth
     * of maximum hp with attMode 10.
     */
    public void CheckCarHit(GRole f) {
        if(role.status != GRole.FSPERUSH && f.aiAct == GRole.AI_COME && Tools.hit(f.sx, f.sy, f.w, f.h, role.sx, role.sy, role.w, role.h)) {//汽车撞人
            canvas.effect.AddEffect(1, f.x + f.w, f.y - f.h / 3, 500, 0, 0);
            canvas.effect.AddEffect(1, f.x + f.w - 5,f.y - f.h * 2 / 3, 500, 0, 0);
            f.aiActCom = true;
            role.flyY = -2;
            Injure(role,role.hp_max / 10,10,false,false);
        }
    }
    public void CheckCarProHit(GRole f) {
        // Only the armed roadblock proj[0] counts, only once, and only while the player has
        // control. The player's car loses a tenth of maximum hp unless rushing; any other car is
        // just bounced.
        if(!userCtrl || proj[0].gp_canotHit || !proj[0].gp_speHit) return;

        if(Tools.hit(f.sx, f.sy, f.w, f.h, proj[0].gp_hitX, proj[0].gp_hitY, proj[0].gp_hitW, proj[0].gp_hitH)) {
            proj[0].gp_canotHit = true;
            proj[0].Psetst(2);
            if(f.id == GRole.R_DHFCAR) {
                   if(f.status != GRole.FSPERUSH) {
                        Injure(role,role.hp_max / 10,10,false,false);
                        role.flyY = -4;
                   }
            } else {//其他
                  f.flyY = -4;
            }
        }
    }
    
    /**
     * Applies one hit to defF; invulnerable bosses, dead characters and three transformation ids
     * ignore it. Hits on the player's side add effect 60 and give mp. Hits on enemies play a
     * sound, give mp, extend the combo and add comboATT percent, and a critical adds 1.5 times
     * more. Example: att 200 at combo 12 (10%) becomes 220, or 550 as a critical. At zero hp the
     * player is revived from powernum if possible, while enemies are counted dead, set to FDEAD
     * and drop items.
     */
    public void Injure(GRole defF, int att, int attMode, boolean isBaoji, boolean isDrawHit2) {
        if(defF.bossWuDiTime > 0 || defF.status == GRole.FDEAD )return;
        switch(defF.id) {
            case GRole.R_HONGZZBIAN:case GRole.R_HONGZZFLY:case GRole.R_WEIZTBIAN:
                return;
        }

        switch(defF.id) {
            case GRole.R_DAHUANGFENG: case GRole.R_QINGTZ: case GRole.R_QTZCAR: case GRole.R_DHFCAR:
                canvas.effect.AddEffect(60,0,0,0,0,0);
                // The mp reward is +2 per hit, or +10 when Message.pay6 is 1, capped at mp_max.
                // Hazard hits (attMode 4) and the race give none.
                if(attMode == 4 || GameRank == 1) break;
                if(Message.pay6 == 1) {//能量燃料
                    role.mp = Math.min(role.mp_max, role.mp + 10);
                } else { role.mp = Math.min(role.mp_max, role.mp + 2);  }
                break;
            default:
                if(Sound.IsYinXiao) Sound.playmusic(3,0);
                // Hits landed during FSKILLEX or the S3 moves give no mp.
                switch(role.status) {
                    case GRole.FSKILLEX: case GRole.FS3MOVE:case GRole.FS3ACT: break;
                    default:
                        if(Message.pay6 == 1) {//能量燃料
                            role.mp = Math.min(role.mp_max, role.mp + 10);
                        } else { role.mp = Math.min(role.mp_max, role.mp + 2);  }
                        
                }

                    //连击开始
                    comboTime = 25;
                    // comboTime has just been set to 25, so every enemy hit counts toward the
                    // combo. The bonus by count is 6 to 10 hits 5%, 11 to 15 hits 10%, 16 to 20
                    // hits 15%, 21 to 30 hits 20%, and above 30 hits 30%. Up to 5 hits leave the
                    // bonus as DrawCombo last cleared it.
                    if(comboTime > 0) {
                        combo++;
                        comboJumpIndex = 2;//跳字
                        comboY = -10;
                        if(combo > 5 && combo <= 10) {
                            comboATT = 5;
                        }else if(combo > 10 && combo <= 15) {
                            comboATT = 10;
                        }else if(combo > 15 && combo <= 20) {
                            comboATT = 15;
                        }else if(combo > 20 && combo <= 30) {
                            comboATT = 20;
                        }else if(combo > 30) {
                            comboATT = 30;
                        }
                    } else {
                        combo = 1;
                        comboATT = 0;
                    }
                    break;
        }

        // Hazards and the race do not put the target into the hurt state.
        if(attMode != 4 && GameRank != 1) defF.Fsetst(GRole.FINJ);

       
        switch(attMode) {//攻击方式
            case 0://普通
                canvas.effect.AddEffect(39 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                    ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);
                // Frames 3, 9, 17 and 23 of R_DAHUANGFENG's FATTACK are the frames GetAttArea
                // gives a hit box. On those frames a second spark is added, facing the attack.
                if(role.id == GRole.R_DAHUANGFENG && role.status == GRole.FATTACK) {
                    switch(role.index) {
                        case 3: case 9: case 17: case 23://有第二特效
                            canvas.effect.AddEffect(41 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0, role.dir == 2  ? 0 : 1);
                            break;
                    }
                }
                break;
                                
            case 1://飞行道具                    
                canvas.effect.AddEffect(22 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);                
                canvas.effect.AddEffect(22 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);
                break;

            case 2://爆炸类道具
                canvas.effect.AddEffect(0 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);
                break;
        }

         defF.aiActCom = true;//角色受攻击行为中表演结束
         switch(defF.id) {
             case GRole.R_DAHUANGFENG: case GRole.R_QINGTZ:
             case GRole.R_DHFCAR:
                 // Prologue hits on the player cost no hp.
                 if(GameRank != 50) defF.hp = Math.max(defF.hp - att, 0);
                break;
             case GRole.R_QTZCAR://卡车变身
                role.bianHp = Math.max(role.bianHp - att, 0);
                break;
             default:         
             // The combo bonus comes first and the critical bonus applies to the result: 200 at
             // 10% gives 220, and a critical adds 220 * 3 / 2 = 330.
             att += att * comboATT / 100;//连击攻击加成
             int attack = att;
             attack += isBaoji ? attack * 3 / 2 : 0;
            
             // CanotInjure, set by the final script, blocks damage to enemies while the rest of
             // the hit still plays.
             if(!CanotInjure) defF.hp = Math.max(defF.hp - attack, 0);

             if(isBaoji || isDrawHit2) {
                canvas.map.notDrawMap = 5;
                canvas.effect.Add2Hited(defF.x + Tools.getRandom(defF.w / 4 , defF.w * 3 / 4)
                                    ,defF.y + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4)
                                    ,200, defF.y + 9);
            }

            if(isBaoji) {
                canvas.effect.AddNum(attack,defF.sx + defF.w / 2, defF.sy - defF.h + defF.flyY
                                            , defF.sx - role.sx > 0 ? 2 : 0, 1);  
            } else {
                canvas.effect.AddNum(attack,defF.sx + defF.w / 2, defF.sy - defF.h + defF.flyY
                                            , defF.sx - role.sx > 0 ? 2 : 0, 0);  
            }

            // Every sixth hit on a boss gives it 30 frames of invulnerability, which RunSprite
            // counts down; the prologue is exempt.
            if(defF.isBoss) {//BOSS连续受击后短暂无敌
                      defF.bossHitedTime++;
                      if(defF.bossHitedTime >= 6 && GameRank != 50) {
                          defF.bossHitedTime = 0;
                          defF.bossWuDiTime = defF.bossWuDiTime_max = 30;
                      }
            }
            break;
        }

        if(defF.id == GRole.R_QTZCAR) {//卡车能量耗尽
            // An empty truck reverts through FZHAOHUAN instead of dying.
            if(role.bianHp == 0) {
                defF.Fsetst_S(GRole.FZHAOHUAN);      
                return ;
            }
        }

         if(defF.hp == 0) {//死掉处理

                 switch(defF.id) {
                     case GRole.R_DAHUANGFENG: case GRole.R_QINGTZ: case GRole.R_DHFCAR:
                     // Each power unit restores 600 hp until hp is full or the units run out. With
                     // hp_max 1500 and two units the player returns at 1200; with three, at 1500.
                     // Only when no units are left does the body die.
                     while(powernum > 0 && defF.hp != defF.hp_max) {
                         powernum--;
                         defF.hp = Math.min(defF.hp_max, defF.hp + 600);
                         canvas.effect.AddWord(63 ,defF.x - 10, defF.y - defF.h, 0, -15, 0, defF.y + 10, 0, 0, 0);
                     }
                     if(defF.hp == 0) defF.Fsetst_S(GRole.FDEAD); 
                     break;

                     default:
                       CheckDead(defF);
                       defF.Fsetst(GRole.FDEAD);
                } 
                DropItem(defF);
         }
     
    }//End Injure

    /**
     * Scatters drops from a defeated enemy; the player's bodies drop nothing. A normal enemy
     * throws Tools.getRandom(1, 3) coins and, with a 1 in 5 chance, one more item: type 1 at 1 in
     * 3, otherwise type 0. A boss throws DropCoinNum coins and DropItemNum items. Each drop gets
     * random values of 3 to 10 and 3 to 5 with random signs for its two motion arguments.
     */
    void DropItem(GRole f) {
        switch(f.id) {
            case GRole.R_DAHUANGFENG: case GRole.R_QINGTZ: case GRole.R_QTZCAR: case GRole.R_DHFCAR:
                break;
            default:
                 if(!f.isBoss) {//普通怪
                     for(int i = Tools.getRandom(1, 3); i > 0; i--) {
                         canvas.effect.AddItem(2, f.x + f.w / 2, f.y, 0, 0, 0,precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10),precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));
                     }
                      if(precent(1, 5)) {//概率飞出,只常用道具
                          canvas.effect.AddItem(precent(1, 3) ? 1 : 0, f.x + f.w / 2, f.y, 0, 0, 0
                                                                                , precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10)
                                                                                ,precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));
                      }
                 } else {//BOSS
                    for(int i = 0; i < f.DropCoinNum ; i++) {
                        canvas.effect.AddItem(2, f.x + f.w / 2, f.y, 0, 0, 0
                                                , precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10),precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));

                    }
                    for(int i = 0; i < f.DropItemNum; i++) {
                          canvas.effect.AddItem(precent(1, 3) ? 1 : 0, f.x + f.w / 2, f.y, 0, 0, 0,
                                                                                precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10)
                                                                                ,precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));
                    }
                 }
            break;
        }


    }//DropItem

    /**
     * Counts an enemy death once, guarded by isDead. It gives experience and lowers spLiveNum, and
     * when that reaches 0 it shows the leader pop-up at y 150, except in the final sub-stage. The
     * prologue counts nothing.
     */
    void CheckDead(GRole f) {
        if(f.isDead || GameRank == 50) return;
        GetExp(f);
        spLiveNum--;
        if(spLiveNum == 0) {
            if(GameRank != 6 || CurRank != 14) ShowLeader(150);
        }
        f.isDead = true;
    }

    void ShowLeader(int y) {
        isShowLeader = true;
        LeaderY = y;
        LeaderStep = 0;
        LeaderIndex = 0;
    }

    int Get_getExp(GRole f) {
        // Experience doubles while Message.pay2 is 1.
        return f.getExp * (Message.pay2 == 1 ? 2 : 1);//双倍经验
    }

    void GetExp(GRole f) {
        // Adds experience and levels up as many times as it covers, stopping at level 90. Example:
        // level 5 holding 25 of 30 gains 40 and reaches 65. It levels to 6 with 35 carried over
        // and a new threshold of 42, then stops.
        if(Get_getExp(f) == 0 || GameRank == 50) return;
        role.exp += Get_getExp(f);//当前经验
        while(role.exp >= role.exp_max && role.level < 90) {
            LevelUp(role, false);//升级
        }
        return;
    }

    void LevelUp(GRole f, boolean isBuy) {
        // One level. hp_max grows by (level + 1) / 2 * 20 using the new level, so reaching 6 adds
        // 60 and reaching 7 adds 80. hp and mp refill, attack gains 10 on odd levels and gun
        // attack gains 20. Surplus experience carries over only when the player had enough; a
        // bought level (isBuy) otherwise leaves experience untouched and shows no effect.
        if(role.level >= 90) return;
        f.level = Math.min(90, f.level + 1);
        f.hp_max += (f.level + 1) / 2 * 2 * 10;
        f.hp = f.hp_max;
        f.mp = f.mp_max;
        f.Attack += (f.level % 2 * 10);//攻击
        f.Attack_Gun += 20;//枪攻击力
        if(role.exp >= role.exp_max) {
            f.exp = Math.max(0, f.exp - f.exp_max);
            f.exp_max = GetStandardExpMax(f.level);
        }
        if(!isBuy) canvas.effect.AddEffect(62 ,f.x + 25, f.y - f.h - 20, f.y, 0, 0);
    }
   

/**
 * Scatters drops from a broken prop from the top centre of its hit box. With a 1 in 3 chance it
 * throws one item (type 1 at 1 in 5, else type 0), and it always throws Tools.getRandom(1, 3)
 * coins.
 */
public void SetProItem(GRole target)
{
int i;
	if (precent(1, 3))//召唤道具
	{		
		canvas.effect.AddItem(precent(1, 5) ? 1 : 0, target.gp_x + target.gp_hitW / 2, target.gp_y, 0, 0, 0, precent(1, 2) ? -Tools.getRandom(1, 13) : Tools.getRandom(1, 13), precent(1, 2) ? -Tools.getRandom(1, 5) : Tools.getRandom(1, 5));
		
	}
	for (i = Tools.getRandom(1, 3); i > 0; i--)//金币
	{
	canvas.effect.AddItem(2, target.gp_x + target.gp_hitW / 2, target.gp_y, 0, 0, 0, precent(1, 2) ? -Tools.getRandom(1, 10) : Tools.getRandom(1, 10), precent(1, 2) ? -Tools.getRandom(1, 5) : Tools.getRandom(1, 5));
		
	}
}
/**
 * Collects items in the race when the car's fixed 80 x 25 box at its draw origin touches them.
 * Each item is an int[] whose [0] is the type and [6] to [9] its box. Type 0 adds 1 power, type 1
 * adds 1 energy and type 2 adds 10 score, each with its cap. The index steps back after a removal
 * so the next item is not skipped.
 */
public void CheckCarItemHit(GRole actor)
{
	int[] temp = null;
	for (int i = 0; i < canvas.effect.vItem.size(); i++)
	{
		temp = (int[]) canvas.effect.vItem.elementAt(i);
		if (Tools.hit(actor.sx, actor.sy, 80, 25, temp[6], temp[7], temp[8], temp[9]))
		{
canvas.effect.AddWord(59, role.x, role.y - role.h, 0, -15, 0, role.y + 10, 0, 0, temp[0]);
			switch (temp[0])
			{
case 0: powernum = Math.min(999, powernum + 1);//防止超出子弹数值越界
	break;

case 1: enegynum = Math.min(999, enegynum + 1);
break;

case 2: score = Math.min(99999, score+ 10);
break;
			}
			canvas.effect.vItem.removeElementAt(i);
			i--;
		}
	}
}

	/**
	 * Computes where a character can hurt others this frame. Only attacking and moving statuses
	 * are considered, and only specific animation frames have an entry {forward offset, upward
	 * offset, width, height}; every other frame gets a zero box, which CheckHit skips. Example:
	 * R_DAHUANGFENG FATTACK frame 3 with sx 100 gives left 115 facing right. Facing left with w 60
	 * it gives 100 + 60 - 15 - 113 = 32, with top sy - 10 and size 113 x 95.
	 */
	public void GetAttArea(GRole actor)
	{
		int i;
		int[] area = new int[4];
		switch (actor.status)
		{
		case GRole.FRUSHATT:
		case GRole.FMOVE:
		case GRole.FATTACK:
		case GRole.FATTACK1:
		case GRole.FSKILL1:
		case GRole.FSKILL2:

				for (i = 0; i < 4; i++)
				{
					area[i] = 0;
				}
				switch (actor.id)
				{
				case GRole.R_DAHUANGFENG:
					switch (actor.status)
					{
					case GRole.FRUSHATT:
						switch (actor.index)
						{
						case 2:
							area[0] = -15;
							area[1] = 10;
							area[2] = 147;
							area[3] = 82;
							break;
						}
						break;
					case GRole.FATTACK:
						switch (actor.index)
						{
						case 3:
							area[0] = 15;
							area[1] = 10;
							area[2] = 113;
							area[3] = 95;
							break;
						case 9:
							area[0] = -15;
							area[1] = 10;
							area[2] = 147;
							area[3] = 82;
							break;
						case 17:
							area[0] = -16;
							area[1] = 10;
							area[2] = 140;
							area[3] = 83;
							break;
						case 23:
							area[0] = -15;
							area[1] = 10;
							area[2] = 147;
							area[3] = 82;
							break;
						}
						break;
					}
					break;
				case GRole.R_DAKUAITOU:
					switch (actor.Curindex)
					{
						case 9:
							area[0] = 60;
							area[1] = 0;
							area[2] = 70;
							area[3] = 70;
							break;
						case 12:
							area[0] = 52;
							area[1] = 0;
							area[2] = 70;
							area[3] = 70;
							break;
					}
					break;
				case GRole.R_WEIZT:
					switch (actor.index)
					{
						case 7:
						case 11:
						case 15:
							area[0] = 64;
							area[1] = 0;
							area[2] = 80;
							area[3] = 63;
							break;
					}
					break;
				case GRole.R_QINGTZ:
					switch (actor.status)
					{
					case GRole.FATTACK:
						switch (actor.index)
						{
							case 2:
								area[0] = 47;
								area[1] = 0;
								area[2] = 70;
								area[3] = 87;
								break;
							case 7:
								area[0] = 44;
								area[1] = 0;
								area[2] = 100;
								area[3] = 88;
								break;
						}
						break;
					case GRole.FSKILL2:
						switch (actor.index)
						{
							case 9:
							case 13:
								area[0] = 44;
								area[1] = 0;
								area[2] = 120;
								area[3] = 87;
								break;
						}
						break;
					}
					break;
				case GRole.R_QTZCAR:
					switch (actor.status)
					{
					case GRole.FMOVE:
						switch (actor.index)
						{
							case 0:
								area[0] = 0;
								area[1] = 0;
								area[2] = 116;
								area[3] = 45;
								break;
						}
						break;
					}
					break;
				case GRole.R_YSROBOT:
					switch (actor.Curindex)
					{
					case 9:
								area[0] = 52;
								area[1] = 24;
								area[2] = 56;
								area[3] = 67;
								break;
							case 12:
								area[0] = 53;
								area[1] = -10;
								area[2] = 55;
								area[3] = 66;
								break;
					}
					break;
				}
				// Mirroring for dir 2 keeps the same offset from the sprite's front edge whichever
				// way it faces.
				actor.attArea[0] = actor.dir == 2 ? actor.sx + actor.w - area[0] - area[2] : actor.sx + area[0];
				actor.attArea[1] = actor.sy - area[1];
				actor.attArea[2] = area[2];
				actor.attArea[3] = area[3];
		
			break;
		default:
			for (i = 0; i < 4; i++)
			{
				actor.attArea[i] = 0;
			}
		}
			
	}
	/**
	 * Marks the current sub-stage's script as done and resets the step for the next script.
	 */
	public void ScriptEnd()
	{
		scriptStep = 0;
		scriptVar[RankNum] = 1;
	}
	
	/**
	 * Takes control away for a scene and clears canvas.keys, so keys held now do not act when
	 * control returns.
	 */
	void StopUserCtrl()
	{
		userCtrl = false;
		canotAuto = true;
		Release_canvers();
	}
	
	void Release_canvers()
	{
            canvas.keys = 0;	
	}
	void ScriptNext()
	{
		scriptStep++;
	}
	/**
	 * Returns control and zeroes the player's speed and distance so a scripted walk does not carry
	 * on.
	 */
	void ReUserCtrl()
	{
	userCtrl = true;
	canotAuto = false;
	this.role.speedY = this.role.disY = this.role.speedX = this.role.disX = 0;
	}
	/**
	 * Counts ticks in initIndex and advances after time + 1 calls: ScriptWait(10) moves on during
	 * the eleventh call, then resets the counter.
	 */
	void ScriptWait(int time)
	{
            if (initIndex++ >= time)
            {
                initIndex = 0;
                ScriptNext();
            }
	}
	
	//精灵放置于舞台
	void SetSpriteON(int id,int dir,int x,int y,int hp, GRole actor)
	{
	// Puts a pooled sprite on stage for a script with a new id, full hp, position, facing,
	// standing status and first frame. AI stays off until the script sets canAI. GetFirstCurindex
	// comes after sy is set because it may raise sy for some ids.
	actor.Nextid= actor.id=actor.CurRole=id;	
	actor.visible=1;
	actor.hp_max= actor.hp= hp;	
	actor.nextdir=actor.dir=dir;
	actor.x=actor.sx=x;
	actor.y=actor.sy=y;
	actor.aiActCom = true;
	actor.imgIndex=canvas.data.GetImgIndex(actor.id,1);
	actor.step=canvas.data.GetImgIndex(actor.id,2);
	actor.index=0;
	actor.flyY=0;	
	actor.Fsetst_S(GRole.FSTOP);
Engine.this.GetFirstCurindex(actor);
	actor.canAI=false;
	actor.AutoAI=false;
	}
	void DisGun()
	{
		role.gunId = -1;
	}
public boolean precent(int ya,int yb)
{
// Succeeds with chance ya/yb. nextInt(yb) is uniform over 0 to yb - 1, and ya of those values are
// at least yb - ya, so precent(1, 15) is true only for 14. ya >= yb always succeeds, and yb of 0
// or less throws.
if(Tools.rnd.nextInt(yb)>=(yb-ya))
	return true;
	return false;
}
void SetRandomProj()
{
// Race generator, run on each tick of the race. The roadblock proj[0] is armed with a 1 in 20
// chance just past the right screen edge, in a random lane between Map.mapH - 130 and Map.mapH. It
// is disarmed once it is fully off the left edge or hidden. Bombs (1 in 100), items (1 in 30) and
// clusters of 1 to 6 coins spread over 100 pixels (1 in 60) spawn independently.
if(role.status==GRole.FDEAD)return;
	if (!proj[0].gp_speHit)
		{
			if (precent(1, 20))
			{
				proj[0].gp_speHit = true;
				proj[0].gp_imgIndex = 86;
				// gp_imgIndex was just set to 86, so the size is always 43 x 46.
				switch (proj[0].gp_imgIndex)
				{
case 86:
proj[0].gp_w = 43;
proj[0].gp_h = 46;

	break;
}
					proj[0].gp_nextstatus = proj[0].gp_status = 0;
					proj[0].gp_x = proj[0].gp_sx = Tools.setOffX + 240 + 10;
                    proj[0].gp_y = proj[0].gp_sy = Tools.getRandom(Map.mapH - 130, Map.mapH);
                    GetProjIDWH(proj[0],proj[0].gp_imgIndex);
					proj[0].gp_visible = true;
					proj[0].gp_canotHit = false;
				
			}
		}
		else
		{
			if (proj[0].gp_x + proj[0].gp_hitW < Tools.setOffX || !proj[0].gp_visible)
			{
				proj[0].gp_speHit = false;
				proj[0].gp_visible = false;
			}
		}
int y,i;
		if (precent(1, 100))
		{
			y= Tools.getRandom(Map.mapH - 130, Map.mapH);
			canvas.effect.AddEffect(68, Tools.setOffX + 240 + 30, y, y, 0, 0);
		}
		if (precent(1, 30))
		{
			y= Tools.getRandom(Map.mapH - 130, Map.mapH);
			canvas.effect.AddItem(1, Tools.setOffX + 240 + 10, y, 0, 0, y, 0, 0);
		}

		if (precent(1, 60))//1/60 概率召唤出一堆金币
		{
			for (i = Tools.getRandom(1, 6); i > 0; i--)
			{
                            y= Tools.getRandom(Map.mapH - 130, Map.mapH);
                            canvas.effect.AddItem(2, Tools.setOffX + 240 + 10+Tools.getRandom(0, 100), y, 0, 0, 0, 0, 0);
			}
		}
	}
	void ToNextRank()
	{
		// Sets where the next load goes. Inside a chapter it increments ToCurRank with both end
		// flags false. After the chapter's last sub-stage it points ToGameRank at the next chapter
		// and sets both flags. The race chapter always leads to chapter 2, and the final sub-stage
		// sets the flags without a new destination.
		canvas.isBuyInfo = false;
		switch (GameRank)
		{
		case 0:
			if (CurRank == 4)
			{
				ToGameRank = 1;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 1:
			ToGameRank = 2;
			isRankEnd = true;
			isChooseRank = true;
			break;
		case 2:
			if (CurRank == 6)
			{
				ToGameRank = 3;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 3:
			if (CurRank == 8)
			{
				ToGameRank = 4;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 4:
			if (CurRank == 10)
			{
				ToGameRank = 5;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 5:
			if (CurRank == 12)
			{
				ToGameRank = 6;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 6:
			if (CurRank == 14)
			{
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		}
	}
public void AI_wztTank(GRole actor)
{
	// Tank AI; dx and fx are the centre points of the player and the tank. When an action is done
	// it faces the player and chooses the next one. Within attRange1 and 15 pixels of depth but
	// beyond attRange, Tools.getRandom(0, 9) below 4 attacks, below 6 retreats, and otherwise
	// waits 5 to 7 ticks; closer in it uses ATTACK1 the same way. Out of range it approaches. The
	// switch below runs the chosen action one step per tick.
	int dx;
	int fx;
	
	dx = role.x + 25;
	fx = actor.x + 25;
	
	if (GameRank == 12 && actor.hp <= actor.hp_max / 2 && actor.hp > 0)
	{
		actor.aiAct = GRole.AI_BIAN;
		actor.aiActCom = false;
	}
	else
	{
		if (actor.IsCanotAi())
			return;
		if (actor.IsToStop())
		{
			actor.aiActCom = false;
			actor.aiAct = GRole.AI_STOP;
		}
		else
		{
			if (actor.aiActCom)
			{
				if (dx - fx > 0)
					actor.Fsetdir(0);
				else
					actor.Fsetdir(2);
		
				actor.aiActCom = false;
				actor.aiActStep = 0;
				if (Math.abs(dx - fx) <= actor.attRange1 && Math.abs(role.y - actor.y) <= 15)
				{
					int r;
					if (Math.abs(dx - fx) > actor.attRange)
					{
						r=Tools.getRandom(0, 9);
						if (r < 4)
						{
							actor.aiAct = GRole.AI_ATTACK;
						}
						else if (r < 6)
						{
							actor.aiAct = GRole.AI_LEAVE;
						}
						else 
						{
							actor.aiAct = GRole.AI_STOP;
							actor.aiWait = Tools.getRandom(5, 7);
						}
					}
					else
					{
						r=Tools.getRandom(0, 9);
						if (r < 4)
						{
							actor.aiAct = GRole.AI_ATTACK1;
						}
						else if (r < 6)
						{
							actor.aiAct = GRole.AI_LEAVE;
						}
						else 
						{
							actor.aiAct = GRole.AI_STOP;
							actor.aiWait = Tools.getRandom(5, 7);
						}
					}
				}
				else
				{
					actor.aiAct = GRole.AI_COME;
				}
			}
				
		}
	}
	switch (actor.aiAct)
	{
	case GRole.AI_ATTACK:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(GRole.FATTACK);
			actor.aiActStep++;
			break;
		case 1:
			// Attacks end when the animation reaches its last frame, which frees the AI to choose
			// again.
			if (actor.index >= actor.MotionLen - 1)
			{
				actor.Fsetst(GRole.FSTOP);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case GRole.AI_ATTACK1:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(GRole.FATTACK1);
			actor.aiActStep++;
			break;
		case 1:
			if (actor.index >= (actor.MotionLen - 1))
			{
				actor.Fsetst(GRole.FSTOP);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case GRole.AI_LEAVE:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(GRole.FMOVE);
			actor.speedY = actor.speedX = 0;
			// Retreats 60 to 120 pixels right of the player, or the same distance plus the tank's
			// width to the left.
			actor.GotoX = dx + (precent( 1, 2)? Tools.getRandom(60, 120) : -Tools.getRandom(60 + actor.w, 120 + actor.w));
			actor.GotoY = role.y;
			actor.aiActStep++;
			break;
		case 1:
			actor.Fsetst(GRole.FMOVE);
			if (actor.RunToPoint(actor.GotoX, actor.GotoY))
			{
				actor.Fsetst(GRole.FSTOP);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case GRole.AI_COME:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(GRole.FMOVE);
			actor.speedY = actor.speedX = 0;
			// Approaches to attRange in front of or behind the player, with up to 10 pixels of
			// depth jitter.
			actor.GotoX = dx +(precent(1, 2) ? -actor.attRange : actor.attRange);
			actor.GotoY = role.y + (precent(1, 2)? Tools.getRandom(0, 10) : -Tools.getRandom(0, 10));
			actor.aiActStep++;
			break;
		case 1:
			actor.Fsetst(GRole.FMOVE);
			if (actor.RunToPoint(actor.GotoX, actor.GotoY))
			{
				actor.Fsetst(GRole.FSTOP);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case GRole.AI_STOP:
		actor.Fsetst(GRole.FSTOP);
		// Waits until aiWait is used up: with aiWait 5 it decrements five times and finishes on
		// the sixth tick.
		if (actor.aiWait - 1 < 0)
		{
			actor.aiActCom = true;
		}
		else
		{
			actor.aiWait--;
		}
		break;
	case GRole.AI_BIAN:
		// Starts the transformation scene. The canvas takes the tank as canvas.bian with its
		// invulnerability cleared and switches to ST_BIANXING.
		actor.aiActCom = true;
		actor.index=0;
		canvas.bian = actor;
		canvas.bian.bossWuDiTime_max = canvas.bian.bossWuDiTime = 0;
		canvas.initStar();
		GCanvas.setST(GCanvas.ST_BIANXING);
		break;
	}
	}


	/**
	 * Boss AI of R_WEIZT. It switches itself on when IsCanAutoAi allows, and whenever hp is at or
	 * below half and hzzBomb is under 10 it forces the transformation. Near the player,
	 * Tools.getRandom(0, 10) below 3 picks FSKILL2, below 6 a retreat, and otherwise a wait. Far
	 * away it picks FSKILL3 with a 1 in 10 chance and otherwise an approach.
	 */
	public void AI_wzt(GRole r) {
		int ax = role.x + 25;
		int rx = r.x + 30;

		if (r.IsCanAutoAi())// 判断是否可以启动AI了,条件自己看方法吧
			r.canAI = true;

		if (r.hp <= r.hp_max / 2 && r.hzzBomb < 10)// BOSS当血剩一半的时候进入变身状态
		{
			r.aiAct = GRole.AI_BIAN;
			r.aiActCom = false;
		}

		if (r.IsCanotAi())
			return;

		if (r.IsToStop())// 需要停止时转为等待
		{
			r.aiActCom = false;
			r.aiAct = GRole.AI_STOP;
		}

		if (r.aiActCom)// 随机一个action,用如下方式不会每个状态的几率都是1/4
		{
			if (ax - rx > 0)
				r.Fsetdir(0);
			else
				r.Fsetdir(2);

			r.aiActCom = false;
			r.aiActStep = 0;

			if (Math.abs(ax - rx) <= r.attRange1
					&& Math.abs(role.y - r.y) <= 20) {
				int act = Tools.getRandom(0, 10);

				if (act < 3)
					r.aiAct = GRole.AI_SKILL2;
				else if (act < 6)
					r.aiAct = GRole.AI_LEAVE;
				else {
					r.aiAct = GRole.AI_STOP;
					r.aiWait = Tools.getRandom(5, 7);
				}
			} else {
				if (precent(1, 10)) {
					r.aiAct = GRole.AI_SKILL3;
				} else
					r.aiAct = GRole.AI_COME;
			}

		}

		switch (r.aiAct) {
		case GRole.AI_SKILL2:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(GRole.FSKILL2);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case GRole.AI_SKILL3:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(GRole.FSKILL3);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
				break;
			}
			break;

		case GRole.AI_LEAVE:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(GRole.FMOVE);
				r.speedX = 0;
				r.speedY = 0;
				r.GotoX = precent(1, 2) ? (ax + Tools.getRandom(60, 120))
						: (ax - Tools.getRandom(60 + r.w, 120 + r.w));
				r.GotoY = role.y;
				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(GRole.FMOVE);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
			}
			break;
		case GRole.AI_COME:
			switch (r.aiActStep) {
			case 0:
				r.speedX = 0;
				r.speedY = 0;
				r.GotoX = ax
						+ ((precent(1, 2)) ? (-r.attRange) : (+r.attRange));
				r.GotoY = role.y
						+ (precent(1, 2) ? Tools.getRandom(0, 10)
								: (-Tools.getRandom(0, 10)));

				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(GRole.FMOVE);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case GRole.AI_STOP:
			r.Fsetst(GRole.FSTOP);
			if (r.aiWait - 1 < 0)
				r.aiActCom = true;
			else
				r.aiWait--;
			break;
		case GRole.AI_BIAN:
			r.index = 0;
			canvas.bian = r;
			r.bossWuDiTime_max = 0;
			r.bossWuDiTime = 0; // 清除无敌时间
			canvas.initStar();
			GCanvas.setST(GCanvas.ST_BIANXING);
			r.aiActCom = true;
			break;
		}

	}

	/**
	 * Flying phase. Step 0 flies off the left edge while rising, and step 1 turns, matches the
	 * player's depth and sets flyY to -120. Step 2 makes a pass, adding a bomb effect and shot
	 * every even tick, and counts the pass in hzzBomb while the player lives. After 10 passes,
	 * step 3 lands at y 270 and step 4 walks in until clear of the edge, then transforms back and
	 * unlocks the screen.
	 */
	public void AI_hzzFly(GRole r) {
		if (!r.canAI)
			return;

		if (r.aiActCom) {
			r.aiActCom = false;
			r.aiActStep = 0;
		}

		switch (r.aiActStep) {
		case 0:
			r.Fsetst(GRole.FFSMOVE);
			r.speedY = 0;
			// The climb speeds up: starting from flyY2 0, flyY falls by 0, 0, 1, 2 and 4 over the
			// first five ticks.
			r.flyY -= r.flyY2 * r.flyY2 / 4;
			r.flyY2++;
			r.nextdir = 2;
			r.dir = 2;
			r.speedX = -r.step;
			if (r.sx + r.w <= Tools.setOffX) {
				r.aiActStep = 1;
			}

			break;
		case 1:
			r.speedY = 0;
			r.speedX = 0;
			r.Fsetst(GRole.FFSSTOP);
			r.Fsetdir(r.dir == 0 ? 2 : 0);
			r.y = r.sy = role.y;
			r.flyY = -120;
			r.aiActStep++;
			break;
		case 2:
			r.Fsetst(GRole.FFSMOVE);
			r.speedY = 0;
			if (GCanvas.gameTime % 2 == 0) {
				canvas.effect.AddEffect(31, r.x, r.y, r.y, 0, 0);
				canvas.effect.AddShot(32, r.x, r.y + r.flyY, 0, r.y, 0,
						r.GetAttack(), r.dir == 0 ? 1 : 0, r.y, 0);
			}
			if (r.dir == 0) {
				r.speedX = r.step;
				if (r.sx >= Tools.setOffX + 240) { // 左向右
					r.aiActStep = 3;

					if (role.hp > 0)
						r.hzzBomb++;
				}
			} else {
				r.speedX = -r.step;
				if (r.sx + r.w <= Tools.setOffX) { // 右向左
					r.aiActStep = 3;

					if (role.hp > 0)
						r.hzzBomb++;
				}
			}
			break;
		case 3:
			r.Fsetdir(r.dir == 0 ? 2 : 0);
			// Ten passes end the air phase. With hzzBomb at 10, the ground AIs also stop
			// triggering the half-hp transformation.
			if (r.hzzBomb >= 10) {
				r.sy = 270;
				r.y = 270;
				r.Fsetst(GRole.FMOVE);
				r.flyY = -35;
				r.aiActStep = 4;
			} else {
				r.y = r.sy = role.y;
				r.flyY = -120;
				r.aiActStep = 2;
			}
			break;
		case 4:
			r.speedX = r.dir == 0 ? r.step : -r.step;
			if (r.dir == 0) {
				if (r.x > Tools.setOffX + 10) {
					r.index = 0;
					canvas.bian = r;
					canvas.initStar();
					GCanvas.setST(GCanvas.ST_BIANXING);
					r.aiWait = 1;
					r.aiAct = GRole.AI_STOP;

					canvas.map.UnLockSceen();
				}
			} else {
				if (r.x < Tools.setOffX + 240 - 50) {
					r.index = 0;
					canvas.bian = r;
					canvas.initStar();
					GCanvas.setST(GCanvas.ST_BIANXING);
					r.aiWait = 1;
					r.aiAct = GRole.AI_STOP;

					canvas.map.UnLockSceen();
				}
			}
			break;
		}

	}

	/**
	 * Boss AI of R_HONGZZ. At half hp with fewer than 10 passes flown it transforms, locking the
	 * screen to the current view. Within attRange it picks FSKILL2 or a retreat at even odds.
	 * Within attRange1 but farther, Tools.getRandom(0, 10) below 3 gives FSKILL2, below 6 FSKILL3,
	 * below 8 a retreat, otherwise a wait. Far away it picks FSKILL3 at 1 in 8, otherwise an
	 * approach.
	 */
	public void AI_hongzz(GRole r) {
		int ax = role.x + 25;
		int rx = r.x + 30;

		if (r.IsCanAutoAi())// 判断是否可以启动AI了,条件自己看方法吧
			r.canAI = true;

		if (r.hp <= r.hp_max / 2 && r.hzzBomb < 10)// BOSS当血剩一半的时候进入变身状态
		{
			r.aiAct = GRole.AI_BIAN;
			r.aiActCom = false;
		} else {
			if (r.IsCanotAi())
				return;

			if (r.IsToStop())// 需要停止时转为等待
			{
				r.aiActCom = false;
				r.aiAct = GRole.AI_STOP;
			}

			if (r.aiActCom)// 随机一个action,用如下方式不会每个状态的几率都是1/4
			{
				if (ax - rx > 0)
					r.Fsetdir(0);
				else
					r.Fsetdir(2);

				r.aiActCom = false;
				r.aiActStep = 0;

				if (Math.abs(ax - rx) <= r.attRange1
						&& Math.abs(role.y - r.y) <= 20) {
					int i_ax = Math.abs(ax - rx);

					if (i_ax < r.attRange) {
						if (precent(1, 2))
							r.aiAct = GRole.AI_SKILL2;
						else
							r.aiAct = GRole.AI_LEAVE;
					} else {
						int act = Tools.getRandom(0, 10);

						if (act < 3)
							r.aiAct = GRole.AI_SKILL2;
						else if (act < 6)
							r.aiAct = GRole.AI_SKILL3;
						else if (act < 8)
							r.aiAct = GRole.AI_LEAVE;
						else {
							r.aiAct = GRole.AI_STOP;
							r.aiWait = Tools.getRandom(5, 7);
						}
					}
				} else {
					if (precent(1, 8)) {
						r.aiAct = GRole.AI_SKILL3;
					} else
						r.aiAct = GRole.AI_COME;
				}

			}
		}

		switch (r.aiAct) {
		case GRole.AI_SKILL2:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(GRole.FSKILL2);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case GRole.AI_SKILL3:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(GRole.FSKILL3);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
				break;
			}
			break;

		case GRole.AI_LEAVE:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(GRole.FMOVE);
				r.speedX = 0;
				r.speedY = 0;
				r.GotoX = precent(1, 2) ? (ax + Tools.getRandom(60, 120))
						: (ax - Tools.getRandom(60 + r.w, 120 + r.w));
				r.GotoY = role.y;
				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(GRole.FMOVE);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case GRole.AI_COME:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(GRole.FMOVE);
				r.speedX = 0;
				r.speedY = 0;
				r.GotoX = ax
						+ ((precent(1, 2)) ? (-r.attRange) : (+r.attRange));
				r.GotoY = role.y
						+ (precent(1, 2) ? Tools.getRandom(0, 10)
								: (-Tools.getRandom(0, 10)));
				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(GRole.FMOVE);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(GRole.FSTOP);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case GRole.AI_STOP:
			r.Fsetst(GRole.FSTOP);
			if (r.aiWait - 1 < 0)
				r.aiActCom = true;
			else
				r.aiWait--;
			break;
		case GRole.AI_BIAN:
			canvas.map.LockSceen(Tools.setOffX, Tools.setOffX + 240);
			r.aiActCom = true;
			r.index = 0;
			canvas.bian = r;
			canvas.initStar();
			GCanvas.setST(GCanvas.ST_BIANXING);
			r.bossWuDiTime_max = 0;
			r.bossWuDiTime = 0; // 清除无敌时间

			// After starting the scene, the boss is left waiting one tick.
			r.aiWait = 1;
			r.aiAct = GRole.AI_STOP;
			break;
		}
	}

	/**
	 * Reads a clip file: one mark byte (0 means 4 bytes per clip, any other value 8), a short clip
	 * count, then that many clips. Mark 0 with count 2 is followed by 8 bytes. An absent resource
	 * returns null, and a read error prints a message and returns what was built.
	 */
	byte[][] readClipData(String name) {
		InputStream in = getClass().getResourceAsStream(name);
		if (in == null) {
			System.out.println(name + " 找不到！");
			return null;
		}
		DataInputStream is = new DataInputStream(in);
		byte[][] clip = null;
		int clipLen = 0;
		int perlen = 0;
		try {
			byte mark = is.readByte();

			perlen = mark == (byte) 0x00 ? 4 : 8;
			clipLen = is.readShort();
			clip = new byte[clipLen][perlen];
			for (int i = 0; i < clipLen; i++) {
				for (int j = 0; j < perlen; j++) {
					clip[i][j] = is.readByte();
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("not find file:" + name);
			e.printStackTrace();
		}
		return clip;
	}

	/**
	 * Reads a frame file: a byte frame count, then per frame a byte g followed by (g - 4) * 5 + 4
	 * bytes, four header bytes plus five per extra group. g of 6 means 14 bytes. Counts are signed
	 * bytes, so values above 127 fail and the error path returns the partial array.
	 */
	byte[][] readFrameData(String name) {
		InputStream in = getClass().getResourceAsStream(name);
		if (in == null)
			return null;
		DataInputStream is = new DataInputStream(in);
		byte[][] frame = null;
		int len = 0;
		int gLen;
		try {
			len = is.readByte(); // 帧数
			frame = new byte[len][];
			for (int i = 0; i < len; i++) {
				gLen = is.readByte(); // 每一帧4个BYTE的基本信息,其余每组5个BYTE
				gLen = (gLen - 4) * 5 + 4;
				frame[i] = new byte[gLen];
				for (int j = 0; j < gLen; j++) {
					frame[i][j] = is.readByte();
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("read frameData error!");
			e.printStackTrace();
		}
		return frame;
	}

	/**
	 * Reads motion data into 20 state slots: a byte count, then per entry a state byte, a record
	 * count byte and that many 7-byte records. States absent from the file stay null. A state of
	 * 20 or more ends reading through the exception path.
	 */
	byte[][][] readMotionData(String name) {
		InputStream in = getClass().getResourceAsStream(name);
		if (in == null)
			return null;
		DataInputStream is = new DataInputStream(in);
		byte[][][] motion = null;
		int motionLen = 0;
		byte state = 0;
		byte count = 0;
		try {
			motionLen = is.readByte();
			motion = new byte[20][][];
			for (int i = 0; i < motionLen; i++) {
				state = is.readByte();
				count = is.readByte(); // 该state的记录数
				motion[state] = new byte[count][7];
				for (int j = 0; j < count; j++) {
					for (int k = 0; k < 7; k++) {
						motion[state][j][k] = is.readByte();
						// 每条记录7个BYTE
					}
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("read motionData error!");
			e.printStackTrace();
		}

		return motion;
	}

	/**
	 * Reads one value of a motion record of R_DAHUANGFENG through Tools.getMotionValue. A state
	 * without records reads state 0 instead, and with no motion data loaded the result is 0.
	 */
	public static byte getMotinVaule(byte st, byte quality, int index) {
		if (GData.dhfMotionData != null)
			if (GData.dhfMotionData[st] != null)
				return (byte) Tools.getMotionValue(
						GData.dhfMotionData[st][index], quality);
			else
				return getMotinVaule((byte) 0, quality, index);
		return 0;
	}

	public static int getMotionLength(byte st) {
		// Number of records for a state, using state 0's count when that state has none.
		if (GData.dhfMotionData != null) {
			if (GData.dhfMotionData[st] != null)
				return GData.dhfMotionData[st].length;
			return GData.dhfMotionData[0].length;// 如果没有该状态用站立替代
		}
		return 0;
	}
}
