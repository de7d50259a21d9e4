import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**********************************
 * 游戏引擎<br>
 * 里面获取玩家按键,控制地图,精灵,怪物,效果,状态
 ************************************/
public final class Engine {

	int powernum, enegynum, flogIndex, tempIndex;
	boolean CanotInjure;

	int comboTime, combo, comboY, comboATT, comboMoveIndex, comboJumpIndex;
	
	int spLiveNum;//存活精灵数
	int initIndex;
	boolean gameFinish;//游戏结束

	public static Engine me;
	GRole[] proj;
	int projLen;

	GRole[] sprite;
	boolean isTFMer,isCloseToTF;
	boolean isGunFire;
	int GunFireWait;
	boolean isJiguan;
	boolean canotAuto;
	int gunX;
	int roleX;
	boolean isRankEnd;
	boolean isChooseRank;
	int score;
	boolean isShowLeader;
	int LeaderY;
	int LeaderIndex;
	int LeaderStep;
	boolean CarAI;
	boolean Canpress;

	int scriptStep;
	boolean userCtrl;
	int[] scriptVar = new int[100];

	int RankNum;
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
	
	int GameRank,ToGameRank,CurRank,ToCurRank;

	int[][] Coin03 = {
			{34,175}, {70,175}, {135,175}, {200,175},
			{240,125}, {288,115}, {342,127}, {400,144}, {445,158}
	};
	int[][] Coin25_69 = {
			{25,160}, {63,160},
			{105,160}, {150,160}, {200,160},
			{222,126}, {260,113}, {307,125}, {353,140},
			{405,157}, {443,157}
	};
	int[][] Coin34 = {
			{40,170}, {80,170}, {120,170}, {160,170}, {200,170},
			{250,130}, {290,170}, {330,180}, {370,180}, {410,180}, {450,180}
	};
	int[][] Coin37 = {
			{40,180}, {80,180}, {120,180}, {160,170}, {200,150},
			{240,130},{280,130},{350,130},{390,130},
			{450,130}
	};
	int[][] Coin449_64 = {
			{40,150}, {80,170}, {120,190}, {160,170}, {200,160},
			{240,140}, {280,140}, {320,140}, {360,140}, {400,140}, {450,140}
	};
	int[][] Coin5611_613 = {
			{40,150}, {80,150}, {120,150}, {160,150}, {200,150},
			{240,150}, {280,150}, {320,120}, {360,120}, {400,120}, {440,150}
	};

	short[][] GrSpe = {
			{0,10,150,0,1}, {21,-100,150,0,1},
			{15,0,0,0,0},{15,0,0,0,0},{10,0,0,0,0}
	};
	short[][] Gr50 = {
			{20,-90,150,0,1}, {7,380,150,2,0},
			{17,430,100,2,0},{7,430,200,2,0},{14,0,0,2,0},{4,0,0,2,0},
			{15,0,0,2,0},{15,0,0,2,0}
	};

	// 绘制层级
	protected static final int LEV_KEYBUTTOM = 499;
	protected static final int LEV_TOP = 1000;
	protected static final int LEV_TALK = 600;  //对话框用level
	protected static final int LEV_HIGH = 500;
	protected static final int LEV_HM = 400;
	protected static final int LEV_MID = 300;
	protected static final int LEV_ML = 200;
	protected static final int LEV_LOW = 100;

	protected static final int LEVELMAX = 90;  //人物等级上限

	protected static final int BUL_ENE_POW_MAX = 999;  //弹数,能量上限
	protected static final int JIFENMAX = 99999;    //分数上限
	protected static final int ITEM_POWEREFT = 600;    //得到黄Ｐ取得量
	protected static final int ITEM_ENEGYEFT = 40;    //得到绿Ｅ取得量

	protected static final int SPECIAL_RANK = 1;    //特殊模式关卡
	protected static final int BEGIN_RANK = 50;    //初始关卡
	protected static final int SPECIAL_SPACE = 10000;    //特殊模式距离

	protected static final byte ATTMODE_HIT = 0;    //打模式
	protected static final byte ATTMODE_DIAN = 1;    //电模式
	protected static final byte ATTMODE_BAOZHA = 2;    //爆炸模式
	protected static final byte ATTMODE_BAOJI = 3;    //暴击模式
	protected static final byte ATTMODE_JIGUAN = 4;    //机关模式
	protected static final byte ATTMODE_NULL = 10;    //无冲击模式
	protected static final byte ATTMODE_HITV = 5;  //打击方向模式
	protected static final byte ATTMODE_HITH = 6;    //打击方向模式

	protected static final int BAOJI = 15; //暴击数值

	
	protected static final int EFTHIT_H = 40;    //效果H

	protected static final int HITLEN = 200;
	protected static final int COMBTIME = 25;    //连击时间
	protected static final int QTZCARHP = 9999;    //汽车HP
	protected static final int XIAOZHAO = 180;    //小招
	protected static final int DAZHAO = 240;    //大招
	protected static final int BOSSWAIT = 10;    //Boss出现等待时间

	protected static final int FLASHRECT3_X = 45;    //FlashRect3 的x坐标
	protected static final int FLASHRECT9_X = 85;    //FlashRect9 的x坐标
	protected static final int FLASHRECTPOUND_X = 125;    //FlashRect# 的x坐标
	protected static final int FLASHRECTSTAR_X = 165;    //FlashRect* 的x坐标
	protected static final int FLASHRECT_Y = 290;    //FlashRect 的y坐标
	protected static final int FLASHRECT_W = 30;    //FlashRect的宽度
	protected static final int FLASHRECT_H = 24;    //FlashRect的高度

	GCanvas canvas;
	Vector EffectV; //爆炸效果列表
	GRole role;
	Map map;
	GEffect effect;
	GData data;
	static final byte MIN_lenght = 35;
	
	public Engine() {
		// Reads GCanvas.me, Map.me and GEffect.me at construction, so those must exist first. The
		// last Engine constructed becomes the shared instance.
		me = this;
		canvas = GCanvas.me;
		role = new GRole();
		map = Map.me;
		effect = GEffect.me;
	    EffectV = new Vector();
	}

	/**
	 * Draw order: map, player, sprites, gun, projectiles, HUD, then effects. The sprite array must
	 * hold at least GRole.spriteLen entries.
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

	void DrawLeader() {
		int[] SyDown = {-150, -100, -10, 0};
		int[] leaderSy = {0, -1, -2, -3, -4, -3, -2, -1};
		int sx = 140 + Tools.setOffX;
		if (!isShowLeader) return;
		switch (LeaderStep) {
			case 0:
				// 下落进场
				Tools.addObject(122, sx, LeaderY - 5 + SyDown[LeaderIndex], 36, (byte) 0, LeaderY);
				// Four entry frames walk SyDown from -150 to 0. When the index reaches 4 the step
				// switches to bobbing, so index 4 never reaches SyDown.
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
				// The shadow lines are trimmed at both ends by the same lift, so they narrow as
				// the figure rises.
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


	void DrawCombo(Graphics g) {
		int x = Tools.setOffX + 7;
		int y = Tools.setOffY + 100;
		int[] comboMoveX = {-55,  -40, -10,  5, -2, 0};
		// Ticks once per draw, floored at 0. When it reaches 0, the combo count and its attack
		// bonus are cleared below, so a chain ends after that many frames without a new hit.
		comboTime = Math.max(0, comboTime - 1);
		// The combo panel appears only from the third hit in a chain.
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
			// The fill width scales with the remaining time: full 78 px when comboTime equals
			// COMBTIME (25), and 78*12/25 = 37 px at 12.
			Tools.addObject((byte) 1, 
					x + comboMoveX[comboMoveIndex] + 1, 
					y - 1, 
					78 * comboTime / COMBTIME, 
					6, 
					true, 
					36, 
					0xfe6000, 
					500);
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
			Tools.drawnum(135, 
					combo, 
					x + comboMoveX[comboMoveIndex] + 25, 
					y - 11 + comboY, 
					clip_num2, 
					0, 
					0, 
					36, 
					500);
			String temp = new StringBuffer().append("攻击＋").append(comboATT).append("%").toString();
			Tools.addObject((byte) 4, 
					temp, 
					x + comboMoveX[comboMoveIndex], 
					y + 15, 
					36, 
					0xffd400, 
					500);
			// Shadow copy of the bonus text, one pixel down and right, drawn at level 499 beneath
			// the 500-level text.
			Tools.addObject((byte) 4, 
					temp, 
					x + 1 + comboMoveX[comboMoveIndex], 
					y + 15 + 1, 
					36, 
					0, 
					499);
			// Slides the panel in over six frames through comboMoveX (-55, -40, -10, 5, -2, 0). It
			// overshoots by 5 and settles at 0. The cap of 5 is the last index of that array.
			comboMoveIndex = Math.min(5, comboMoveIndex + 1);
			// Counts down to 0, stepping the badge sprite up one 15 px row per frame until it
			// rests on row 0.
			comboJumpIndex = Math.max(0, comboJumpIndex - 1);
		}
		else {
			comboMoveIndex = 0;
		}
		// comboY is cleared every frame, so any vertical offset set elsewhere lasts a single
		// frame.
		comboY = 0;
		if (comboTime <= 0) {
			comboTime = 0;
			combo = 0;
			comboATT = 0;
		}
	}
	
	void DrawInterface() {
		int x = Tools.setOffX;
	    int y = Tools.setOffY;
	    /*
	     * 上下黑边*/
	    Tools.addObject((byte) 1, x, y, 240, canvas.map.SH + 3, true, 20, 0, 499);
	    Tools.addObject((byte) 1, x, y + 320, 240, canvas.map.SH + 3, true, 36, 0, 499);
	    /*
	     * 头像及血条*/
	    Tools.addObject(role.headimg, x, y, 20, (byte) 0, 500);
	    int i;
	    for (i = 0; i < 3; i++) {
	    	Tools.addObject(128, x + 78, y + 1 + i * 12, 20, (byte) 0, 500);
	    }
	    // At or below one third of the maximum (30 of 90) the bar is drawn only on even frames, so
	    // it blinks. The maximum must be non-zero or the integer division throws.
	    if (role.hp <= role.hp_max / 3) {
	    	// 血量低时闪烁
	    	if (GCanvas.gameTime % 2 == 0) {
	    		// Role id 18 shows bianHp against bianHp_max instead of hp. Example width: 45 of
	    		// 90 gives 84*45/90 = 42 px.
	    		if (role.id == 18) {
	    			Tools.addObject(127, x + 89,  y + 4, 0, 0, 84 * role.bianHp / role.bianHp_max, 4, 20, 0, 500);
	    		}
	    		else {
	    			Tools.addObject(127, x + 89,  y + 4, 0, 0, 84 * role.hp / role.hp_max, 4, 20, 0, 500);
	    		}
	    	}
	    }
	    else {
	    	if (role.id == 18) {
				Tools.addObject(127, x + 89, y + 4, 0, 0, 84 * role.bianHp / role.bianHp_max, 4, 20, 0, 500);
			}
			else {
	    		Tools.addObject(127, x + 89,  y + 4, 0, 0, 84 * role.hp / role.hp_max, 4, 20, 0, 500);
	    	}
	    }
	    
	    // A full MP bar is drawn on one frame in three, so it flashes.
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
	    		// The kill counter is hidden in rank 6, sub-rank 14, once the script reaches step
	    		// 18.
	    		if (GameRank == 6 && CurRank == 14 && scriptStep >= 18) {}
	    		else {
	    			// Shows defeated over total: 10 sprites with 7 alive reads 3 and 10.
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
		// The gun is drawn only while a gun is held and the status is 5, 18 or 34.
		if (role.gunId != -1 &&
			(role.status == 5 || role.status == 18 || role.status == 34)) {
			// Only role ids 0 and 16 rewrite addXY here. Any other id draws with whatever values
			// the table already holds.
			switch (role.id) {
				case 0:
					switch (role.status) {
						case 5:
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
						case 18:
						case 34:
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
				case 16:
					switch (role.status) {
						case 5:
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
						case 18:
						case 34:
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
			// gunX applies to one frame only and is reset after each draw.
			gunX = 0;
		}
	}
	
	public void runGame() {
		// Everything moves before any collision test, so hits are checked against this frame's
		// positions.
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
			CheckHit(role);
			for (i = 0; i < GRole.spriteLen; i++) {
				CheckHit(sprite[i]);
			}
		}
		// Key state is cleared after the hit checks, which may still read it this frame.
		role.ClearKeyC();

		// The camera follows the player only while CanMScreen is set and isS3 is off.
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
		// Set at the end of every tick, so input becomes accepted again only after a full update.
		Canpress = true;
	}
	
	public void ctrl(int keyCode){
		switch(keyCode) {
		}
		
	}
	
	public void ctrlReleased(int keyCode) {
	}	

	
	/**
	 * Entry layout: x, y, a slot starting at 0, type, trans, level.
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

}
