/***
 * 人物模块
 *
 */
public class GRole {
    static boolean locked;
    /**
     * Per-role state and the per-type move and AI routines for a robot and two kinds of car.
     */
    // Per-frame state update for a role's motion: it resets the shared motion tables, then runs the
    // action that matches the current status.
    int id;
    /**
     * Lastid holds the id this role had when Fsetid was last called. Broken_move picks its fall
     * offsets from it, and QtzCar_move's FZHAOHUAN passes it back to Fsetid so the truck returns
     * to the form it came from.
     */
    int Lastid;
    /**
     * Nextid is the id last requested through Fsetid. No method here copies it into id. Every
     * death and transform in this class only records the request in this field.
     */
    int Nextid;
    int CurRole;
    /**
     * type is read only by Npc_move. There, 0 and 1 select two different two-frame idle loops that
     * mirror in opposite ways.
     */
    int type;
    /**
     * imgIndex is the image passed to the draw calls in GS_paint, DrawCar and DrawSpeCar.
     */
    int imgIndex; // 显示的id
    int headimg;
    String name;
    /**
     * One actor object. The gp_ fields serve the objects driven by P_move and chosen by gp_id. The
     * other fields serve the AI enemies driven by AI_paxing, AI_redfly and RedFlyRB_move.
     */
    // 角色坐标
    int x; // 站点x
    /**
     * Most draw calls use y, or y with a small offset, as the draw level. An effect given y + 2 or
     * y - 2 is therefore ordered just after or just before the body.
     */
    int y; // 站点y
    /**
     * sx and sy are rebuilt every tick, by GS_getCurindex as x plus addXY or by setMotionVaules as
     * x minus a table value. They are the frame's drawing origin, while x and y stay the position
     * used for collisions, items and AI distances.
     */
    int sx; // 显示起点x
    int sy; // 显示起点y
    /**
     * GotoX and GotoY are the target fixed when an AI action starts. RunToPoint compares GotoX
     * with the centre x + w / 2. The car AI instead compares GotoX + Tools.setOffX with sx.
     */
    int GotoX;
    int GotoY;
    /**
     * speedX and speedY are the requested movement per tick, set by keys or AI. GetDistance copies
     * them to disX and disY near the start of each move routine, and RoleMove then applies those.
     * A speed written after GetDistance in a tick, as DealPreKey does, moves the role on the next
     * update.
     */
    int speedX;
    int speedY;
    int disX;
    int disY;
    /**
     * CarX is the anchor that travels with the car stage in GSCar_move. It grows by SpeMoveSpeed
     * each tick of FSPEMOVE or FSPERUSH, and x is kept between CarX - 24 and CarX + 72.
     */
    int CarX;
    /**
     * A Curindex of -1 makes GS_paint skip the role and makes GS_getRoleSize keep the previous w
     * and h. Motion tables use -1 for the blank frames of blinking animations.
     */
    int Curindex; // 当前帧的id
    /**
     * index counts frames within the current action. ChangeStatus resets it to 0 when the status
     * changes, and it must stay below 55, the length of the shared tables.
     */
    int index; // 当前动作
    /**
     * dir takes nextdir in ChangeStatus. SetMirror turns DIR_LEFT into trans 0 and DIR_RIGHT into
     * trans 1, and leaves trans unchanged for DIR_UP or DIR_DOWN.
     */
    int dir;
    int nextdir;
    /**
     * status changes only in ChangeStatus, which copies nextstatus, or directly in Fsetst_S.
     * Fsetst writes only nextstatus, so a status requested during one tick takes effect at the
     * next ChangeStatus.
     */
    int status; //  状态
    int laststatus;
    int nextstatus;
    /**
     * Most animation cases keep one set of x offsets per value, chosen by if (trans == 0), so a
     * new frame must be given offsets for both facings.
     */
    int trans; // 0左1右 //  镜像
    /**
     * step is the walking speed in pixels per tick used by keys and by RunToPoint. Dashes and gun
     * walking use step + 4, and the car AI steers vertically at step / 2.
     */
    int step;
    int w; //  宽度
    int h;
    /**
     * shy and shw are the shadow's y and width, set in GS_getRoleSize. DrawShadow uses them for
     * every id except R_DAHUANGFENG, which draws an ellipse as wide as w instead.
     */
    int shy;
    int shw;
    /**
     * GS_getRoleSize sets these per type. The AI routines compare the horizontal distance to the
     * player's x + 25 against attRange or attRange1.
     */
    int attRange; // 攻击范围 //  攻击范围
    int attRange1;
    /**
     * feelRange is the horizontal distance at which an AI routine may set canAI through
     * IsCanAutoAi. Until then IsToStop keeps the sprite standing.
     */
    int feelRange; // 感知范围 //  感觉范围
    /**
     * visible is an int flag. 0 stops GS_paint and DrawCar from drawing the role, and any other
     * value lets it draw.
     */
    int visible; // 是否显示角色
    /**
     * GS_ctrl sets isConAtt when the attack key is pressed during FATTACK. The combo code reads
     * and clears it at fixed break frames to decide whether the combo goes on or stops.
     */
    boolean isConAtt; // 是否连击
    /**
     * CheckAttTime counts rapid gun shots in AttTime, and lastAttTime holds the gameTime of the
     * last shot. gunKey switches to FSPEATT when AttTime reaches 3 and sets it back to 0.
     */
    int AttTime;
    int lastAttTime;
    /**
     * flyY is added to sy only when drawing, so a negative value lifts the sprite without moving
     * its ground position y. The fall states take it from -320 back to 0.
     */
    int flyY; // 受击时的飞行起点
    /**
     * flyY2 counts the ticks of a fall. Each tick flyY grows by flyY2 * flyY2 - 4 * flyY2, which
     * first lifts the sprite a little and then drops it faster and faster.
     */
    int flyY2; // 当前飞行位置
    int level;
    int hp;
    int mp;
    int exp;
    int hp_max;
    int mp_max;
    int exp_max;
    /**
     * Attack is the base damage, read from data in InitRole. GetAttack adds the bullet and gun
     * bonuses for the player forms and returns it unchanged for enemies.
     */
    int Attack;
    int Attack_Gun; // gun攻击力
    int[] attArea = new int[4]; // 特殊攻击时
    /**
     * While gunId is not -1, Fsetst turns FMOVE and FSTOP into FGUNMOVE and FGUNSTOP for
     * R_DAHUANGFENG and R_QINGTZ. Several actions also end in FGUNSTOP instead of FSTOP.
     */
    int gunId; // -1表示没有枪
    int faceindex;
    int facetime;
    /**
     * speRushTime is the length in ticks of FSPERUSH. GS_ctrl sets it to 50 and GSCar_move counts
     * it down.
     */
    int speRushTime;
    int getExp;
    boolean isDead;
    /**
     * isS3 marks a scripted phase, such as the transform falls and the S3 skill. isRoleCanCtrl
     * returns false while it is set, and IsToStop freezes every enemy while the player's flag is
     * set.
     */
    boolean isS3;
    /**
     * speAttIndex counts the ticks of FSPEATT. The key prompt stays until it reaches 15, or longer
     * while isHoldSpAtt is set.
     */
    int speAttIndex;
    int DropItemNum; // 掉落物品数
    int DropCoinNum; // 掉落金币数
    //AI
    boolean canAI; // 是否开性智能 //  是否可以开启AI
    /**
     * AutoAI controls waking: StartAllAI sets it, and StopAllAI clears it together with canAI.
     */
    boolean AutoAI;
    /**
     * aiAct holds one of the AI_ constants. GS_move's FS3MOVE and FS3BACK reuse it on the player
     * as a speed counter.
     */
    int aiAct; // 目前AI行为 //  ai行为
    /**
     * aiActStep is 0 on the first tick of an action, where targets, speeds and statuses are set
     * up. It is 1 while the action runs, and AI_Car's alarm counts it up to 8.
     */
    int aiActStep; //  当前动作小步骤
    /**
     * aiWait is a countdown. AI_STOP ends when it would drop below 0, and some attacks end when
     * their move routine has lowered it to 0. GS_move's FS3ACT reuses it as the ray width counter.
     */
    int aiWait; // 自动行为休息时间 //  计时
    /**
     * RoleMove also sets aiActCom when a move is blocked, and IsCanotAi sets it while the sprite
     * is hurt or dead. In both cases the next AI tick picks a fresh action instead of going on
     * with the old one.
     */
    boolean aiActCom; // 当前动作是否完成 //  动作是否完成(false:未完成 true:完成)
    int hzzBomb; // 自爆时间计数
    int isbian;
    boolean isBoss;
    int bossHitedTime; // boss动作的变换时间
    /**
     * GS_paint draws a cyan bar whose width is bossWuDiTime * 59 / bossWuDiTime_max. For 30 of 60
     * ticks left that is 29 pixels.
     */
    int bossWuDiTime; // 当前无敌时间
    int bossWuDiTime_max; // 最多无敌时间
    /**
     * MotionLen is the frame count of the current action, set each tick by the move routines or by
     * setMotionVaules. The AI routines compare index with MotionLen - 1 to detect an action's last
     * frame.
     */
    int MotionLen;
    /**
     * wheelindex steps through 0, 1 and 2 in DrawCar and DrawSpeCar, forwards when trans is 0 and
     * backwards otherwise. DrawSpeCar also uses it to pick one of three speed-line patterns.
     */
    int wheelindex;
    /**
     * P_move handles gp_id 0 and 1. For any other value it clears the tables but leaves the gp_
     * frame fields unchanged.
     */
    int gp_id; // 子弹id //主角0    小怪ID
    int gp_ArrayID; // 子弹数组id
    int gp_imgIndex; // 子弹贴图
    int gp_x;
    int gp_y;
    int gp_sx;
    int gp_sy;
    //移动
    int gp_px;
    int gp_Curindex;
    int gp_index;
    int gp_w;
    int gp_h;
    /**
     * IsHitProj skips an object whose gp_hitW or gp_hitH is 0, so a zero size stops it from
     * blocking roles.
     */
    int gp_hitX; // 攻击范围
    int gp_hitY;
    int gp_hitW;
    int gp_hitH;
    int gp_hitNum; // 攻击连击数
    int gp_trans;
    /**
     * While gp_visible is false, P_move returns at once and P_paint draws nothing, so a hidden
     * object stays frozen.
     */
    boolean gp_visible;
    int gp_status;
    int gp_nextstatus;
    /**
     * Only gp_id 1 objects with gp_isSpecail set run the support check at the end of P_move, and
     * MuFall clears the flag when the fall is done. The flag also makes P_paint use gp_drawLev as
     * the draw level instead of gp_y.
     */
    boolean gp_isSpecail; // 是否是特殊子弹
    /**
     * The S3 attacks set gp_canotHit when they convert an object, and they skip objects that
     * already have it, so each object is converted only once.
     */
    boolean gp_canotHit; // 是否不能atthit
    int gp_drawLev;
    /**
     * gp_DownId holds indexes into canvas.engine.proj of up to two supporting objects, and
     * gp_DownIdLen says how many are used. The object starts falling once every one of them is
     * invisible.
     */
    int[] gp_DownId = new int[2];
    int gp_DownIdLen;
    boolean gp_isDown;
    /**
     * gp_DownY is the y of the 10-pixel hit strip the object uses while it falls. gp_DownIndex is
     * the position in MuFall's six-step table and must start at 0.
     */
    int gp_DownY;
    int gp_DownIndex;
    boolean gp_speHit;
    int gp_MotionLen;
    /**
     * frameTimes is how many more ticks the current frame of a table-driven motion is held.
     * setMotionVaules reloads it once it has run out, and GS_move counts it down.
     */
    int frameTimes;
    /**
     * mirror is the flip flag that setMotionVaules computes for the main role. GS_paint uses it
     * instead of trans for R_DAHUANGFENG.
     */
    int mirror;

    // ------role status-----//
    protected static final byte FSTOP = 0; // 正常待机,普通站立
    protected static final byte FRUSHATT = 1;
    protected static final byte FMOVE = 2; // 正常移动,普通走动,走动不做其他
    protected static final byte FATTMOVE = 3;
    protected static final byte FSMOVE = 4;
    protected static final byte FGUNMOVE = 5;
    protected static final byte FATTACK = 6; // 格斗攻击
    protected static final byte FATTACK1 = 7;
    protected static final byte FRUSH = 8; // 奔跑
    protected static final byte FINJ = 9;
    protected static final byte FBROKEN = 10;
    protected static final byte FATTEX = 11; // 大绝招
    protected static final byte FSKILL1 = 12;
    protected static final byte FSKILL2 = 13;
    protected static final byte FSKILL3 = 14;
    protected static final byte FSKILLEX = 15;
    protected static final byte FZHAOHUAN = 16;
    protected static final byte FDEAD = 17;
    protected static final byte FGUNSTOP = 18;
    protected static final byte FFLY = 19;
    protected static final byte FFLYMOVE = 20;
    protected static final byte FFLYSTOP = 21;
    protected static final byte FFLYDOWN = 22;
    protected static final byte FBIAN1 = 23;
    protected static final byte FBIAN2 = 24;
    protected static final byte FFSMOVE = 25; // 弹飞移动
    protected static final byte FFSSTOP = 26;
    protected static final byte FFPRE = 27;
    protected static final byte FFLASH = 28;
    protected static final byte FSPEMOVE = 29;
    protected static final byte FSPERUSH = 30;
    protected static final byte FS3MOVE = 31;
    protected static final byte FS3BACK = 32;
    protected static final byte FS3ACT = 33;
    protected static final byte FSPEATT = 34;
    protected static final byte FFALL = 35;
    // ------gp status-----//
    protected static final byte PSTOP = 0;
    protected static final byte PINJ = 1;
    protected static final byte PBROKEN = 2;
    protected static final byte PFLASH = 3;
    protected static final byte PDESTROY = 4;
    // ------ai act---------//
    protected static final byte AI_ATTACK = 0;
    protected static final byte AI_ATTACK1 = 1;
    protected static final byte AI_SKILL1 = 2;
    protected static final byte AI_SKILL2 = 3;
    protected static final byte AI_SKILL3 = 4;
    protected static final byte AI_LEAVE = 5;
    protected static final byte AI_COME = 6;
    protected static final byte AI_STOP = 7;
    protected static final byte AI_DOWN = 8; // 被撞倒的检测
    protected static final byte AI_BIAN = 9;
    protected static final byte AI_ALARM = 10;
    protected static final byte AI_QUIT = 11;
    protected static final byte AI_FLASH = 12; // 瞬移一步
    /**
     * Fsetdir(0) in the AI code means face right and Fsetdir(2) means face left. These are the
     * only two values SetMirror turns into a mirror setting.
     */
    static final byte DIR_LEFT = 2; // 左
    static final byte GUNFWAIT = 7;
    // keybuttom
    static final byte KB_UP = 0;
    static final byte KB_DOWN = 1;
    static final byte KB_LEFT = 2;
    static final byte KB_RIGHT = 3;

    static final byte KB_5 = 4;
    // ----all role id-------//
    static final byte R_DAHUANGFENG = 0;
    static final byte R_XIEZI = 1;
    static final byte R_REDROBOT = 2;
    static final byte R_BLUEROBOT = 3;
    static final byte R_SROBOT2 = 4;
    static final byte R_DAKUAITOU = 5;
    static final byte R_BROKEN = 6;
    static final byte R_REDFLYRB = 7;
    static final byte R_HONGZZ = 8;
    static final byte R_HONGZZBIAN = 9;
    static final byte R_HONGZZFLY = 10;
    static final byte R_WEIZT = 11;
    static final byte R_WEIZTBIAN = 12;
    static final byte R_WEIZTTANK = 13;
    static final byte R_SROBOT1 = 14;
    static final byte R_NPC = 15;
    static final byte R_QINGTZ = 16;
    static final byte R_PAXINGRB = 17; // 爬行机器人
    static final byte R_QTZCAR = 18; // 青天子的车
    static final byte R_YSROBOT = 19;
    static final byte R_DHFCAR = 20; // 大荒风车
    static final byte R_BCAR = 21; // 黑转转车

    static final byte R_LEN = 22;
    // -------people--------
    static final byte P_LUZHANG = 0;
    static final byte P_MUXIANG = 1;
    static final byte P_LEN = 2;

    //------end--------------//
    static final byte DIR_UP = 3;
    static final byte DIR_DOWN = 1;
    static final byte DIR_RIGHT = 0;
    // 按键
    static final byte KEYLOCK_3 = 0;
    static final byte KEYLOCK_9 = 1;
    static final byte KEYLOCK_STAR = 2;
    static final byte KEYLOCK_POUND = 3;
    // ----------------------------//
    static final byte SPEATTMAX = 15; // 特殊攻击最大取值范围
    /**
     * roleHp keeps the walking form's hp while the truck form is active. The FZHAOHUAN cases that
     * enter the truck save hp here, and QtzCar_move's FZHAOHUAN copies it back, so damage taken as
     * the truck does not carry over.
     */
    int roleHp; // 人物的当前血
    /**
     * A bianHp of 0 makes the star key show the purchase prompt instead of transforming, except
     * when GameRank is 50.
     */
    int bianHp;
    int bianHp_max;
    /**
     * spriteLen is the number of entries of canvas.engine.sprite that the loops here walk.
     * FreeSprite sets it to 0.
     */
    static int spriteLen;
    int gunIndex;
    /**
     * While gunBullet is above 0, GetAttack adds 200 to the base. Many attacks take one away on a
     * fixed frame, and Math.max keeps the count from going below 0.
     */
    int gunBullet; // gun当前的子弹数
    /**
     * speAttDir, from 0 to 3, chooses which key prompt DrawButtom shows during FSPEATT.
     */
    int speAttDir;
    boolean isHoldSpAtt;
    /**
     * DeadIndex drives the slide-in of DrawRedScreen's bars. It climbs to 5 and then stays there.
     */
    int DeadIndex;
    /**
     * These tables are static, so every GRole shares one copy. Each *_move call rebuilds them from
     * scratch, so they hold only the latest caller's frames. Length 55 bounds MotionLen; the
     * longest action here uses 19.
     */
    // This file is an excerpt of the GRole class. It holds the method that updates a role's
    // motion, animation frames and attack effects for each status. The members it uses from
    // the other parts of the class are listed below.
    //   public void SetMirror()
    //   public void ChangeStatus()
    //   public void GetDistance()
    //   public void GS_getCurindex()
    //   public void Fsetst(int st)
    //   public void Fsetid(int iid)
    //   public void RoleMove(int mx, int my)
    //   public int GetAttack()
    static int[] Motion = new int[55];
    /**
     * addXY[0] holds the x offsets and addXY[1] the y offsets of each frame. GS_getCurindex adds
     * them to x and y to get sx and sy.
     */
    static int[][] addXY = new int[2][55];
    static int[][] Action = new int[2][55];
    /**
     * keyC and keyCdir are a two-slot record of recent left and right presses, which GS_ctrl uses
     * to spot a double tap. keyCindex is the next slot to fill and keyTime the gameTime of the
     * first press.
     */
    int[] keyC = new int[2];
    int[] keyCdir = new int[2];
    int keyCindex;
    int keyTime;
    /**
     * Each row SpeWord[i] holds two strings that DrawSpeWord draws side by side. SpeWordIndex
     * picks the row and SpeWordTime runs the display timer.
     */
    String[][] SpeWord;
    int SpeWordIndex;
    int SpeWordTime;
    /**
     * SpeMoveSpeed is the shared scroll speed of the car stage. The FSPEMOVE states add it to x
     * every tick, GS_ctrl sets 24 for a rush, GSCar_move sets it back to 12 when the rush ends,
     * and car death sets it to 0.
     */
    static int SpeMoveSpeed;
    static int[] keyLock = new int[4];
    /**
     * Each row holds the four clip values of one key glyph for DrawButtom's second image:
     * keyButtom_up on even ticks and keyButtom_down on odd ticks. The key argument, 0 to 4, picks
     * the row.
     */
    static int[][] keyButtom_up = {{10, 9, 10, 8}, {0, 9, 10, 8}, {9, 0, 9, 9}, {0, 0, 9, 9}, {38, 10, 10, 7}};
    static int[][] keyButtom_down = {{28, 0, 10, 8}, {18, 0, 10, 8}, {29, 8, 9, 9}, {20, 8, 9, 9}, {38, 0, 10, 7}};
    /**
     * 类名称：GRole.java. 类描述：角色类
     * <p>
     */
    Engine engine;
    GData data ;
    /**
     * me is the GRole constructed most recently.
     */
    static GRole me;
    GCanvas canvas;

    /**
     * The constructor reads Engine.me and GCanvas.me, so both must already be set before a GRole
     * is built. Every later call goes through these two references.
     */
    public GRole() {
        me = this;
        engine = Engine.me;
        canvas = GCanvas.me;

    }


    /**
     * InitRole resets the player for a new game. hp and Attack come from canvas.data, exp_max
     * comes from the engine for level 1, the gun is dropped, and the shared energy and power pack
     * counters go to 0.
     */
    public void InitRole() {
        visible = 1;
        this.Nextid = 0;

        id = 0;
        CurRole = 0;// 选定的可用角色

        // hp_max and the current hp start from the same data value, so a new game begins at full
        // health.
        hp = hp_max = canvas.data.GetImgIndex(0, 4);

        mp_max = 300;

        mp = 300;
        Attack = canvas.data.GetImgIndex(0, 3);
        Attack_Gun = 100; // gun的攻击力为直接添加
        level = 1;
        exp = 0;

        exp_max = canvas.engine.GetStandardExpMax(level);

        gunId = -1;

        // These pack counters belong to the engine and are shared by all forms. CheckHitItem fills
        // them and EatItem spends them.
        canvas.engine.enegynum = canvas.engine.powernum = 0;
        bianHp_max = 9999;
        gunBullet = 0;
        // All four key-lock slots are cleared for the new game.
        for (int i = 0; i < 4; i++) {
            keyLock[i] = 0;
        }
        index = 0;
        frameTimes = 0;

    }


    /**
     * Sets w and h from the current frame's entry in the frame data, so the size follows the
     * animation. It also sets the shadow and attack ranges for each type. When Curindex is -1 the
     * old w and h are kept. Types with a fixed size, such as the tank, the flyer, the NPC and the
     * cars, ignore Curindex.
     */
    public void GS_getRoleSize() {
        switch (id) {
            case R_DAHUANGFENG:
                if (Curindex != -1) {
                    // The main role reads columns 1 and 3 of its own frame table, while the other
                    // ids read columns 0 and 1 of spriteFrameData[id].
                    w = GData.dhfFrameData[Curindex][1];
                    h = GData.dhfFrameData[Curindex][3];
                }
                // 大荒风
                shw = w;
                shy = y;
                break;
            case R_XIEZI:
                // 械子
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y - 10;
                attRange = 30;
                attRange1 = 120;
                break;
            case R_REDROBOT:
                // 红机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y;
                attRange1 = 120;
                break;

            case R_BLUEROBOT:
                // 蓝机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y - 2;
                attRange1 = 120;
                break;

            case R_SROBOT2:
                // 黑X型
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                // This robot uses a fixed shadow width of 50 rather than the current frame width.
                shw = 50;
                shy = y;
                attRange = 200;
                break;

            case R_DAKUAITOU:
                // 大块头
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y;
                attRange = 60;
                attRange1 = 100;
                break;
            case R_BROKEN:
                // 碎片
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                break;
            case R_REDFLYRB:
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y;
                attRange1 = 150;
                break;

            case R_HONGZZ:
            case R_HONGZZBIAN:
                // 红转转
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y - 1;
                attRange = 80;
                attRange1 = 120;
                break;
            case R_HONGZZFLY:
                // 红转转飞行
                w = 147;
                h = 57;
                shw = 147;
                break;
            case R_WEIZT:
            case R_WEIZTBIAN:
                // 紫箍
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y - 1;
                attRange = 80;
                attRange1 = 120;
                break;
            case R_WEIZTTANK:
                // 紫坦克
                w = 101;
                h = 49;
                shw = 101;
                attRange = 100;
                attRange1 = 150;
                break;
            case R_SROBOT1:
                // 普通场景的机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = 30;
                shy = y;
                attRange = 80;
                break;
            case R_NPC:
                // NPC
                w = 16;
                h = 36;
                break;
            case R_QINGTZ:
                // 青天子
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y - 1;
                break;
            case R_PAXINGRB:
                // 爬行机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y;
                attRange1 = 150;
                break;
            case R_QTZCAR:
                // 车（青天子）
                shw = 75;
                w = 75;
                h = 60;
                shy = y;
                break;
            case R_YSROBOT:
                // 式神
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = 50;
                shy = y;
                attRange = 80;
                break;
            case R_DHFCAR:
                // 大荒风车
                shw = 80;
                w = 80;
                h = 30;
                break;
            case R_BCAR:
                // 黑转转车
                w = 80;
                h = 30;
                break;
        }
    }

    /**
     * Every move routine calls SetMirror right after ChangeStatus, so a turn made through Fsetdir
     * shows up in the same tick's offsets.
     */
    public void SetMirror() {
        if (dir == DIR_LEFT) {
            trans = 0;
        } else if (dir == DIR_RIGHT) {
            trans = 1;
        }
    }

    /**
     * Releases the sprite array. Every index below spriteLen must hold an object, because its name
     * is cleared before the slot is emptied.
     */
    public void FreeSprite() {
        if (canvas.engine.sprite == null) {
            return;
        }
        for (int i = 0; i < spriteLen; i++) {
            canvas.engine.sprite[i].name = null;
            canvas.engine.sprite[i] = null;
        }
        canvas.engine.sprite = null;
        spriteLen = 0;
    }

    /**
     * One tick of the crawling robot. It clears the shared tables, applies the pending status and
     * direction, fills the frames and offsets for the current status, draws its effects and
     * advances index. For a status it does not handle, the tables stay cleared and index does not
     * move.
     */
    public void PaxingRB_move() // 机器人
    {
        int i, j;

        // Motion, addXY and Action are static and shared by every role, so each move routine
        // clears them before filling its own frames. Without this, entries left by another role
        // would show up in frames this action does not set.
        for (i = 0; i < 55; i++) {
            Motion[i] = 0;
        }

        for (i = 0; i < 2; i++) {
            for (j = 0; j < 55; j++) {
                addXY[i][j] = 0;
            }
        }
        for (i = 0; i < 2; i++) {
            for (j = 0; j < 55; j++) {
                Action[i][j] = 0;
            }
        }

        // The order matters. ChangeStatus runs first so a new action starts at index 0, SetMirror
        // then fixes trans for the offsets chosen below, and GetDistance takes this tick's speeds.
        ChangeStatus();
        SetMirror();
        GetDistance();
        switch (status) {
            case FSTOP:
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 4;
                Motion[3] = 4;
                MotionLen = 4;
                // Facing left (trans 0), the last two idle frames are drawn one pixel further
                // left.
                if (trans == 0) {
                    addXY[0][2] = -1;
                    addXY[0][3] = -1;
                }
                this.GS_getCurindex();
                if (++index == MotionLen) {
                    index = 0;
                }
                break;
            case FMOVE:
                Motion[0] = 1;
                Motion[1] = 2;
                Motion[2] = 0;
                Motion[3] = 2;
                Motion[4] = 1;
                Motion[5] = 0;
                MotionLen = 6;
                if (trans == 1) {
                    addXY[0][1] = -1;
                    addXY[0][3] = -1;
                }
                // RoleMove runs before GS_getCurindex, so sx and sy are based on the moved
                // position.
                RoleMove(disX, disY);
                this.GS_getCurindex();
                if (++index == MotionLen) {
                    index = 0;
                }
                break;
            case FATTACK:
                Motion[0] = 0;
                Motion[1] = 5;
                Motion[2] = 0;
                Motion[3] = 0;
                Motion[4] = 0;
                MotionLen = 5;
                // attp adds one pixel to every attack frame's offset, pushing the drawing away
                // from the way the robot faces.
                int attp[] = {1, 1, 1, 1, 1};
                if (trans == 0) {
                    addXY[0][0] = 0 + attp[0];
                    addXY[0][1] = 2 + attp[1];
                    addXY[0][2] = 0 + attp[2];
                    addXY[0][3] = 0 + attp[3];
                    addXY[0][4] = 0 + attp[4];
                } else {
                    addXY[0][0] = 0 - attp[0];
                    addXY[0][1] = -1 - attp[1];
                    addXY[0][2] = 0 - attp[2];
                    addXY[0][3] = 0 - attp[3];
                    addXY[0][4] = 0 - attp[4];
                }
                this.GS_getCurindex();
                // Frame 1 adds two shots and, because case 1 has no break, also draws the muzzle
                // fire. Frames 2 to 4 only draw the fire. DrawzdFire gets index - 1, so its frames
                // run 0 to 3 over frames 1 to 4.
                switch (index) {
                    case 1:
                        canvas.effect.AddShot(15, x + (trans == 0 ? 1 : 30), y - 38 + Tools.getRandom(0, 10),
                                trans == 0 ? -10 : 10, y + 1, 0, GetAttack(), trans, 0, 1);
                        canvas.effect.AddShot(15, x + (trans == 0 ? -20 : 65), y - 38 + Tools.getRandom(0, 10),
                                trans == 0 ? -10 : 10, y + 1, 0, GetAttack(), trans, 0, 1);
                    case 2:
                    case 3:
                    case 4:
                        canvas.effect.DrawzdFire(index - 1, x + (trans == 0 ? 24 : 21), y - 34, trans, y + 2);
                        canvas.effect.DrawzdFire(index - 1, x + (trans == 0 ? 7 : 38), y - 34, trans, y + 2);
                        break;
                }

                // aiWait drops once per finished five-frame loop. AI_paxing keeps attacking until
                // it reaches 0, so the number of bursts equals the aiWait it chose.
                if (++index == MotionLen) {
                    index = 0;
                    if (aiWait > 0)
                        aiWait--;
                }
                break;
            case FINJ:
                Motion[0] = 3;
                Motion[1] = 3;
                Motion[2] = 3;
                Motion[3] = 3;
                Motion[4] = 3;
                Motion[5] = 3;
                MotionLen = 6;
                if (trans == 0) {
                    addXY[0][0] = 17;
                    addXY[0][1] = 28;
                    addXY[0][2] = 30;
                    addXY[0][3] = 30;
                    addXY[0][4] = 30;
                    addXY[0][5] = 30;
                } else {
                    addXY[0][0] = -8;
                    addXY[0][1] = -19;
                    addXY[0][2] = -21;
                    addXY[0][3] = -21;
                    addXY[0][4] = -21;
                    addXY[0][5] = -21;
                }
                this.GS_getCurindex();
                // The hurt animation always ends in FSTOP. The AI, held back by IsCanotAi while
                // hurt, decides again from the next tick.
                if (++index == MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;
            case FDEAD:
                Motion[0] = 3;
                Motion[1] = 3;
                Motion[2] = 3;
                Motion[3] = 3;
                MotionLen = 4;
                if (trans == 0) {
                    addXY[0][0] = 17;
                    addXY[0][1] = 28;
                    addXY[0][2] = 30;
                    addXY[0][3] = 30;

                } else {
                    addXY[0][0] = -8;
                    addXY[0][1] = -19;
                    addXY[0][2] = -21;
                    addXY[0][3] = -21;

                }
                this.GS_getCurindex();
                // The explosion effect is added on the last of the four frames, just before the
                // death hands over to R_BROKEN.
                if (index == 3) {
                    canvas.effect.AddEffect(0, sx + w / 2, sy - 50, y + 2, 0, 0);
                }
                if (++index == MotionLen) {
                    index = 0;
                    // 死亡后变成碎片
                    Fsetid(R_BROKEN);
                }
                break;

        }
    }


    /**
     * Applies a pending status. index and frameTimes go back to 0 only when the status really
     * changes, so the AI code can call Fsetst with the same status every tick without restarting
     * the animation.
     */
    public void ChangeStatus() {
        if (status != nextstatus) {
            index = 0;
            status = nextstatus;
            frameTimes = 0;
        }
        if (dir != nextdir) {
            dir = nextdir;
        }
    }

    /**
     * Copies the requested speed into disX and disY, the values the move routines pass to
     * RoleMove.
     */
    public void GetDistance() {
        disX = speedX;
        disY = speedY;
    }

    /**
     * Reads the current frame from the shared tables, so it must come after this tick's tables are
     * filled. Calling it before the tables are filled again with overlay frames, as QingTZ_move
     * does, keeps the body's values in Curindex, sx and sy.
     */
    public void GS_getCurindex() {
        this.Curindex = Motion[this.index];
        this.sx = this.x + this.addXY[0][this.index];
        this.sy = this.y + this.addXY[1][this.index];
    }

    /**
     * Requests a status for the next ChangeStatus. For R_DAHUANGFENG and R_QINGTZ holding a gun,
     * FMOVE becomes FGUNMOVE and FSTOP becomes FGUNSTOP, so callers can always ask for plain
     * walking or standing. laststatus records the status being left, and frameTimes is cleared at
     * once.
     */
    public void Fsetst(int st) {
        switch (id) {
            case R_DAHUANGFENG:
            case R_QINGTZ: { // 大荒风或青天子
                if (st == FMOVE && gunId != -1) {
                    st = FGUNMOVE;
                } else if (st == FSTOP && gunId != -1) {
                    st = FGUNSTOP;
                }
            }
            break;
        }
        this.laststatus = status;
        this.nextstatus = (byte) st;
        frameTimes = 0;
    }

    /**
     * Records a change of form: Lastid keeps the current id and Nextid the requested one. id
     * itself is not changed here.
     */
    public void Fsetid(int iid) {
        Nextid = iid;
        Lastid = id;
    }

    /**
     * Moves by (mx, my) behind three checks, in this order. A projectile at the target cancels the
     * whole move. Each axis is then kept inside the map: x from 0 to mapW - w / 2, y from mapH -
     * 145 to mapH. Finally x is kept inside the screen limits. Any check that trips sets aiActCom,
     * so a blocked AI sprite picks a new action instead of pushing forever.
     */
    public void RoleMove(int mx, int my) {
        // The test uses the target point, so a role standing next to an obstacle cannot step into
        // it but can still move away.
        if (IsHitProj(x + mx, y + my)) {
            AiSetCom();
            return;
        }
        if (mx != 0) {
            // Only the left edge and half the width are checked against the map. The right-side
            // clamp below sets x to mapW - w / 2.
            if (x + mx >= 0 && x + w / 2 + mx <= Map.mapW) {
                x = x + mx;
            } else {
                AiSetCom();
                if (x + mx < 0) {
                    x = 0;
                } else if (x + w / 2 + mx > Map.mapW) {
                    x = Map.mapW - w / 2;
                }
            }
        }
        if (my != 0) {
            // Example: with mapH 400 the walkable band is y 255 to 400. A role at y 260 moving by
            // -10 would reach 250, so it is set to 255 and its AI action ends.
            if (y + my >= Map.mapH - 145 && y + my <= Map.mapH) {
                y = y + my;
            } else {
                AiSetCom();
                if (y + my < (Map.mapH - 145)) {
                    y = Map.mapH - 145;
                } else if (y + my > Map.mapH) {
                    y = Map.mapH;
                }
            }
        }
        // 限制在屏幕范围内
        if ((x < canvas.map.sceen_minX) || ((x + w / 2 ) > canvas.map.sceen_maxX)) {
            x = Math.max(canvas.map.sceen_minX, x);
            x = Math.min(x, canvas.map.sceen_maxX - w / 2);
            AiSetCom();
        }
    }

    // 是否碰到子弹
    public boolean IsHitProj(int dx, int dy) {
        // Tests a foot box at (dx, dy) against the hit box of every visible object and returns on
        // the first overlap. The main role's box is 40 by 8 and centred on dx, and other roles use
        // a box as wide as w that starts at dx. R_HONGZZFLY is never blocked.
        if (id == R_HONGZZFLY)
            return false;
        for (int i = 0; i < canvas.engine.projLen; i++) {
            if (!canvas.engine.proj[i].gp_visible || canvas.engine.proj[i].gp_hitW == 0
                    || canvas.engine.proj[i].gp_hitH == 0)
                continue;
            if (id == GRole.R_DAHUANGFENG && Tools.hit(dx - 20, dy, 40, 8, canvas.engine.proj[i].gp_hitX,
                    canvas.engine.proj[i].gp_hitY, canvas.engine.proj[i].gp_hitW, canvas.engine.proj[i].gp_hitH)) {
                return true;
            } else if (id != GRole.R_DAHUANGFENG
                && Tools.hit(dx, dy, w, 8, canvas.engine.proj[i].gp_hitX,
                    canvas.engine.proj[i].gp_hitY, canvas.engine.proj[i].gp_hitW, canvas.engine.proj[i].gp_hitH)) {
                return true;
            }
        }
        return false;
    }

    // 设置动作完成
    public void AiSetCom() {
        // Marks the current AI action as finished, so the next AI tick chooses a new one.
        aiActCom = true;
    }

    /**
     * Queues one frame: imgData[index] supplies the four clip values, and drawLevel orders it
     * among the other queued objects.
     */
    public void DrawFrame_ex(int imgIndex, short[][] imgData, int x, int y, int index, int anchor, int trans,
                             int drawLevel) {
        Tools.addObject(imgIndex, x, y, imgData[index][0], imgData[index][1], imgData[index][2], imgData[index][3],
                anchor, (byte)trans, drawLevel);
    }




    /**
     * One tick of a stage object or hit prop, held in the gp_ fields. Like the role routines it
     * clears the shared tables, applies the pending gp status, fills frames for gp_id 0 or 1 and
     * advances gp_index. A gp_id 1 object marked gp_isSpecail also falls once its supports are
     * gone.
     */
    public void P_move() {

        if (!gp_visible)
            return;
        for (int i = 0; i < 55; i++) {
            Motion[i] = 0;
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 55; j++) {
                addXY[i][j] = 0;
            }
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 55; j++) {
                Action[i][j] = 0;
            }
        }
        // The pending gp status is applied first, so a new status starts at frame 0 this tick.
        P_changeStatus();
        switch (gp_id) {
            case 0: // 主角
                switch (gp_status) {
                    case 0:
                        Motion[0] = 0;
                        P_getCurindex();
                        break;
                    // Status 1 moves on to status 2 once gp_index reaches gp_MotionLen.
                    case 1:
                        Motion[0] = 1;
                        Motion[1] = 1;
                        MotionLen = 1;
                        P_getCurindex();
                        if (++gp_index >= gp_MotionLen) {
                            gp_index = 0;
                            Psetst(2);
                        }
                        break;
                    // Status 2 plays two frames with their own offsets and then hides the object.
                    // Once it is hidden, P_move returns early, so it stays hidden.
                    case 2:
                        Motion[0] = 2;
                        Motion[1] = 3;
                        gp_MotionLen = 2;
                        addXY[0][0] = 4;
                        addXY[0][1] = -7;
                        addXY[1][0] = -7;
                        addXY[1][1] = -21;
                        P_getCurindex();
                        if (++gp_index >= gp_MotionLen) {
                            gp_index = 0;
                            gp_visible = false;
                        }
                        break;
                }
                break;

            case 1:
                switch (gp_status) {
                    case 0://站立
                        Motion[0] = 0;
                        P_getCurindex();
                        break;
                    // Status 1 plays frames 1, 0, 1 and then returns to standing.
                    case 1://移位
                        Motion[0] = 1;
                        Motion[1] = 0;
                        Motion[2] = 1;
                        gp_MotionLen = 3;
                        P_getCurindex();
                        if (++gp_index >= gp_MotionLen) {
                            gp_index = 0;
                            Psetst(0);
                        }
                        break;
                    // Status 2 adds an effect on its first frame, shows frame 2 for five ticks and
                    // then moves to status 3.
                    case 2://攻击
                        Motion[0] = 2;
                        Motion[1] = 2;
                        Motion[2] = 2;
                        Motion[3] = 2;
                        Motion[4] = 2;
                        gp_MotionLen = 5;
                        P_getCurindex();
                        if (gp_index == 0) {
                            canvas.effect.AddEffect(0, gp_x + 15, gp_y - 15, gp_y + 2, 0, 0);
                        }
                        if (++gp_index >= gp_MotionLen) {
                            gp_index = 0;
                            Psetst(3);
                        }

                        break;
                    // Status 3 blinks four times, with Motion alternating frame 2 and -1 (which
                    // P_paint skips), and then hides the object.
                    case 3://消失
                        Motion[0] = 2;
                        Motion[1] = -1;
                        Motion[2] = 2;
                        Motion[3] = -1;
                        Motion[4] = 2;
                        Motion[5] = -1;
                        Motion[6] = 2;
                        Motion[7] = -1;
                        gp_MotionLen = 8;
                        P_getCurindex();
                        if (++gp_index >= gp_MotionLen) {
                            gp_index = 0;
                            gp_visible = false;
                        }

                        break;
                }

                // 下方支撑的物体都消失后开始下落
                if (gp_isSpecail && !gp_isDown && gp_visible) {
                    // The check runs after the status switch, so an object hidden this tick does
                    // not start falling. Only one or two supports are handled. While falling, the
                    // hit box becomes a strip 10 high at gp_DownY, so IsHitProj still blocks roles
                    // under the falling piece.
                    switch (gp_DownIdLen) {
                        case 1:
                            if (!canvas.engine.proj[gp_DownId[0]].gp_visible) {
                                MuFall();
                                gp_hitX = gp_x;
                                gp_hitY = gp_DownY;
                                gp_hitW = gp_w;
                                gp_hitH = 10;
                            }
                            break;
                        case 2:
                            if (!canvas.engine.proj[gp_DownId[0]].gp_visible && !canvas.engine.proj[gp_DownId[1]].gp_visible) {
                                MuFall();
                                gp_hitX = gp_x;
                                gp_hitY = gp_DownY;
                                gp_hitW = gp_w;
                                gp_hitH = 10;
                            }
                            break;
                    }
                }
                break;
        }


    }

    public void P_changeStatus() {
        if (gp_status != gp_nextstatus) {
            gp_index = 0;
            gp_status = gp_nextstatus;
        }
    }

    public void P_getCurindex() {
        gp_Curindex = Motion[gp_index];
        gp_sx = gp_x + addXY[0][gp_index];
        gp_sy = gp_y + addXY[1][gp_index];
    }

    public void Psetst(int st) {
        int value = st;

        gp_nextstatus = (byte) value;
    }

    /**
     * Moves the object down by the next step of the fall table each tick. Over the six steps gp_y
     * has moved 1, 3, 7, 24, 22 and 24 pixels from the start, a drop with a small bounce that ends
     * 24 pixels lower. After the sixth step gp_isDown is set and gp_isSpecail cleared, so P_move
     * stops calling it.
     */
    public void MuFall() {
        int fall[] = {1, 2, 4, 17, -2, 2};
        gp_y += fall[gp_DownIndex];
        gp_sy = gp_y;
        if (++gp_DownIndex >= 6) {
            gp_isDown = true;
            gp_isSpecail = false;
        }
    }

    /*主角快捷键*/

    public void ClearKeyC() {
        if (GCanvas.gameTime - keyTime > 1) {
            for (int i = 0; i < 2; i++) {
                keyC[i] = 0;
            }
            for (int j = 0; j < 2; j++) {
                keyCdir[j] = 0;
            }
            keyCindex = 0;
        }
    }


    /**
     * Decides and drives the crawler's behaviour each tick. It wakes when the player is within
     * feelRange, does nothing while hurt or dead, and stands while IsToStop holds. When the
     * previous action is complete it turns to the player and picks an attack, a step away or a
     * wait when in range, or an approach otherwise. The chosen action then runs through aiActStep,
     * setting the statuses and speeds that PaxingRB_move applies.
     */
    public void AI_paxing() {
        // rx is the player's x + 25 and fx is this sprite's centre. All range checks use their
        // horizontal difference.
        int rx = canvas.engine.role.x + 25;
        int fx = x + w / 2;

        if (IsCanAutoAi() && Math.abs(fx - rx) < feelRange) {
            canAI = true;
        }


        if (IsCanotAi())
            return;

        // IsToStop forces AI_STOP with aiActCom false on every tick, so even when the wait runs
        // out, the next tick resets it and the sprite keeps standing until it is woken.
        if (IsToStop()) {
            aiActCom = false;
            aiAct = AI_STOP;
        } else {
            if (aiActCom) {
                aiActCom = false;
                aiActStep = 0;
                if (fx < rx) {
                    Fsetdir(0);
                } else {
                    Fsetdir(2);
                }
                // In range means within attRange1 across and 20 pixels vertically. A getRandom(0,
                // 10) result below 1 attacks, 1 to 3 steps away, and anything higher waits.
                if (Math.abs(rx - fx) <= attRange1 && Math.abs(canvas.engine.role.y - y) <= 20) {
                    int random = Tools.getRandom(0, 10);
                    if (random < 1) {
                        aiAct = AI_ATTACK;
                    } else if (random < 4) {
                        aiAct = AI_LEAVE;
                    } else {
                        aiWait = Tools.getRandom(3, 7);
                        aiAct = AI_STOP;
                    }
                } else {
                    aiAct = AI_COME;
                }
            }
        }

        switch (aiAct) {
            case AI_ATTACK://攻击

                switch (aiActStep) {
                    case 0:
                        // Here aiWait is the number of attack loops. PaxingRB_move lowers it by
                        // one each time the five-frame attack wraps.
                        aiWait = Tools.getRandom(1, 2);
                        Fsetst(FATTACK);
                        aiActStep++;
                        break;
                    case 1:
                        if (aiWait <= 0) {
                            Fsetst(FSTOP);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case AI_LEAVE://随机游走
                switch (aiActStep) {
                    case 0:
                        Fsetst(FSTOP);
                        speedX = 0;
                        speedY = 0;
                        // The target is 20 to 50 pixels further from the player along x, measured
                        // from the centre fx, and 20 to 50 pixels up or down.
                        GotoX = fx + (fx > rx ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        GotoY = y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(FMOVE);
                        if (RunToPoint(GotoX, GotoY)) {
                            Fsetst(FSTOP);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case AI_COME://接近主角当前位置
                switch (aiActStep) {
                    case 0:
                        Fsetst(FSTOP);
                        speedX = 0;
                        speedY = 0;
                        // The target lies on this sprite's side of the player, up to attRange1
                        // away, and within 10 pixels of the player's y.
                        GotoX = rx + (fx > rx ? Tools.getRandom(0, attRange1) : -Tools.getRandom(0, attRange1));
                        GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools.getRandom(0, 10));
                        aiActStep++;
                        break;
                    case 1:
                        // While approaching, the approach is dropped for a wait of 5 to 8 ticks
                        // whenever precent(1, 15) is true. AI_STOP does not look at aiActStep, and
                        // the next decision resets it.
                        if (canvas.engine.precent(1, 15)) {
                            speedX = 0;
                            speedY = 0;
                            aiAct = AI_STOP;
                            aiWait = Tools.getRandom(5, 8);
                            aiActStep = 0;
                            break;
                        } else {
                            Fsetst(FMOVE);
                            if (RunToPoint(GotoX, GotoY)) {
                                Fsetst(FSTOP);
                                aiActCom = true;
                            }
                        }
                        break;
                }
                break;
            case AI_STOP://站立等待
                Fsetst(FSTOP);
                // The wait lasts aiWait + 1 ticks. For aiWait 3, three ticks leave 2, 1 and 0, and
                // the fourth finds 0 - 1 < 0 and completes.
                if (aiWait - 1 < 0) {
                    aiActCom = true;
                } else {
                    aiWait--;
                }
                break;
        }
    }

    /**
     * Sets speeds that take the centre x + w / 2 to (dx, dy), vertical first. While y is more than
     * 10 pixels from dy only speedY is used; after that speedX moves the centre until it is within
     * step / 2 of dx. Returns true on arrival, with both speeds zeroed. Example: step 6, centre
     * 100 and dx 130 give speedX 6 until the centre is within 3 pixels.
     */
    public boolean RunToPoint(int dx, int dy) {
        if (Math.abs(y - dy) > 10) {
            speedX = 0;
            speedY = (y - dy > 0 ? -step : step);
        } else {
            if (Math.abs(x + w / 2 - dx) <= step / 2) {
                speedX = 0;
                speedY = 0;
                return true;
            } else {
                speedX = (x + w / 2 - dx > 0 ? -step : step);
                speedY = 0;
            }
        }
        return false;
    }

    /**
     * True when automatic waking is allowed, the sprite is not yet awake and the engine accepts
     * input.
     */
    public boolean IsCanAutoAi() {
        if (AutoAI && !canAI && canvas.engine.Canpress) {
            return true;
        }
        return false;
    }

    /**
     * Hurt and dead sprites skip AI. Setting aiActCom here makes the sprite choose a new action as
     * soon as it recovers, instead of resuming the old one.
     */
    public boolean IsCanotAi() {
        if (status == FINJ || status == FDEAD) {
            aiActCom = true;
            return true;
        }
        return false;
    }

    /**
     * A sprite stands while it has not been woken. It also stands while the player's isS3 is set,
     * which freezes enemies during the S3 skill and the transform falls.
     */
    public boolean IsToStop() {
        if (!canvas.engine.role.isS3 && canAI) {
            return false;
        }

        return true;
    }

    public void Fsetdir(int dir) {
        int value = dir;

        nextdir = (byte) value;
    }

    /*红飞*/
    public void RedFlyRB_move() {


        // One tick of the red flyer. Its status cases are written as numbers: 0, 2, 6, 9 and 17
        // are FSTOP, FMOVE, FATTACK, FINJ and FDEAD. addXY[1] lifts every frame by about 15
        // pixels, and two jet flames are drawn under it in each state.
        for (int i = 0; i < 55; i++) {
            Motion[i] = 0;
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 55; j++) {
                addXY[i][j] = 0;
            }
        }
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 55; j++) {
                Action[i][j] = 0;
            }
        }
        ChangeStatus();
        SetMirror();
        GetDistance();

        // cmd is the status after ChangeStatus, so a status requested on the previous tick is
        // already in effect.
        int cmd = status;

        switch (cmd) {
            case 0: // 站立
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;

                if (trans == 0) {
                    addXY[0][2] = -1;
                    addXY[0][3] = -1;
                } else {
                    addXY[0][2] = 1;
                    addXY[0][3] = 1;
                }
                addXY[1][0] = -15;
                addXY[1][1] = -15;
                addXY[1][2] = -15;
                addXY[1][3] = -15;

                GS_getCurindex();
                // The flames switch between DrawRush3 frames 0 and 1 every two animation frames.
                switch (index) {
                    case 0:
                    case 1:
                        canvas.effect.DrawRush3(0, sx + (trans == 0 ? 23 : 27), sy - 6, trans, y - 2);
                        canvas.effect.DrawRush3(0, sx + (trans == 0 ? 41 : 9), sy - 3, trans, y - 2);
                        break;
                    case 2:
                    case 3:
                        canvas.effect.DrawRush3(1, sx + (trans == 0 ? 23 : 27), sy - 6, trans, y - 2);
                        canvas.effect.DrawRush3(1, sx + (trans == 0 ? 41 : 9), sy - 3, trans, y - 2);
                        break;
                }
                if (++index == MotionLen) {
                    index = 0;
                }
                break;
            case 2: // 移动
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;

                if (trans == 0) {
                    addXY[0][2] = -1;
                    addXY[0][3] = -1;
                } else {
                    addXY[0][2] = 1;
                    addXY[0][3] = 1;
                }
                addXY[1][0] = -15;
                addXY[1][1] = -15;
                addXY[1][2] = -17;
                addXY[1][3] = -17;

                RoleMove(disX, disY);
                GS_getCurindex();
                switch (index) {
                    case 0:
                    case 1:
                        canvas.effect.DrawRush3(0, sx + (trans == 0 ? 23 : 27), sy - 6, trans, y - 2);
                        canvas.effect.DrawRush3(0, sx + (trans == 0 ? 41 : 9), sy - 3, trans, y - 2);
                        break;
                    case 2:
                    case 3:
                        canvas.effect.DrawRush3(1, sx + (trans == 0 ? 23 : 27), sy - 6, trans, y - 2);
                        canvas.effect.DrawRush3(1, sx + (trans == 0 ? 41 : 9), sy - 3, trans, y - 2);
                        break;
                }
                if (++index == MotionLen) {
                    index = 0;
                }
                break;

            // The attack charges for six frames with the flames drawn behind it, adds a muzzle
            // effect on frame 0 and fires one shot on frame 9. From frame 8 on, the flames are
            // drawn with the opposite mirroring.
            case 6: // 普攻
                Motion[0] = 3;
                Motion[1] = 3;
                Motion[2] = 3;
                Motion[3] = 3;
                Motion[4] = 3;
                Motion[5] = 3;
                Motion[6] = 0;
                Motion[7] = 1;
                Motion[8] = 4;
                Motion[9] = 4;
                Motion[10] = 4;
                Motion[11] = 4;
                Motion[12] = 4;
                Motion[13] = 4;
                MotionLen = 14;

                if (trans == 0) {
                    addXY[0][0] = 7;
                    addXY[0][1] = 8;
                    addXY[0][2] = 7;
                    addXY[0][3] = 8;
                    addXY[0][4] = 7;
                    addXY[0][5] = 8;
                    addXY[0][6] = -1;
                    addXY[0][7] = 0;
                    addXY[0][8] = 5;
                    addXY[0][9] = 6;
                    addXY[0][10] = 5;
                    addXY[0][11] = 6;
                    addXY[0][12] = 5;
                    addXY[0][13] = 6;
                } else {
                    addXY[0][0] = 8;
                    addXY[0][1] = 7;
                    addXY[0][2] = 8;
                    addXY[0][3] = 7;
                    addXY[0][4] = 8;
                    addXY[0][5] = 7;
                    addXY[0][6] = 1;
                    addXY[0][7] = 0;
                    addXY[0][8] = -7;
                    addXY[0][9] = -8;
                    addXY[0][10] = -7;
                    addXY[0][11] = -8;
                    addXY[0][12] = -7;
                    addXY[0][13] = -8;
                }

                addXY[1][0] = -15;
                addXY[1][1] = -15;
                addXY[1][2] = -15;
                addXY[1][3] = -15;
                addXY[1][4] = -15;
                addXY[1][5] = -15;
                addXY[1][6] = -15;
                addXY[1][7] = -15;

                addXY[1][8] = -14;
                addXY[1][9] = -15;
                addXY[1][10] = -14;
                addXY[1][11] = -15;
                addXY[1][12] = -14;
                addXY[1][13] = -15;

                GS_getCurindex();


                switch (index) {
                    case 0:
                        canvas.effect.AddEffect(3, x + (trans == 0 ? 21 : 29), y - 48, y + 2, 0, trans);
                        break;
                    case 9:
                        canvas.effect.AddShot(6, x + (trans == 0 ? -3 : 53), y - 51, (trans == 0 ? -10 : 10), 0, 0, GetAttack(), trans, y + 2, 0);
                        break;
                }

                switch (index) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        // gameTime % 2 flips the flame frame on every tick, whatever the animation
                        // frame.
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 12 : 23), sy - 6, trans, y);
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 30 : 5), sy - 4, trans, y);
                        break;
                    case 6:
                    case 7:
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 23 : 27), sy - 6, trans, y - 2);
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 41 : 9), sy - 3, trans, y - 2);
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 22 : 30), sy - 7, (trans == 0 ? 1 : 0), y);
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 35 : 17), sy - 2, (trans == 0 ? 1 : 0), y);
                        break;
                }

                // The attack always returns to FSTOP after its 14 frames. AI_redfly marks the
                // action done when index reaches the last frame.
                if (++index == MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;

            case 9: // 受击
                Motion[0] = 2;
                Motion[1] = 2;
                Motion[2] = 2;
                Motion[3] = 2;
                Motion[4] = 2;
                Motion[5] = 2;
                MotionLen = 6;
                if (trans == 0) {
                    addXY[0][0] = 6;
                    addXY[0][1] = 9;
                    addXY[0][2] = 9;
                    addXY[0][3] = 9;
                    addXY[0][4] = 9;
                    addXY[0][5] = 9;
                } else {
                    addXY[0][0] = -8;
                    addXY[0][1] = -11;
                    addXY[0][2] = -11;
                    addXY[0][3] = -11;
                    addXY[0][4] = -11;
                    addXY[0][5] = -11;
                }

                addXY[1][0] = -15;
                addXY[1][1] = -14;
                addXY[1][2] = -14;
                addXY[1][3] = -14;
                addXY[1][4] = -14;
                addXY[1][5] = -14;

                GS_getCurindex();

                // The hurt state draws its flames only on its first frame.
                if (index == 0) {
                    canvas.effect.DrawRush3(0, sx + (trans == 0 ? 18 : 34), sy - 6, trans, y - 2);
                    canvas.effect.DrawRush3(0, sx + (trans == 0 ? 36 : 16), sy - 3, trans, y - 2);
                }

                if (++index == MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;

            // Death blinks by showing frame 2 and the blank frame -1 in turn, then hides the flyer
            // with visible = 0. Unlike the ground robots, it does not switch to debris.
            case 17: // 闪烁后消失
                Motion[0] = 2;
                Motion[1] = 2;
                Motion[2] = -1;
                Motion[3] = 2;
                Motion[4] = -1;
                Motion[5] = 2;
                Motion[6] = -1;
                Motion[7] = 2;
                MotionLen = 8;

                if (trans == 0) {
                    addXY[0][0] = 6;
                    addXY[0][1] = 9;
                    addXY[0][2] = 9;
                    addXY[0][3] = 9;
                    addXY[0][4] = 9;
                    addXY[0][5] = 9;
                    addXY[0][6] = 9;
                    addXY[0][7] = 9;
                } else {
                    addXY[0][0] = -8;
                    addXY[0][1] = -11;
                    addXY[0][2] = -11;
                    addXY[0][3] = -11;
                    addXY[0][4] = -11;
                    addXY[0][5] = -11;
                    addXY[0][6] = -11;
                    addXY[0][7] = -11;
                }

                addXY[1][0] = -15;
                addXY[1][1] = -14;
                addXY[1][2] = -14;
                addXY[1][3] = -14;
                addXY[1][4] = -14;
                addXY[1][5] = -14;
                addXY[1][6] = -14;
                addXY[1][7] = -14;

                GS_getCurindex();
                if (index == 0) {
                    canvas.effect.DrawRush3(0, sx + (trans == 0 ? 18 : 34), sy - 6, trans, y - 2);
                    canvas.effect.DrawRush3(0, sx + (trans == 0 ? 36 : 16), sy - 3, trans, y - 2);
                }

                if (++index == MotionLen) {
                    index = 0;
                    visible = 0;
                }
                break;

            default:
                break;
        }
    }

    /*红飞*/
    public void AI_redfly() {
        // Uses the same decision scheme as AI_paxing, with a shorter wait of 2 to 5 ticks. FMOVE
        // is already set on the first tick of AI_LEAVE and AI_COME, and the approach target is
        // exactly attRange beside the player instead of a random spot.
        int rx = canvas.engine.role.x + 25;
        int fx = x + w / 2;

        if (IsCanAutoAi() && Math.abs(fx - rx) < feelRange) {
            canAI = true;
        }


        if (IsCanotAi())
            return;

        if (IsToStop()) {
            aiActCom = false;
            aiAct = AI_STOP;
        } else {
            if (aiActCom) {
                aiActCom = false;
                aiActStep = 0;
                if (fx < rx) {
                    Fsetdir(0);
                } else {
                    Fsetdir(2);
                }


                if (Math.abs(rx - fx) <= attRange1 && Math.abs(canvas.engine.role.y - y) <= 20) {
                    int random = Tools.getRandom(0, 10);
                    if (random < 1) {
                        aiAct = AI_ATTACK;
                    } else if (random < 4) {
                        aiAct = AI_LEAVE;
                    } else {
                        aiWait = Tools.getRandom(2, 5);
                        aiAct = AI_STOP;
                    }
                } else {
                    aiAct = AI_COME;
                }
            }

        }

        switch (aiAct) {
            case AI_ATTACK://攻击
                switch (aiActStep) {
                    case 0:
                        Fsetst(FATTACK);
                        aiActStep++;
                        break;
                    case 1:
                        // The action only ends here. Returning to FSTOP is left to RedFlyRB_move's
                        // attack case, which does it after the last frame.
                        if (index == MotionLen - 1) {
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case AI_LEAVE://随机移动
                switch (aiActStep) {
                    case 0:
                        Fsetst(FMOVE);
                        speedX = 0;
                        speedY = 0;
                        GotoX = fx + (fx > rx ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        GotoY = y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(FMOVE);
                        if (RunToPoint(GotoX, GotoY)) {
                            Fsetst(FSTOP);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case AI_COME://移向主角
                switch (aiActStep) {
                    case 0:
                        Fsetst(FMOVE);
                        speedX = 0;
                        speedY = 0;
                        GotoX = rx + (fx > rx ? attRange : -attRange);
                        GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools.getRandom(0, 10));
                        aiActStep++;
                        break;
                    case 1:
                        if (canvas.engine.precent(1, 15)) {
                            speedX = 0;
                            speedY = 0;
                            aiAct = AI_STOP;
                            aiWait = Tools.getRandom(5, 8);
                            aiActStep = 0;
                            break;
                        }
                        Fsetst(FMOVE);
                        // Reaching the target completes the approach without setting FSTOP, so the
                        // flyer keeps FMOVE until the next action is chosen.
                        if (RunToPoint(GotoX, GotoY)) {
                            aiActCom = true;
                        }
                        break;
                }
                break;

            case AI_STOP://站立等待
                Fsetst(FSTOP);
                if (aiWait - 1 < 0) {
                    aiActCom = true;
                } else {
                    aiWait--;
                }
                break;
        }
    }

	

	
	
	

	
	
	/**
	 * One tick of the scene robot, which hovers. Every state sets flyY to -30 so it is drawn 30
	 * pixels above its ground position, with a jet flame below it. engine.role.addXY and
	 * engine.role.Action name the same static tables as addXY and Action, so clearing them through
	 * engine.role clears this robot's tables too.
	 */
	public void SRobot1_move() {
		int i;
		for (i = 0; i < 55; i++)
			Motion[i] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;
		
		ChangeStatus();
		SetMirror();
		GetDistance();
		
		switch (status) {
		case FSTOP: // stand
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			addXY[1][2] = -1;
			addXY[1][3] = -1;
			
			flyY = -30;
			
			GS_getCurindex();
			switch (index) {
			case 0:
			case 1:
				canvas.effect.DrawRush3(1, sx+((trans==0)?23:6), sy-41, trans, y-2);
				break;
			case 2:
			case 3:
				canvas.effect.DrawRush3(0, sx+((trans==0)?23:6), sy-41, trans, y-2);
				break;
			}

			if (++index==MotionLen)
				index = 0;
			break;
		case FMOVE: // run
			// Moving resets index and shows a single frame each tick. Only the flame flickers,
			// following gameTime.
			index = 0;
			Motion[0] = 1;
			flyY = -30;
			
			RoleMove(disX, disY);
			GS_getCurindex();
			
			canvas.effect.DrawRush3(GCanvas.gameTime%2==0?1:0, sx+((trans==0)?23:6), sy-41, trans, y-2);
			break;
		case FATTACK: // attack
			Motion[0] = 2;
			Motion[1] = 2;
			MotionLen = 2;
			
			addXY[1][0] = -2;
			addXY[1][1] = -2;

			
			flyY = -30;
			
			GS_getCurindex();
			canvas.effect.DrawRush3(GCanvas.gameTime%2==0?1:0, sx+((trans==0)?23:6), sy-41, trans, y-2);
			// Frame 0 draws the muzzle flash and adds the shot from the side the robot faces.
			// Frame 1 draws the next flash frame.
			switch (index) {
			case 0:
				if (trans==0) {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x-1, y-26, 5, trans!=0, y+2);

					canvas.effect.AddShot(19, x-1, y-26, -17, 9, y, GetAttack(), trans, y+1, 0);
				} else {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x+14, y-26, 5, trans!=0, y+2);

					canvas.effect.AddShot(19, x+22, y-26, 17, 9, y, GetAttack(), trans, y+1, 0);
				}
				
				
				break;
			case 1:
				if (trans==0) {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x-5, y-26, 4, trans!=0, y+2);
				} else {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x+15, y-26, 4, trans!=0, y+2);

				}
				break;
			}

			// Each two-frame loop lowers aiWait, which AI_srobot1 uses as the number of shots.
			if (++index==MotionLen) {
				index = 0;
				if (aiWait>0)
					aiWait--;
			}
			
			break;
		case FINJ: // hit
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = 0;
			Motion[5] = 0;
			MotionLen = 6;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -10;
				addXY[0][2] = -12;
				addXY[0][3] = -12;
				addXY[0][4] = -12;
				addXY[0][5] = -12;
			}
			
			flyY = -30;
			
			GS_getCurindex();

			if (++index==MotionLen) {
				index = 0;
				Fsetst(FSTOP);
			};
			break;
		case FDEAD: // dead
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = -1;

			Motion[5] = 0;
			Motion[6] = -1;
			Motion[7] = 0;
			Motion[8] = -1;
			Motion[9] = 0;

			MotionLen = 10;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
				addXY[0][6] = 13;
				addXY[0][7] = 13;
				addXY[0][8] = 13;
				addXY[0][9] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -10;
				addXY[0][2] = -12;
				addXY[0][3] = -12;
				addXY[0][4] = -12;
				addXY[0][5] = -12;
				addXY[0][6] = -12;
				addXY[0][7] = -12;
				addXY[0][8] = -12;
				addXY[0][9] = -12;
			}
			
			flyY = -30;
			
			GS_getCurindex();
			
			// Death blinks frame 0 with blanks, adds its effect on frame 2 and finally hides the
			// robot instead of switching to debris.
			if (index==2) {
				canvas.effect.AddEffect(0, sx+w/2, sy-h/2, y+2, 0, 0);

			}
			if (++index==MotionLen) {
				index = 0;
				visible = 0;
			}
			
			break;
		}		
	}
	
	/**
	 * Decides the scene robot's actions. Its centre is taken as x + 14, and its range is attRange,
	 * which GS_getRoleSize sets to 80 for this id. In range, a getRandom(0, 9) result below 1
	 * attacks, 1 to 3 moves away and the rest waits 5 to 7 ticks. Unlike the crawler, it never
	 * breaks off an approach at random.
	 */
	public void AI_srobot1() {
		int rx, fx;
		rx = canvas.engine.role.x+25;
		fx = x+14;
		

		if (IsCanAutoAi()) {
			if (Math.abs(fx-rx)<feelRange) {
				canAI = true;
			}
		}

		if (IsCanotAi())
			return;
		
		if (IsToStop()) {
			aiActCom = false;
			aiAct = AI_STOP;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if (rx-fx>0)
					Fsetdir(0);
				else
					Fsetdir(2);

				if (Math.abs(rx-fx)<=attRange&&Math.abs(canvas.engine.role.y-y)<=20) {
					int ar = Tools.getRandom(0, 9);
					if (ar<1)
						aiAct = AI_ATTACK;
					else if (ar<4)
						aiAct = AI_LEAVE;
					else {
						aiWait = Tools.getRandom(5, 7);
						aiAct = AI_STOP;
					}
				} else
					aiAct = AI_COME;
			}
		}
		
		switch (aiAct) {
		case AI_ATTACK:
			switch (aiActStep) {
			case 0:
				// aiWait is the number of shots. SRobot1_move lowers it after each two-frame loop.
				aiWait = Tools.getRandom(1, 3);
				Fsetst(FATTACK);
				aiActStep++;
				break;
			case 1:
				if (aiWait<=0) {
					Fsetst(FSTOP);
					aiActCom = true;
				}
				break;
			}
			break;
		case AI_LEAVE:
			switch (aiActStep) {
			case 0:
				Fsetst(FMOVE);
				speedX = speedY = 0;
				GotoX = fx + ((fx>rx)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
				GotoY = y + (canvas.engine.precent(1, 2)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
				aiActStep++;
				break;
			case 1:
				Fsetst(FMOVE);
				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(FSTOP);
					aiActCom = true;
				}
				break;
			}
			break;
		case AI_COME:
			switch (aiActStep) {
			case 0:
				Fsetst(FMOVE);
				speedX = speedY = 0;
				// The target is on this robot's side of the player. When the player is to the
				// right (rx > fx), it aims up to attRange to the player's left.
				GotoX = rx + ((rx - fx>0)?-Tools.getRandom(0, attRange):Tools.getRandom(0, attRange));
				GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2)?Tools.getRandom(0, 10):-Tools.getRandom(0, 10));
				aiActStep++;
				break;
			case 1:
				Fsetst(FMOVE);
				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(FSTOP);
					aiActCom = true;
				}
				break;
			}
			break;

		case AI_STOP:
			Fsetst(FSTOP);

			if (aiWait-1<0) {
				aiActCom = true;
			} else {
				aiWait--;
			}
			break;
		}
		
	}
	
	/**
	 * One tick of the black X-shaped robot. It hovers at flyY -30 like the scene robot, with its
	 * jet drawn by DrawRush1. Its attack is a ten-frame leap that changes only the drawn position:
	 * the sprite swings up to 159 pixels above its base and back to offset 0.
	 */
	public void SRobot2_move() {
		int i;
		for (i = 0; i < 55; i++)
			Motion[i] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;
		
		ChangeStatus();
		SetMirror();
		GetDistance();
		
		switch (status) {
		case FSTOP: // stand
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			addXY[1][2] = -1;
			addXY[1][3] = -1;
			
			flyY = -30;
			
			GS_getCurindex();
			
			switch (index) {
			case 0:
			case 1:
				canvas.effect.DrawRush1(1, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
				break;
			case 2:
			case 3:
				canvas.effect.DrawRush1(0, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
				break;
			}

			if (++index==MotionLen)
				index = 0;

			break;
		case FMOVE: // run
			Motion[0] = 1;
			flyY = -30;
			
			RoleMove(disX, disY);
			GS_getCurindex();
			
			canvas.effect.DrawRush1(GCanvas.gameTime%2, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
			break;
		case FATTACK: // attack
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 1;
			Motion[3] = 1;
			Motion[4] = 1;
			Motion[5] = 1;
			Motion[6] = 1;
			Motion[7] = 1;
			Motion[8] = 1;
			Motion[9] = 1;

			// Leap offsets in y are -18, -48, -93, -140, -159, -119, -75, -41, -12 and 0. In x the
			// sprite first swings up to 69 pixels to the side it faces, then up to 34 pixels past
			// the base the other way, before returning to 0.
			MotionLen = 10;
			if (trans==0) {
				addXY[0][0] = -36;
				addXY[0][1] = -53;
				addXY[0][2] = -69;
				addXY[0][3] = -63;
				addXY[0][4] = -18;

				addXY[0][5] = 14;
				addXY[0][6] = 34;
				addXY[0][7] = 32;
				addXY[0][8] = 16;
				addXY[0][9] = 0;
			} else {
				addXY[0][0] = 36;
				addXY[0][1] = 53;
				addXY[0][2] = 69;
				addXY[0][3] = 63;
				addXY[0][4] = 18;

				addXY[0][5] = -14;
				addXY[0][6] = -34;
				addXY[0][7] = -32;
				addXY[0][8] = -16;
				addXY[0][9] = 0;
			}
			addXY[1][0] = -18;
			addXY[1][1] = -48;
			addXY[1][2] = -93;
			addXY[1][3] = -140;
			addXY[1][4] = -159;

			addXY[1][5] = -119;
			addXY[1][6] = -75;
			addXY[1][7] = -41;
			addXY[1][8] = -12;
			addXY[1][9] = 0;
			
			flyY = -30;
			
			GS_getCurindex();
			canvas.effect.DrawRush1(GCanvas.gameTime%2, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
			
			// On frame 2 a shot is added at the drawn position, together with a ground effect 110
			// pixels to the side the robot faces.
			if (index==2) {
				canvas.effect.AddShot(2, sx+((trans==0)?14:33), sy, (trans==0)?-1:1, y, 0, GetAttack(), trans, 0, 0);
				canvas.effect.AddEffect(31, sx+((trans==0)?-110:110), y, y-2, 0, 0);

			}
			// The attack loops without returning to FSTOP. AI_srobot2 ends it at the last frame.
			if (++index==MotionLen)
				index = 0;
			break;
		case FINJ: // hit
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = 0;
			Motion[5] = 0;
			MotionLen = 6;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -11;
				addXY[0][2] = -13;
				addXY[0][3] = -13;
				addXY[0][4] = -13;
				addXY[0][5] = -13;
			}
			
			flyY = -30;
			GS_getCurindex();
			if (++index==MotionLen) {
				index = 0;
				Fsetst(FSTOP);
			};
			break;
		case FDEAD: // dead
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = -1;

			Motion[5] = 0;
			Motion[6] = -1;
			Motion[7] = 0;
			Motion[8] = -1;
			Motion[9] = 0;

			MotionLen = 10;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
				addXY[0][6] = 13;
				addXY[0][7] = 13;
				addXY[0][8] = 13;
				addXY[0][9] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -11;
				addXY[0][2] = -13;
				addXY[0][3] = -13;
				addXY[0][4] = -13;
				addXY[0][5] = -13;
				addXY[0][6] = -13;
				addXY[0][7] = -13;
				addXY[0][8] = -13;
				addXY[0][9] = -13;
			}
			
			flyY = -30;
			
			GS_getCurindex();
			if (index==2) {
				canvas.effect.AddEffect(0, sx+w/2, sy-h/2, y+2, 0, 0);

			}
			if (++index==MotionLen) {
				index = 0;
				visible = 0;
			}
			
			break;
		}		
	}
	
	/**
	 * Decides the X robot's actions. Its range attRange is 200 from GS_getRoleSize. It attacks
	 * only from more than 100 pixels away, where precent(1, 4) chooses an attack and otherwise it
	 * moves away. Closer in it only moves away or waits, so it keeps its distance.
	 */
	public void AI_srobot2() {
		int rx, fx;
		rx = canvas.engine.role.x+25;
		fx = x+w/2;
		

		if (IsCanAutoAi()) {
			if (Math.abs(fx-rx)<feelRange) {
				canAI = true;
			}
		}

		if (IsCanotAi())
			return;
		
		if (IsToStop()) {
			aiActCom = false;
			aiAct = AI_STOP;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if (rx-fx>0)
					Fsetdir(0);
				else
					Fsetdir(2);

				if (Math.abs(rx-fx)<=attRange&&Math.abs(canvas.engine.role.y-y)<=20) {
					if (Math.abs(rx-fx)>100) {
						if (canvas.engine.precent(1, 4))
							aiAct = AI_ATTACK;
						else
							aiAct = AI_LEAVE;
					} else {
						int ar = Tools.getRandom(0, 9);
						if (ar<4)
							aiAct = AI_LEAVE;
						else {
							aiWait = Tools.getRandom(5, 7);
							aiAct = AI_STOP;
						}
					}
				} else
					aiAct = AI_COME;
			}
		}
		
		switch (aiAct) {
		case AI_ATTACK:
			switch (aiActStep) {
			case 0:
				Fsetst(FATTACK);
				aiActStep++;
				break;
			case 1:
				// The leap is stopped here: FSTOP is requested at the last frame and takes effect
				// at the next ChangeStatus.
				if (index==MotionLen-1) {
					Fsetst(FSTOP);
					aiActCom = true;
				}
				break;
			}
			break;
		case AI_LEAVE:
			switch (aiActStep) {
			case 0:
				Fsetst(FMOVE);
				speedX = speedY = 0;
				GotoX = fx + ((fx>rx)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
				GotoY = y + (canvas.engine.precent(1, 2)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
				aiActStep++;
				break;
			case 1:
				Fsetst(FMOVE);
				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(FSTOP);
					aiActCom = true;
				}
				break;
			}
			break;
		case AI_COME:
			switch (aiActStep) {
			case 0:
				Fsetst(FMOVE);
				speedX = speedY = 0;
				GotoX = rx + ((rx - fx>0)?-Tools.getRandom(0, attRange):Tools.getRandom(0, attRange));
				GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2)?Tools.getRandom(0, 10):-Tools.getRandom(0, 10));
				aiActStep++;
				break;
			case 1:
				Fsetst(FMOVE);
				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(FSTOP);
					aiActCom = true;
				}
				break;
			}
			break;

		case AI_STOP:
			Fsetst(FSTOP);

			if (aiWait-1<0) {
				aiActCom = true;
			} else {
				aiWait--;
			}
			break;
		}
		
	}
	



































    /**
     * MAX_MOTION equals the length of Motion and of each addXY row. The routines that loop to a
     * literal 55 rely on the same length.
     */
    static final int MAX_MOTION = 55;








    // 机器人
    public void YsRobot_move() {
        // One tick of the shikigami robot: stand, run, a nine-frame melee, a twelve-frame cannon
        // shot, hurt and death. The melee's effect overlays are chosen by the frame id Curindex
        // rather than by index.
        int i, j;
        for (i = 0; i < MAX_MOTION; i++)
            Motion[i] = 0;
        for (i = 0; i < 2; i++) {
            for (j = 0; j < MAX_MOTION; j++)
                addXY[i][j] = 0;
        }
        for (i = 0; i < 2; i++) {
            for (j = 0; j < MAX_MOTION; j++)
                Action[i][j] = 0;
        }
        ChangeStatus();
        SetMirror();
        GetDistance();

        switch (status) {
            case FSTOP:// 站立
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;
                GS_getCurindex();
                if (++index >= MotionLen)
                    index = 0;
                break;
            case FMOVE:// 跑
                Motion[0] = 2;
                Motion[1] = 3;
                Motion[2] = 4;
                Motion[3] = 5;
                MotionLen = 4;
                if (trans == 1) {
                    addXY[0][0] = 0;
                    addXY[0][1] = 0;
                    addXY[0][2] = 0;
                    addXY[0][3] = -3;
                }
                RoleMove(disX, disY);
                GS_getCurindex();
                if (++index >= MotionLen)
                    index = 0;
                break;
            case FATTACK:
                Motion[0] = 15;
                Motion[1] = 9;
                Motion[2] = 10;
                Motion[3] = 11;
                Motion[4] = 8;
                Motion[5] = 12;
                Motion[6] = 13;
                Motion[7] = 14;
                Motion[8] = 6;
                MotionLen = 9;
                if (trans == 0) {
                    addXY[0][0] = 1;
                    addXY[0][1] = -8;
                    addXY[0][2] = -6;
                    addXY[0][3] = -27;
                    addXY[0][4] = 11;
                    addXY[0][5] = -9;
                    addXY[0][6] = -8;
                    addXY[0][7] = 1;
                    addXY[0][8] = 10;
                } else {
                    addXY[0][0] = -3;
                    addXY[0][1] = -3;
                    addXY[0][2] = -3;
                    addXY[0][3] = -3;
                    addXY[0][4] = -45;
                    addXY[0][5] = -3;
                    addXY[0][6] = -3;
                    addXY[0][7] = -3;
                    addXY[0][8] = -10;
                }
                GS_getCurindex();
                // Keying on Curindex ties each overlay to a body frame: body frames 9, 10, 12, 13
                // and 14 draw overlay frames 0, 1, 8, 9 and 10 of effect set 16 at fixed offsets.
                switch (Curindex) {
                    case 9:
                        Tools.DrawFrame_new(
                                25, canvas.data.effectFrameData[16],
                                canvas.data.effectClipData[16],
                                x + (trans == 0 ? -51 : 51), y - 40,
                                0, trans != 0, y + 2);
                        break;
                    case 10:
                        Tools.DrawFrame_new(
                                25, canvas.data.effectFrameData[16],
                                canvas.data.effectClipData[16],
                                x + (trans == 0 ? -42 : 53), y - 23,
                                1, trans != 0, y + 2);
                        break;
                    case 12:
                        Tools.DrawFrame_new(
                                25, canvas.data.effectFrameData[16],
                                canvas.data.effectClipData[16],
                                x + (trans == 0 ? -51 : 51), y + 7,
                                8, trans != 0, y + 2);
                        break;
                    case 13:
                        Tools.DrawFrame_new(
                                25, canvas.data.effectFrameData[16],
                                canvas.data.effectClipData[16],
                                x + (trans == 0 ? -50 : 52), y - 50,
                                9, trans != 0, y + 2);
                        break;
                    case 14:
                        Tools.DrawFrame_new(
                                25, canvas.data.effectFrameData[16],
                                canvas.data.effectClipData[16],
                                x + (trans == 0 ? 11 : 20), y - 67,
                                10, trans != 0, y + 2);
                        break;
                }

                if (++index >= MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;
            case FATTACK1:// 开炮
                Motion[0] = 16;
                Motion[1] = 16;
                Motion[2] = 17;
                Motion[3] = 17;
                Motion[4] = 17;
                Motion[5] = 17;
                Motion[6] = 17;
                Motion[7] = 17;
                Motion[8] = 17;
                Motion[9] = 17;
                Motion[10] = 17;
                Motion[11] = 17;
                MotionLen = 12;
                if (trans == 1) {
                    addXY[0][0] = -1;
                    addXY[0][1] = -1;
                    addXY[0][2] = -1;
                    addXY[0][3] = -1;
                    addXY[0][4] = -1;
                    addXY[0][5] = -1;
                    addXY[0][6] = -1;
                    addXY[0][7] = -1;
                    addXY[0][8] = -1;
                    addXY[0][9] = -1;
                    addXY[0][10] = -1;
                    addXY[0][11] = -1;
                }
                GS_getCurindex();
                // The cannon shell is added once, on frame 2, from above the robot.
                if (index == 2)
                    canvas.effect.AddShot(36, x
                                    + (trans == 0 ? 16 : 33), y - 64, 0,
                            0, 0, GetAttack(), trans, y + 2, 0);
                if (++index >= MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;
            case FINJ:
                Motion[0] = 7;
                Motion[1] = 7;
                Motion[2] = 7;
                Motion[3] = 7;
                Motion[4] = 7;
                Motion[5] = 7;
                MotionLen = 6;
                if (trans == 0) {
                    addXY[0][0] = 9;
                    addXY[0][1] = 20;
                    addXY[0][2] = 22;
                    addXY[0][3] = 22;
                    addXY[0][4] = 22;
                    addXY[0][5] = 22;
                } else {
                    addXY[0][0] = -10;
                    addXY[0][1] = -21;
                    addXY[0][2] = -23;
                    addXY[0][3] = -23;
                    addXY[0][4] = -23;
                    addXY[0][5] = -23;
                }
                GS_getCurindex();
                if (++index >= MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;
            case FDEAD:
                Motion[0] = 7;
                Motion[1] = 7;
                Motion[2] = 7;
                Motion[3] = 7;
                MotionLen = 4;
                if (trans == 0) {
                    addXY[0][0] = 9;
                    addXY[0][1] = 20;
                    addXY[0][2] = 22;
                    addXY[0][3] = 22;
                } else {
                    addXY[0][0] = -10;
                    addXY[0][1] = -21;
                    addXY[0][2] = -23;
                    addXY[0][3] = -23;
                }
                GS_getCurindex();
                // The explosion effect comes on the last of the four death frames, before the
                // switch to debris.
                if (index == 3) {
                    canvas.effect.AddEffect(0, sx + w / 2, sy - 60, y + 2, 0, 0);
                }
                if (++index >= MotionLen) {
                    index = 0;
                    Fsetid(R_BROKEN);
                }
                break;
        }
    }

    /**
     * Decides the shikigami's actions, measuring both positions as x + 25. In range, a
     * getRandom(0, 10) result below 3 picks the melee, 3 to 5 the cannon, 6 and 7 a move, and the
     * rest a wait of 5 to 7 ticks.
     */
    public void AI_ysrobot() {
        int roleX = canvas.engine.role.x + 25;
        int selfX = x + 25;
        if (IsCanAutoAi()) {
            if (Math.abs(selfX - roleX) < feelRange) {
                canAI = true;
            }
        }
        if (IsCanotAi())
            return;

        if (IsToStop()) {
            aiActCom = false;
            aiAct = AI_STOP;
        } else if (aiActCom) {
            aiActCom = false;
            aiActStep = 0;
            if (roleX - selfX > 0)
                Fsetdir(0);
            else
                Fsetdir(2);

            if (Math.abs(roleX - selfX) <= attRange && Math.abs(canvas.engine.role.y - y) <= 20) {
                if (Math.abs(roleX - selfX) < attRange) {
                    int p = Tools.getRandom(0, 10);
                    if (p < 3)
                        aiAct = AI_ATTACK;
                    else if (p < 6)
                        aiAct = AI_ATTACK1;
                    else if (p < 8)
                        aiAct = AI_LEAVE;
                    else {
                        aiAct = AI_STOP;
                        aiWait = Tools.getRandom(5, 7);
                    }
                }
            } else
                aiAct = AI_COME;
        }
        switch (aiAct) {
            case AI_ATTACK:
                switch (aiActStep) {
                    case 0:
                        Fsetst(FATTACK);
                        aiActStep++;
                        break;
                    case 1:
                        if (index >= MotionLen - 1) {
                            Fsetst(FSTOP);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case AI_ATTACK1:
                switch (aiActStep) {
                    case 0:
                        Fsetst(FATTACK1);
                        aiActStep++;
                        break;
                    case 1:
                        if (index >= MotionLen - 1) {
                            Fsetst(FSTOP);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case AI_LEAVE:
                switch (aiActStep) {
                    case 0:
                        Fsetst(FMOVE);
                        speedX = 0;
                        speedY = 0;
                        // The move target is 60 to 120 pixels to either side of the player, at the
                        // player's y.
                        GotoX = roleX
                                + (canvas.engine.precent(1, 2)
                                ? Tools.getRandom(60, 120)
                                : -Tools.getRandom(60, 120));
                        GotoY = canvas.engine.role.y;
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(FMOVE);
                        if (RunToPoint(GotoX, GotoY)) {
                            Fsetst(FSTOP);
                            aiActCom = true;
                        }
                        break;
                }
                break;

            case AI_COME:
                switch (aiActStep) {
                    case 0:
                        Fsetst(FMOVE);
                        speedX = 0;
                        speedY = 0;
                        // The approach target is exactly attRange to the left or right of the
                        // player, side chosen at random, and within 10 pixels of the player's y.
                        GotoX = roleX
                                + (canvas.engine.precent(1, 2) ? -attRange : attRange);
                        GotoY = canvas.engine.role.y
                                + (canvas.engine.precent(1, 2)
                                ? Tools.getRandom(0, 10)
                                : -Tools.getRandom(0, 10));
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(FMOVE);
                        if (RunToPoint(GotoX, GotoY)) {
                            Fsetst(FSTOP);
                            aiActCom = true;
                        }
                        break;
                }
                break;

            case AI_STOP:
                Fsetst(FSTOP);
                if (aiWait - 1 < 0) {
                    aiActCom = true;
                } else
                    aiWait--;
                break;
        }
    }

    // 车子
    public void Car_move() {
        // Moves a car without frame tables, so Curindex is always 0. FSTOP copies x and y to sx
        // and sy. FMOVE first adds the speed, with no bounds. FSPEMOVE also keeps y between mapH -
        // 130 and mapH and scrolls x by SpeMoveSpeed.
        ChangeStatus();
        SetMirror();
        GetDistance();
        Curindex = 0;
        switch (status) {

            case FSTOP:
                sx = x;
                sy = y;
                break;

            case FMOVE:
                x += disX;
                y += disY;
                sx = x;
                sy = y;

                break;

            case FSPEMOVE:// 特殊移动 随主角移动
                x += disX;
                y += disY;
                y = Math.max(Map.mapH - 130, y);
                y = Math.min(Map.mapH, y);

                sx = x;
                sy = y;
                // x is scrolled after sx is taken, so the drawn position trails x by one
                // SpeMoveSpeed step.
                x += SpeMoveSpeed;
                break;
        }
    }

    /**
     * Drives the enemy car on the car stage while engine.CarAI is set. Its normal loop is
     * AI_LEAVE, driving to a point left of the view. After a finished run it may sound the alarm,
     * which leads into a ram towards the player with AI_COME and then back to AI_LEAVE. AI_QUIT
     * drives off and switches the car AI off.
     */
    public void AI_Car() {
        if (!canvas.engine.CarAI)
            return;
        if (!(aiAct == AI_QUIT || aiAct == AI_COME || aiAct == AI_ALARM)) {
            // Outside the scripted actions, the car steers towards the player's row at half speed
            // whenever it is more than step / 4 away vertically.
            if (Math.abs(y - canvas.engine.role.sy) > step / 4) {
                speedX = 0;
                speedY = (y - canvas.engine.role.sy > 0) ? -step / 2 : step / 2;
            }
        }

        if (aiActCom) {
            aiActCom = false;
            aiActStep = 0;
            if (aiAct == AI_LEAVE) {
                // A finished AI_LEAVE turns into AI_ALARM only when precent(1, 15) is true and the
                // car is within step of the player's row; otherwise AI_LEAVE starts again. Any
                // other finished action goes back to AI_LEAVE.
                if (canvas.engine.precent(1, 15)
                        && Math.abs(y - canvas.engine.role.sy) <= step) {
                    aiAct = AI_ALARM;
                }
            } else
                aiAct = AI_LEAVE;
        }

        switch (aiAct) {
            case AI_LEAVE:
                switch (aiActStep) {
                    case 0:
                        Fsetst(FSPEMOVE);
                        speedX = 0;
                        // GotoX is relative to the view: CarRunToPoint gets GotoX + Tools.setOffX,
                        // 50 pixels to the left of that offset.
                        GotoX = -50;
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(FSPEMOVE);
                        if (CarRunToPoint(GotoX + Tools.setOffX, step))
                            aiActCom = true;
                        break;
                }
                break;
            case AI_COME:
                switch (aiActStep) {
                    case 0:
                        Fsetst(FSPEMOVE);
                        speedX = 0;
                        speedY = 0;
                        // The ram target is computed once from the gap between the player's sx and
                        // the car's sx, minus 80, with a random shift of up to 20 one way or 40
                        // the other. The ram uses the faster step + 12.
                        GotoX = canvas.engine.role.sx
                                - sx
                                - 80
                                + (canvas.engine.precent(1, 2)
                                ? Tools.getRandom(0, 20)
                                : -Tools.getRandom(0, 40));
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(FSPEMOVE);

                        // The ram ends on arrival, or when aiActCom was set meanwhile, and always
                        // hands over to AI_LEAVE.
                        if (CarRunToPoint(GotoX + Tools.setOffX, step + 12) || aiActCom) {
                            aiAct = AI_LEAVE;
                            aiActStep = 0;
                        }
                        break;
                }
                break;
            case AI_STOP:
                speedX = 0;
                Fsetst(FSPEMOVE);
                // AI_STOP holds the car for aiWait + 1 ticks in FSPEMOVE with no horizontal speed
                // of its own.
                if (--aiWait < 0) {
                    aiActCom = true;
                }
                break;
            case AI_ALARM:
                Fsetst(FSPEMOVE);
                speedY = 0;
                // The alarm runs eight ticks, steps 0 to 7. Each step draws the two lamp halves at
                // sx + w + 10 and sx + w + 29, with clip x values swapped from the step before, so
                // the lamps flash. Step 8 starts AI_COME.
                switch (aiActStep) {
                    case 0:
                        Tools.addObject(75, sx + w
                                + 10, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 1:
                        Tools.addObject(75, sx + w
                                + 10, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 2:
                        Tools.addObject(75, sx + w
                                + 10, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 3:
                        Tools.addObject(75, sx + w
                                + 10, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 4:
                        Tools.addObject(75, sx + w
                                + 10, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 5:
                        Tools.addObject(75, sx + w
                                + 10, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 6:
                        Tools.addObject(75, sx + w
                                + 10, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 7:
                        Tools.addObject(75, sx + w
                                + 10, sy, 0, 0, 19, 32, 36, 1, sy + 1);
                        Tools.addObject(75, sx + w
                                + 29, sy, 19, 0, 19, 32, 36, 1, sy + 1);
                        aiActStep++;
                        break;
                    case 8:
                        aiAct = AI_COME;
                        aiActStep = 0;
                        break;
                }

                break;
            case AI_QUIT:
                switch (aiActStep) {
                    case 0:
                        Fsetst(FSPEMOVE);
                        speedX = 0;
                        speedY = 0;
                        GotoX = -100;
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(FSPEMOVE);
                        // On arrival the car AI is switched off for the whole engine, and the car
                        // is hidden and stopped.
                        if (CarRunToPoint(GotoX + Tools.setOffX, step)) {
                            canvas.engine.CarAI = false;
                            aiActCom = true;
                            aiActStep = 0;
                            visible = 0;
                            Fsetst(FSTOP);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Moves sx towards dx at the given speed and returns true once they are within step / 2.
     * Unlike RunToPoint, it compares sx, the drawn position, and leaves speedY as it is on
     * arrival.
     */
    public boolean CarRunToPoint(final int dx, final int step) {
        if (Math.abs(sx - dx) > step / 2) {
            speedX = sx - dx > 0 ? -step : step;
            speedY = 0;
            return false;

        } else {
            speedX = 0;
            return true;
        }
    }

    /**
     * One tick of the player's truck form. Direction keys are read each tick, and the gun fires by
     * itself while standing or driving. FZHAOHUAN drops the walking form back in from above. FFALL
     * lands the truck after it is summoned.
     */
    public void QtzCar_move() {
        int i, j;
        for (i = 0; i < MAX_MOTION; i++)
            Motion[i] = 0;
        for (i = 0; i < 2; i++) {
            for (j = 0; j < MAX_MOTION; j++)
                addXY[i][j] = 0;
        }
        for (i = 0; i < 2; i++) {
            for (j = 0; j < MAX_MOTION; j++)
                Action[i][j] = 0;
        }
        ChangeStatus();
        SetMirror();
        GetDistance();

        // 处理按键数据
        DealPreKey_QTZCAR();

        switch (status) {
            case FSTOP:
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 0;
                Motion[3] = 0;
                Motion[4] = 0;
                Motion[5] = 0;
                MotionLen = 6;
                addXY[0][0] = -31;
                addXY[0][1] = -31;
                addXY[0][2] = -31;
                addXY[0][3] = -31;
                addXY[0][4] = -31;
                addXY[0][5] = -31;
                GS_getCurindex();

                // The gun overlay is image 9, drawn at the barrel end for the current facing.
                Tools.addObject(9, sx
                                + (trans == 0 ? 1 : 83), sy - 29, 36, (byte) 0,
                        y + 2);
                // One auto shot is queued only while engine.isGunFire is false. Setting it here
                // holds further shots until it is cleared again, and canotAuto or disabled input
                // also hold fire.
                if (!canvas.engine.isGunFire && !canvas.engine.canotAuto && canvas.engine.Canpress) {
                    canvas.engine.isGunFire = true;
                    canvas.effect.AddShot(69, sx
                                    + (trans == 0 ? 0 : 116), sy - 36, 0, 0, 0,
                            canvas.engine.role.GetAttack(), trans, y + 2, 0);
                }
                if (++index == MotionLen)
                    index = 0;
                break;
            case FMOVE:
                Motion[0] = 1;
                Motion[1] = 2;
                Motion[2] = 0;
                Motion[3] = 1;
                Motion[4] = 2;
                MotionLen = 5;
                addXY[0][0] = -31;
                addXY[0][1] = -31;
                addXY[0][2] = -31;
                addXY[0][3] = -31;
                addXY[0][4] = -31;
                // Driving uses RoleMove, so the truck is bounded like the other roles, and it then
                // picks up any item under it.
                RoleMove(disX, disY);
                GS_getCurindex();
                CheckHitItem();
                Tools.addObject(9, sx
                                + (trans == 0 ? 1 : 83), sy - 29, 36, (byte) 0,
                        y + 2);
                if (!canvas.engine.isGunFire && !canvas.engine.canotAuto && canvas.engine.Canpress) {
                    canvas.engine.isGunFire = true;
                    canvas.effect.AddShot(69, sx
                                    + (trans == 0 ? 0 : 116), sy - 36, 0, 0, 0,
                            canvas.engine.role.GetAttack(), trans, y + 2, 0);
                }
                if (++index == MotionLen)
                    index = 0;
                break;

            case FINJ:

                Motion[0] = 0;
                Motion[1] = 0;

                MotionLen = 2;
                if (trans == 0) {
                    addXY[0][0] = -21;
                    addXY[0][1] = -18;
                } else {
                    addXY[0][0] = -41;
                    addXY[0][1] = -44;
                }
                GS_getCurindex();
                if (++index == MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }

                break;

            // Leaving the truck: screen and landing effects are added, a fall from flyY -320 is
            // started, hp is restored from roleHp, and Fsetid asks for the previous form in FFALL.
            // The walking form then plays the landing.
            case FZHAOHUAN:// BOOM 动画

                Motion[0] = 0;
                addXY[0][0] = -31;
                GS_getCurindex();

                canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                canvas.effect.AddEffect(56, sx + 57, y, y + 10, 0, 0);

                index = 0;
                flyY2 = 0;
                flyY = -320;
                isS3 = true;
                hp = roleHp;
                Fsetst(FFALL);
                Fsetid(Lastid);

                break;

            case FFALL:// 出场后掉落
                // Worked fall: flyY starts at -320 with flyY2 0. The additions 0, -3, -4, -3, 0,
                // 5, 12, 21, 32, 45, 60, 77 and 96 lift it to -330 and then bring it down to 18 on
                // the thirteenth tick, where it is clamped to 0 and the landing shake plays.
                flyY += flyY2 * flyY2 - flyY2 * 4;
                if (flyY >= 0) {
                    flyY = 0;
                    flyY2 = 0;
                    canvas.map.SetShake(4, 2);
                    index = 0;
                    isS3 = false;
                    // Fsetst_S sets status and nextstatus together and resets index now, rather
                    // than at the next ChangeStatus.
                    Fsetst_S(FSTOP);
                } else
                    flyY2++;
                Motion[0] = 0;
                addXY[0][0] = -31;
                GS_getCurindex();

                // Shadow object 115 is drawn at ground level while the body falls.
                Tools.addObject(sx, sy, 115, y - 3);

                break;

        }
    }

    /**
     * 处理方向键移动
     */
    public void DealPreKey_QTZCAR() {
        // Reads the first held direction each tick, checking up, down, left and right in that
        // order, from the arrow codes -1 to -4 or the digit keys. Only that axis's speed is set;
        // the other keeps its value until key release handling clears it. Vertical keys do not
        // change the facing.
        if (canvas.engine.Canpress && canvas.engine.userCtrl) {
            if (hp > 0) {
                if (canvas.IsPressed(-1) || canvas.IsPressed('2')) {
                    if (isRoleCanCtrl()) {
                        Fsetst(FMOVE);
                        speedY = -step;
                    }

                } else if (canvas.IsPressed(-2) || canvas.IsPressed('8')) {
                    if (isRoleCanCtrl()) {
                        Fsetst(FMOVE);
                        speedY = step;
                    }

                } else if (canvas.IsPressed(-3) || canvas.IsPressed('4')) {
                    if (isRoleCanCtrl()) {
                        Fsetdir(2);
                        Fsetst(FMOVE);
                        speedX = -step;
                    }

                } else if (canvas.IsPressed(-4) || canvas.IsPressed('6')) {
                    if (isRoleCanCtrl()) {
                        Fsetdir(0);
                        Fsetst(FMOVE);
                        speedX = step;
                    }

                }
            }
        }
    }

    /**
     * Sets a status at once and skips the gun mapping done by Fsetst. Because status and
     * nextstatus become equal, ChangeStatus finds nothing to change, and the new action starts
     * from index 0.
     */
    public void Fsetst_S(int value) {
        index = 0;
        frameTimes = 0;
        status = nextstatus = value;
    }

    /**
     * 检测道具碰撞,获得道具
     */
    public void CheckHitItem() {
        // Picks up the first item whose box touches this role's foot box, which is 20 pixels high.
        // Each item is an int array: type at 0, position at 1 and 2, size at 8 and 9. At most one
        // item is taken per call, and it is removed even when its counter is already full, in
        // which case only a message is shown.
        int[] item = null;
        for (int i = 0; i < canvas.effect.vItem.size(); i++) {
            item = (int[]) canvas.effect.vItem.elementAt(i);
            // The main role's box is centred on x, while other roles start it at x.
            if (id == R_DAHUANGFENG) {
                if (!Tools.hit(x - w / 2, y, w, 20, item[1], item[2], item[8], item[9]))
                    continue;
            } else if (!Tools.hit(x, y, w, 20, item[1], item[2], item[8], item[9]))
                continue;

            // The pickup text is always shown at the player's role, whichever role touched the
            // item.
            canvas.effect.AddWord(59, canvas.engine.role.x, canvas.engine.role.y
                    - canvas.engine.role.h, 0, -15, 0, canvas.engine.role.y + 10, 0,
                    0, item[0]);
            switch (item[0]) // 道具类型
            {
                case 0:// 血量增加
                    // Health and energy packs are capped at 999 stored packs and the score at
                    // 99999. A pack picked up at the cap is lost.
                    if (canvas.engine.powernum >= 999) {
                        canvas.engine.powernum = 999;
                        canvas.SetInfo("血量块已满");
                    } else
                        canvas.engine.powernum = Math.min(999, canvas.engine.powernum + 1);
                    break;
                case 1:// 能量增加
                    if (canvas.engine.enegynum >= 999) {
                        canvas.engine.enegynum = 999;
                        canvas.SetInfo("能量块已满");
                    } else
                        canvas.engine.enegynum = Math.min(999, canvas.engine.enegynum + 1);
                    break;
                case 2:// 分数奖励
                    canvas.engine.score = Math.min(99999, canvas.engine.score + 10);
                    break;

            }

            // The item at i is removed and the loop then stops, so the shifted list is not walked
            // any further in this call.
            canvas.effect.vItem.removeElementAt(i);
            i--;
            // 每次只拾取一个道具
            break;
        }

    }

    /**
     * 能否进行控制
     */
    public boolean isRoleCanCtrl() {
        // Keys are ignored during the isS3 phases and while an attack, skill or special prompt
        // plays. Standing, walking and FINJ still accept input.
        if (isS3)
            return false;
        switch (status) {
            case FATTACK:
            case FATTEX:
            case FSKILL1:
            case FSKILL2:
            case FSKILLEX:
            case FSPEATT:
                return false;
        }
        return true;
    }


	/**
	 * One tick of the second playable form. DealPreKey reads the keys each tick after the pending
	 * status is applied. The form has walk, free move, gun walk and dash, a twenty-frame combo
	 * with drawn weapon overlays, hurt, four skills, the truck summon, death and the landing fall.
	 */
	public void QingTZ_move() {
		for (int i = 0; i < 55; i++)
			Motion[i] = 0;
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;

		ChangeStatus();
		SetMirror();
		GetDistance();
		DealPreKey();
		switch (status) {
		case FSTOP:
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 1;
			Motion[4] = 1;
			Motion[5] = 1;
			MotionLen = 6;

			GS_getCurindex();
			// index is advanced before the wrap test, so the six idle frames loop.
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		case FMOVE:
			Motion[0] = 6;
			Motion[1] = 7;
			Motion[2] = 8;
			Motion[3] = 9;
			MotionLen = 4;

			if (trans == 1) {
				addXY[0][0] = 2;addXY[0][1] = 0;addXY[0][2] = -1;addXY[0][3] = -5;
			}

			RoleMove(disX, disY);
			GS_getCurindex();
			CheckHitItem();

			switch (index) {
			case 0:
				if (trans == 0) {
					canvas.effect.AddEffect(30, x + 28, y - 5, y - 2, 0, trans);
				}else
					canvas.effect.AddEffect(30, x + 22, y - 5, y - 2, 0, trans);
				break;	
			case 2:
				if (trans == 0)
					canvas.effect.AddEffect(30, x + 33, y , y + 2, 0, trans);
				else
					canvas.effect.AddEffect(30, x + 18, y , y + 2, 0, trans);
				break;
			}
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		// FSMOVE moves by the raw speed without RoleMove, so no projectile, map or screen limit
		// applies.
		case FSMOVE:
			Motion[0] = 6;
			Motion[1] = 7;
			Motion[2] = 8;
			Motion[3] = 9;
			MotionLen = 4;

			if (trans == 1) {
				addXY[0][0] = 2;addXY[0][1] = 0;addXY[0][2] = -1;addXY[0][3] = -5;
			}
			
			x += disX;
			y += disY;
			GS_getCurindex();
			CheckHitItem();

			switch (index) {
			case 0:
				if (trans == 0)
					canvas.effect.AddEffect(30, x + 28, y - 5, y - 2, 0, trans);
				else
					canvas.effect.AddEffect(30, x + 22, y - 5, y - 2, 0, trans);
				break;
			case 2:
				if (trans == 0)
					canvas.effect.AddEffect(30, x + 33, y , y + 2, 0, trans);
				else
					canvas.effect.AddEffect(30, x + 18, y , y + 2, 0, trans);
				break;
			}
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		case FGUNMOVE:
		case FRUSH:
			Motion[0] = 4;
			Motion[1] = 5;
			MotionLen = 2;

			if (trans == 0)
				{addXY[0][0] = -3;addXY[0][1] = -4;}
			
			
			RoleMove(disX, disY);
			GS_getCurindex();
			CheckHitItem();

			switch (index) {
			case 0:
				canvas.effect.DrawRush1(0, x + (trans == 0 ? 19 : 32), y - 53, trans, y - 2);
				canvas.effect.DrawRush1(0, x + (trans == 0 ? 30 : 21), y - 49, trans, y - 2);
				canvas.effect.DrawRush2(0, x + (trans == 0 ? 39 : 12), y, trans, y + 2);
				break;
			case 1:
				canvas.effect.DrawRush1(1, x + (trans == 0 ? 19 : 32), y - 53, trans, y - 2);
				canvas.effect.DrawRush1(1, x + (trans == 0 ? 30 : 21), y - 49, trans, y - 2);
				canvas.effect.DrawRush2(1, x + (trans == 0 ? 39 : 12), y, trans, y + 2);
				break;
			}
			// gunIndex records the current gun-walk frame. The standing and special states set it
			// back to 0.
			gunIndex = index;
			
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		// The combo is two ten-frame halves using the same frames. The body tables are filled and
		// read by GS_getCurindex first. Then Motion and addXY are filled again with weapon overlay
		// frames, which are drawn directly from effect set 16; -1 means no overlay on that frame.
		case FATTACK:
			Motion[0] = 12;
			Motion[1] = 17;
			Motion[2] = 17;
			Motion[3] = 13;
			Motion[4] = 13;
			Motion[5] = 17;
			Motion[6] = 16;
			Motion[7] = 16;
			Motion[8] = 16;
			Motion[9] = 16;
			Motion[10] = 12;
			Motion[11] = 17;
			Motion[12] = 17;
			Motion[13] = 13;
			Motion[14] = 13;
			Motion[15] = 17;
			Motion[16] = 16;
			Motion[17] = 16;
			Motion[18] = 16;
			Motion[19] = 16;
			MotionLen = 20;

			if (trans == 0) {
				addXY[0][0] = -1;addXY[0][1] = -20;addXY[0][2] = -20;addXY[0][3] = -13;addXY[0][4] = -12;addXY[0][5] = -20;addXY[0][6] = -36;addXY[0][7] = -35;addXY[0][8] = -34;addXY[0][9] = -34;
				addXY[0][10] = -1;addXY[0][11] = -20;addXY[0][12] = -20;addXY[0][13] = -13;addXY[0][14] = -12;addXY[0][15] = -20;addXY[0][16] = -36;addXY[0][17] = -35;addXY[0][18] = -34;addXY[0][19] = -34;
			} else {
				addXY[0][0] = -1;addXY[0][1] = -12;addXY[0][2] = -12;addXY[0][3] = -1;addXY[0][4] = -2;addXY[0][5] = -12;addXY[0][6] = -7;addXY[0][7] = -8;addXY[0][8] = -9;addXY[0][9] = -9;
				addXY[0][10] = -1;addXY[0][11] = -12;addXY[0][12] = -12;addXY[0][13] = -1;addXY[0][14] = -2;addXY[0][15] = -12;addXY[0][16] = -7;addXY[0][17] = -8;addXY[0][18] = -9;addXY[0][19] = -9;
			}

			GS_getCurindex();

			Motion[0] = -1;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 4;
			Motion[4] = 5;
			Motion[5] = 6;
			Motion[6] = 6;
			Motion[7] = 7;
			Motion[8] = 2;
			Motion[9] = 3;

			Motion[10] = -1;
			Motion[11] = 0;
			Motion[12] = 1;
			Motion[13] = 4;
			Motion[14] = 5;
			Motion[15] = 6;
			Motion[16] = 6;
			Motion[17] = 7;
			Motion[18] = 2;
			Motion[19] = 3;
			

			if (trans == 0) {
				addXY[0][1] = -61;addXY[0][2] = -55;addXY[0][3] = 44;addXY[0][4] = 49;addXY[0][5] = -52;addXY[0][6] = -74;addXY[0][7] = -97;addXY[0][8] = -77;addXY[0][9] = -57;
				addXY[0][11] = -61;addXY[0][12] = -55;addXY[0][13] = 44;addXY[0][14] = 49;addXY[0][15] = -52;addXY[0][16] = -74;addXY[0][17] = -97;addXY[0][18] = -77;addXY[0][19] = -57;
			} else {		
				addXY[0][1] = 63;addXY[0][2] = 68;addXY[0][3] = -20;addXY[0][4] = -19;addXY[0][5] = 53;addXY[0][6] = 75;addXY[0][7] = 85;addXY[0][8] = 84;addXY[0][9] = 84;
				addXY[0][11] = 63;addXY[0][12] = 68;addXY[0][13] = -20;addXY[0][14] = -19;addXY[0][15] = 53;addXY[0][16] = 75;addXY[0][17] = 85;addXY[0][18] = 84;addXY[0][19] = 84;
			}

			addXY[1][1] = -29;addXY[1][2] = -23;addXY[1][3] = -22;addXY[1][4] = -28;addXY[1][5] = -25;addXY[1][6] = -42;addXY[1][7] = -43;addXY[1][8] = -44;addXY[1][9] = -44;
			addXY[1][11] = -29;addXY[1][12] = -23;addXY[1][13] = -22;addXY[1][14] = -28;addXY[1][15] = -25;addXY[1][16] = -42;addXY[1][17] = -43;addXY[1][18] = -44;addXY[1][19] = -44;


			// The overlay is placed from x and y plus the second set of offsets, because sx and sy
			// already hold the body's offsets.
			if (Motion[index] != -1) {
				Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], x + addXY[0][index], y + addXY[1][index], Motion[index], trans != 0, y + 2);
			}

			// Frame 2 takes one bullet from gunBullet.
			if (index == 2)
				gunBullet = Math.max(gunBullet - 1, 0);
			
			index++;
			if (index >= MotionLen) {
				index = 0;
				int rnd = Tools.nextInt(0,1);
				Fsetst_S(rnd == 0 ? 13 : 11);
			} else if (index == 5 || index == 11 || index == 15) {
				if (isConAtt) {
					isConAtt = false;
				} else {
					index = 0;
					Fsetst(FSTOP);
				}
			}
			break;
		case FINJ:
			Motion[0] = 3;
			Motion[1] = 3;
			Motion[2] = 3;
			MotionLen = 3;

			if (trans == 0) {
				addXY[0][0] = 14;addXY[0][1] = 16;addXY[0][2] = 17;
			} else {
				addXY[0][0] = -13;addXY[0][1] = -15;addXY[0][2] = -16;
			}

			GS_getCurindex();
			index++;
			if (index >= MotionLen) {
				index = 0;
				if(gunId == -1)
					Fsetst(FSTOP);
				else
					Fsetst(FGUNSTOP);

			}
			break;
		// FATTEX is a fifteen-frame cannon shot: a shake and a bullet on frame 0, and the shot on
		// frame 3.
		case FATTEX:
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 10;
			Motion[3] = 10;
			Motion[4] = 10;
			Motion[5] = 10;
			Motion[6] = 10;
			Motion[7] = 10;
			Motion[8] = 10;
			Motion[9] = 10;
			Motion[10] = 10;
			Motion[11] = 10;
			Motion[12] = 10;
			Motion[13] = 10;
			Motion[14] = 2;
			

			MotionLen = 15;

			if (trans == 0) {
				addXY[0][0] = 1;addXY[0][1] = 1;addXY[0][2] = 1;addXY[0][3] = 1;addXY[0][4] = 1;
				addXY[0][5] = 1;addXY[0][6] = 1;addXY[0][7] = 1;addXY[0][8] = 1;addXY[0][9] = 1;
				addXY[0][10] = 1;addXY[0][11] = 1;addXY[0][12] = 1;addXY[0][13] = 1;addXY[0][14] = 1;
			}

			GS_getCurindex();
			
			if (index == 0) {
				canvas.map.SetShake(4, 2);
				gunBullet = Math.max(gunBullet - 1, 0);
			}
			
			if (index == 3)		//发射子弹
				canvas.effect.AddShot(71, x + (trans == 0 ? 20 : 31), y - 60, 0, 0, 0, GetAttack(), trans, y + 2, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				Fsetst(FSTOP);
			}
			break;
		// FSKILL1 holds frame 10 for nineteen frames, with a screen effect and a bullet on frame 0
		// and shot 18 on frame 3.
		case FSKILL1:
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 10;
			Motion[3] = 10;
			Motion[4] = 10;
			Motion[5] = 10;
			Motion[6] = 10;
			Motion[7] = 10;
			Motion[8] = 10;
			Motion[9] = 10;
			Motion[10] = 10;
			Motion[11] = 10;
			Motion[12] = 10;
			Motion[13] = 10;
			Motion[14] = 10;
			Motion[15] = 10;
			Motion[16] = 10;
			Motion[17] = 10;
			Motion[18] = 10;
			Motion[19] = 10;
			Motion[20] = 10;
			Motion[21] = 2;
			

			MotionLen = 22;

			if (trans == 0) {
				addXY[0][0] = 1;addXY[0][1] = 1;addXY[0][2] = 1;addXY[0][3] = 1;addXY[0][4] = 1;addXY[0][5] = 1;addXY[0][6] = 1;
				addXY[0][7] = 1;addXY[0][8] = 1;addXY[0][9] = 1;addXY[0][10] = 1;addXY[0][11] = 1;addXY[0][12] = 1;addXY[0][13] = 1;
				addXY[0][14] = 1;addXY[0][15] = 1;addXY[0][16] = 1;addXY[0][17] = 1;addXY[0][18] = 1;addXY[0][19] = 1;addXY[0][20] = 1;
				addXY[0][21] = 1;
			}

			GS_getCurindex();
			if (index == 0) {
				canvas.map.SetShake(4, 2);
				canvas.effect.AddEffect(58, 0, 0, 0, 6, 1);
				gunBullet = Math.max(gunBullet - 1, 0);
			}
			
			if (index == 3)		//发射子弹
				canvas.effect.AddShot(18, x + (trans == 0 ? 20 : 31), y - 60, 0, 0, 0, GetAttack(), trans, y + 2, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				if(gunId == -1)
					Fsetst(FSTOP);
				else
					Fsetst(FGUNSTOP);
			}
			break;
		// FSKILL2 uses the same two-pass method as FATTACK: body frames first, then overlay
		// frames, with -1 for the five frames that have no overlay.
		case FSKILL2:
			Motion[0] = 11;
			Motion[1] = 11;
			Motion[2] = 11;
			Motion[3] = 11;
			Motion[4] = 11;
			Motion[5] = 13;
			Motion[6] = 17;
			Motion[7] = 16;
			Motion[8] = 16;
			Motion[9] = 16;
			Motion[10] = 16;
			Motion[11] = 16;
			Motion[12] = 16;
			Motion[13] = 16;
			Motion[14] = 16;
			Motion[15] = 16;
			MotionLen = 16;

			if (trans == 0) {
				addXY[0][0] = -2;addXY[0][1] = -2;addXY[0][2] = -2;addXY[0][3] = -2;addXY[0][4] = -2;addXY[0][5] = -11;addXY[0][6] = -20;
				addXY[0][7] = -32;addXY[0][8] = -31;addXY[0][9] = -32;addXY[0][10] = -31;addXY[0][11] = -32;addXY[0][12] = -31;
				addXY[0][13] = -32;addXY[0][14] = -31;addXY[0][15] = -30;
			} else {
				addXY[0][0] = -2;addXY[0][1] = -2;addXY[0][2] = -2;addXY[0][3] = -2;addXY[0][4] = -2;addXY[0][5] = -3;addXY[0][6] = -12;
				addXY[0][7] = -11;addXY[0][8] = -12;addXY[0][9] = -11;addXY[0][10] = -12;addXY[0][11] = -11;addXY[0][12] = -12;
				addXY[0][13] = -11;addXY[0][14] = -12;addXY[0][15] = -13;
			}

			GS_getCurindex();
			
			Motion[0] = -1;
			Motion[1] = -1;
			Motion[2] = -1;
			Motion[3] = -1;
			Motion[4] = -1;
			Motion[5] = 5;
			Motion[6] = 6;
			Motion[7] = 6;
			Motion[8] = 7;
			Motion[9] = 2;
			Motion[10] = 2;
			Motion[11] = 7;
			Motion[12] = 2;
			Motion[13] = 3;
			Motion[14] = 3;
			Motion[15] = 3;
			
			if(trans == 0) {
				addXY[0][5] = 50;addXY[0][6] = -51;addXY[0][7] = -69;addXY[0][8] = -93;addXY[0][9] = -75;addXY[0][10] = -74;
				addXY[0][11] = -94;addXY[0][12] = -74;addXY[0][13] = -55;addXY[0][14] = -54;addXY[0][15] = -53;
			} else {
				addXY[0][5] = -20;addXY[0][6] = 52;addXY[0][7] = 70;addXY[0][8] = 81;addXY[0][9] = 82;addXY[0][10] = 81;addXY[0][11] = 82;
				addXY[0][12] = 81;addXY[0][13] = 82;addXY[0][14] = 81;addXY[0][15] = 80;
			}
			
			
			addXY[1][5] = -28;addXY[1][6] = -26;addXY[1][7] = -42;addXY[1][8] = -43;addXY[1][9] = -44;addXY[1][10] = -44;
			addXY[1][11] = -43;addXY[1][12] = -44;addXY[1][13] = -44;addXY[1][14] = -44;addXY[1][15] = -44;

			if (Motion[index] != -1) {
				Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], x + addXY[0][index], y + addXY[1][index], Motion[index], trans != 0, y - 2);
			}

			if (index == 0){
				canvas.effect.AddEffect(26, x, y, y + 4, 0, trans);
				gunBullet = Math.max(gunBullet - 1, 0);
			}
			index++;
			if (index == MotionLen) {
				index = 0;
				if(gunId == -1)
					Fsetst(FSTOP);
				else
					Fsetst(FGUNSTOP);
			}
			break;
		// FSKILLEX spreads ground blasts outwards, adding blasts and a shake on each odd frame
		// from 3 to 23. Frames 5 to 9 place one blast on each side by using opposite dir tests.
		// Frames 11 to 23 sweep rows 50 pixels above and below: first on one side, then at the
		// centre on frame 17, then on the other side.
		case FSKILLEX:
			Motion[0] = 11;
			Motion[1] = 13;
			Motion[2] = 17;
			Motion[3] = 16;
			Motion[4] = 16;
			Motion[5] = 16;
			Motion[6] = 16;
			Motion[7] = 16;
			Motion[8] = 16;
			Motion[9] = 16;
			Motion[10] = 16;
			Motion[11] = 16;
			Motion[12] = 16;
			Motion[13] = 16;
			Motion[14] = 16;
			Motion[15] = 16;
			Motion[16] = 16;
			Motion[17] = 16;
			Motion[18] = 16;
			Motion[19] = 16;
			Motion[20] = 16;
			Motion[21] = 16;
			Motion[22] = 16;
			Motion[23] = 16;

			MotionLen = 24;
			if (trans == 0) {
				addXY[0][0] = -2;addXY[0][1] = -11;addXY[0][2] = -20;addXY[0][3] = -32;addXY[0][4] = -31;addXY[0][5] = -32;addXY[0][6] = -31;addXY[0][7] = -32;
				addXY[0][8] = -31;addXY[0][9] = -32;addXY[0][10] = -31;addXY[0][11] = -32;addXY[0][12] = -31;addXY[0][13] = -32;addXY[0][14] = -31;addXY[0][15] = -32;addXY[0][16] = -31;
				addXY[0][17] = -32;addXY[0][18] = -31;addXY[0][19] = -32;addXY[0][20] = -31;addXY[0][21] = -32;addXY[0][22] = -31;addXY[0][23] = -32;
			} else {
				addXY[0][0] = -2;addXY[0][1] = -3;addXY[0][2] = -12;addXY[0][3] = -11;addXY[0][4] = -7;addXY[0][5] = -8;addXY[0][6] = -7;addXY[0][7] = -8;
				addXY[0][8] = -7;addXY[0][9] = -8;addXY[0][10] = -7;addXY[0][11] = -8;addXY[0][12] = -7;addXY[0][13] = -8;addXY[0][14] = -7;addXY[0][15] = -8;addXY[0][16] = -7;
				addXY[0][17] = -8;addXY[0][18] = -7;addXY[0][19] = -8;addXY[0][20] = -7;addXY[0][21] = -8;addXY[0][22] = -7;addXY[0][23] = -8;
			}

			GS_getCurindex();
			// The overlay frames are tied to body frames 13, 16 and 17.
			switch(Curindex) {
				case 13:
					Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], sx + (trans == 0 ? 61 : -17), sy - 28, 5, trans != 0, y - 2);
					break;	
				case 16:
					Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], sx + (trans == 0 ? -38 : 82), sy - 42, 6, trans != 0, y - 2);
					break;
				case 17:
					Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], sx + (trans == 0 ? -32 : 65), sy - 25, 6, trans != 0, y - 2);
					break;
			}
			switch(index) {
			case 3:
				canvas.effect.AddShot(5, x + (dir == 2 ? 20 : 30), y - 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 5:
				canvas.effect.AddShot(5, x + (dir == 2 ? -30 : 80), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -30 : 80), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 7:
				canvas.effect.AddShot(5, x + (dir == 2 ? -80 : 130), y - 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -80 : 130), y - 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 9:
				canvas.effect.AddShot(5, x + (dir == 2 ? -130 : 180), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -130 : 180), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 11:
				canvas.effect.AddShot(5, x + (dir == 2 ? -130 : 180), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? -110 : 200), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 13:
				canvas.effect.AddShot(5, x + (dir == 2 ? -80 : 130), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? -60 : 150), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 15:
				canvas.effect.AddShot(5, x + (dir == 2 ? -30 : 80), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? -10 : 90), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 17:
				canvas.effect.AddShot(5, x + (dir == 2 ? 20 : 30), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? 20 : 30), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 19:
				canvas.effect.AddShot(5, x + (dir == 0 ? -30 : 80), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -10 : 90), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 21:
				canvas.effect.AddShot(5, x + (dir == 0 ? -80 : 130), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -60 : 150), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 23:
				canvas.effect.AddShot(5, x + (dir == 0 ? -130 : 180), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -110 : 200), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			
			}
			if(index == 1)
				gunBullet = Math.max(gunBullet - 1, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				if(gunId == -1)
					Fsetst(FSTOP);
				else
					Fsetst(FGUNSTOP);
			}
			break;
		// Summoning the truck: effects are added, hp is saved in roleHp, the fall starts at flyY
		// -320 with isS3 set, and Fsetid asks for R_QTZCAR in FFALL, which QtzCar_move lands.
		case FZHAOHUAN:
			Motion[0] = 0;
			
			GS_getCurindex();
			canvas.map.SetShake(3, 2);
			canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
			canvas.effect.AddEffect(56, canvas.engine.role.x + canvas.engine.role.w / 2, canvas.engine.role.y, canvas.engine.role.y + 10, 0, 0);
			index = 0;
			flyY2 = 0;
			flyY = -320;
			
			isS3 = true;
			roleHp = hp;
			Fsetst(FFALL);
			Fsetid(R_QTZCAR);
			break;
		case FDEAD:
			Motion[0] = 3;
			Motion[1] = 3;
			Motion[2] = 3;
			MotionLen = 3;

			if (trans == 0) {
				addXY[0][0] = 14;addXY[0][1] = 16;addXY[0][2] = 17;
			} else {
				addXY[0][0] = -13;addXY[0][1] = -15;addXY[0][2] = -16;
			}

			GS_getCurindex();
			// The effect comes on the last of three frames, and then the form asks for debris.
			if (index == 2)
				canvas.effect.AddEffect(51, x + w / 2, sy - 63, y + 2, 0, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				Fsetid(R_BROKEN);
			}
			break;
		case FGUNSTOP:
			Motion[0] = 2;
			gunIndex = 0;
			GS_getCurindex();
			break;
		// The S3 attack stands still for 45 frames with isS3 set, so neither keys nor enemy AI
		// act. Frame 8 and every fourth frame from 12 to 36 damage every visible, living sprite
		// except R_HONGZZFLY that passes Tools.isDraw, each by GetAttack() / 8. Frame 8 also
		// converts the hittable objects.
		case FS3MOVE:
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 15;
			Motion[3] = 14;
			Motion[4] = 14;
			Motion[5] = 14;
			Motion[6] = 14;
			Motion[7] = 14;
			Motion[8] = 14;
			Motion[9] = 14;
			Motion[10] = 14;
			Motion[11] = 14;
			Motion[12] = 14;
			Motion[13] = 14;
			Motion[14] = 14;
			Motion[15] = 14;
			Motion[16] = 14;
			Motion[17] = 14;
			Motion[18] = 14;
			Motion[19] = 14;
			Motion[20] = 14;
			Motion[21] = 14;
			Motion[22] = 14;
			Motion[23] = 14;
			Motion[24] = 14;
			Motion[25] = 14;
			Motion[26] = 14;
			Motion[27] = 14;
			Motion[28] = 14;
			Motion[29] = 14;
			Motion[30] = 14;
			Motion[31] = 14;
			Motion[32] = 14;
			Motion[33] = 14;
			Motion[34] = 14;
			Motion[35] = 14;
			Motion[36] = 14;
			Motion[37] = 14;
			Motion[38] = 14;
			Motion[39] = 14;
			Motion[40] = 14;
			Motion[41] = 14;
			Motion[42] = 14;
			Motion[43] = 15;
			 Motion[44] = 2;

			MotionLen = 45;
			

			if (trans == 0) {
 			addXY[0][0] = 1;addXY[0][1] = 1;addXY[0][2] = 4;addXY[0][3] = 4;addXY[0][4] = 4;addXY[0][5] = 4;addXY[0][6] = 4;addXY[0][7] = 4;addXY[0][8] = 4;addXY[0][9] = 4;
 			addXY[0][10] = 4;addXY[0][11] = 4;addXY[0][12] = 4;addXY[0][13] = 5;addXY[0][14] = 4;addXY[0][15] = 5;addXY[0][16] = 4;addXY[0][17] = 5;addXY[0][18] = 4;addXY[0][19] = 5;
 			addXY[0][20] = 4;addXY[0][21] = 5;addXY[0][22] = 4;addXY[0][23] = 5;addXY[0][24] = 5;addXY[0][25] = 4;addXY[0][26] = 4;	addXY[0][27] = 5;addXY[0][28] = 4;addXY[0][29] = 5;
 			addXY[0][30] = 4;addXY[0][31] = 5;addXY[0][32] = 4;addXY[0][33] = 5;addXY[0][34] = 4;addXY[0][35] = 5;addXY[0][36] = 4;addXY[0][37] = 5;addXY[0][38] = 4;	addXY[0][39] = 4;
 			addXY[0][40] = 4;addXY[0][41] = 4;addXY[0][42] = 4;addXY[0][43] = 4;addXY[0][44] = 1;
 			} else {
 		 		addXY[0][4] = 0; addXY[0][5] = 0;addXY[0][6] = 0;addXY[0][7] = 0;addXY[0][8] = 0;addXY[0][9] = 0;addXY[0][10] = 0;addXY[0][11] = 0;addXY[0][12] =2;addXY[0][13] = 1;
		 		addXY[0][14] = 2;addXY[0][15] = 1;addXY[0][16] = 2;addXY[0][17] = 1;addXY[0][18] =2;addXY[0][19] = 1;addXY[0][20] =2;addXY[0][21] = 1;addXY[0][22] = 2;
		 		addXY[0][23] = 1;addXY[0][24] = 1;addXY[0][25] = 2;addXY[0][26] =2;addXY[0][27] = 1;addXY[0][28] =2;addXY[0][29] = 1;
		 		addXY[0][30] = 2;addXY[0][31] = 1;addXY[0][32] =2;addXY[0][33] = 1;addXY[0][34] =2;addXY[0][35] = 1; addXY[0][36] =0;
		 		addXY[0][37] = 0;addXY[0][38] = 0;addXY[0][39] = 0;addXY[0][40] =0;addXY[0][41] = 0;
	
			}
			
			addXY[1][7] = 5; addXY[1][8] = 5;
			addXY[1][10] = 2;
			
		
			isS3 = true;
			GS_getCurindex();
			
switch(index) {
				
				case 8: {
					// Eight hits in all. With Attack 100, Attack_Gun 100, no bullets and no pay
					// bonus, GetAttack in FS3MOVE gives 200 * 16 = 3200. Each hit is then 400, and
					// the whole attack deals 3200 to each sprite.
					for (int i = 0; i < spriteLen; i++) {		///////爆炸处
						if (canvas.engine.sprite[i].visible == 1 && !canvas.engine.sprite[i].isDead && Tools.isDraw(canvas.engine.sprite[i].x, canvas.engine.sprite[i].y, canvas.engine.sprite[i].w, canvas.engine.sprite[i].h, 36) && canvas.engine.sprite[i].id != R_HONGZZFLY)
							canvas.engine.Injure(canvas.engine.sprite[i], GetAttack() / 8, 0, canvas.engine.precent(1, 15), true);
					}
					for (int i = 0; i < canvas.engine.projLen; i++) {		///////导弹处理
						if (Tools.isDraw(canvas.engine.proj[i].gp_x, canvas.engine.proj[i].gp_y, canvas.engine.proj[i].gp_w, canvas.engine.proj[i].gp_h, 36) && !canvas.engine.proj[i].gp_canotHit) {
							// gp_canotHit is set first, so later checks skip this object.
							// SetProItem is then called on it and its status set to 2.
							canvas.engine.proj[i].gp_canotHit = true;
							canvas.engine.SetProItem(canvas.engine.proj[i]);
							canvas.engine.proj[i].Psetst(2);
						}
					}			
					break;
				}
				case 12:	case 16:	case 20:	case 24:
				case 28:	case 32:	case 36: {
					for (int i = 0; i < spriteLen; i++) {
						if (canvas.engine.sprite[i].visible == 1 && !canvas.engine.sprite[i].isDead && Tools.isDraw(canvas.engine.sprite[i].x, canvas.engine.sprite[i].y, canvas.engine.sprite[i].w, canvas.engine.sprite[i].h, 36) && canvas.engine.sprite[i].id != R_HONGZZFLY)
							canvas.engine.Injure(canvas.engine.sprite[i], GetAttack() / 8, 0, canvas.engine.precent(1, 15), true);
					}
				}
			}
			
			switch(index) {		//导弹发射处			
				

			// Frame 4 adds the launch effect and uses a bullet, frame 7 starts a long shake, and
			// frames 10, 21, 30 and 35 add the large screen effect.
			case 4:
				canvas.effect.AddEffect(27, x + (trans == 0 ? -9 : 7), y, y + 2, 0, trans);
				gunBullet = Math.max(gunBullet - 1, 0);
				break;
			case 7:
				canvas.map.SetShake(30, 2);
				break;
			case 10:		//大爆炸
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			case 21:		//大爆炸
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			case 30:		//大爆炸
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			case 35:
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			}

			index++;

			// At the end isS3 is cleared, which gives control back and lets the enemy AI run
			// again.
			if (index >= MotionLen) {
				index = 0;
				isS3 = false;
				
				if(gunId == -1)
					Fsetst(FSTOP);
				else
					Fsetst(FGUNSTOP);
			}
			break;
		// The prompt state. With no gun it shows the key prompt for 15 ticks and then returns to
		// FSTOP. With a gun it ends only once 15 ticks have passed and isHoldSpAtt is clear.
		// speAttDir 0, 1, 2 and 3 pick prompt rows 3, 1, 2 and 0.
		case FSPEATT:
			switch(gunId) {
			case -1:
				Motion[0] = 2;
				GS_getCurindex();
				
				if (speAttIndex < 15) {
					switch (speAttDir) {
					case 0:		//上
						DrawButtom(x + 25, y - 10, 499, 3);
						break;
					case 1:		//下
						DrawButtom(x + 25, y - 10, 499, 1);
						break;
					case 2:		//左
						DrawButtom(x + 25, y - 10, 499, 2);
						break;
					case 3:		//右
						DrawButtom(x + 25, y - 10, 499, 0);
						break;
					}
					speAttIndex++;
					// This break leaves only the inner switch, so the reset below is skipped while
					// the prompt is still shown.
					break;
				}
				speAttIndex = 0;
				index = 0;
				Fsetst(FSTOP);
				break;
			default:
				Motion[0] = 2;
				gunIndex = 0;
				GS_getCurindex();
				if (speAttIndex >= 15 && !isHoldSpAtt) {
					speAttIndex = 0;
					index = 0;
					Fsetst(FGUNSTOP);
					break;
				}
				switch (speAttDir) {
				case 0:		//上
					DrawButtom(x + 25, y - 10, 499, 3);
					break;
				case 1:		//下
					DrawButtom(x + 25, y - 10, 499, 1);
					break;
				case 2:		//左
					DrawButtom(x + 25, y - 10, 499, 2);
					break;
				case 3:		//右
					DrawButtom(x + 25, y - 10, 499, 0);
					break;
				}
				speAttIndex++;
				break;
			}
			break;		
		case FFALL:
				//进行下落，计算Y轴的速度值
			flyY += (flyY2 * flyY2 - flyY2 * 4);
			// Same arc as the truck's FFALL. On landing, Fsetst_S applies FSTOP immediately.
			if(flyY >= 0) {
				flyY = 0;
				flyY2 = 0;
				//落地
				canvas.map.SetShake(4, 2);
				index = 0;
				isS3 = false;
				Fsetst_S(FSTOP);
			} else
				flyY2++;
			Motion[0] = 0;
			
			GS_getCurindex();
			DrawShadow();
			break;
		}
	}



 



 
    /**
     * Reads held direction keys each tick for the walking forms: arrow codes -1 to -4, or 50, 56,
     * 52 and 54, the ASCII codes of the digits 2, 8, 4 and 6. Only the first held direction,
     * checked in the order up, down, left, right, counts. A dash (FRUSH) ignores held keys, so it
     * keeps its own speed.
     */
    public void DealPreKey() {
        if (!canvas.engine.Canpress || !canvas.engine.userCtrl || this.hp <= 0 || this.status == FRUSH) {
            return;
        }
 
        if (canvas.IsPressed(-1) || canvas.IsPressed(50)) {
            if (isRoleCanCtrl() != false) {
                if (gunId == -1) {
                    Fsetst(FMOVE);
                }else{
                    Fsetst(FGUNMOVE);
                }
                this.speedY = -this.step;
            }
        } else if (canvas.IsPressed(-2) || canvas.IsPressed(56)) {
            if (isRoleCanCtrl() != false) {
                if (gunId == -1) {
                    Fsetst(FMOVE);
                }else{
                    Fsetst(FGUNMOVE);
                }
                this.speedY = this.step;
            }
        } else if (canvas.IsPressed(-3) || canvas.IsPressed(52)) {
            if (isRoleCanCtrl() != false) {
                Fsetdir(2);
                if (gunId == -1) {
                    Fsetst(FMOVE);
                }else{
                    Fsetst(FGUNMOVE);
                }
                this.speedX = -this.step;
            }
        } else if (canvas.IsPressed(-4) || canvas.IsPressed(54)) {
            if (isRoleCanCtrl() != false) {
                Fsetdir(0);
                if (gunId == -1) {
                    Fsetst(FMOVE);
                }else{
                    Fsetst(FGUNMOVE);
                }
               this.speedX = this.step;
            }
        }
    }

        public void DrawShadow() {
        
        // The main role's shadow is a filled ellipse w wide and 10 high around y - 5. Other ids
        // draw a shadow object at shy with width shw.
        if(id == R_DAHUANGFENG)
        {
            Tools.addARC((byte)0x02, this.sx, this.y - 5, this.w, 10, 0, 360, true, 0x14, 0x212121, this.y - 3);
        }
        else
        {
            Tools.addObject(sx, shy,shw, y - 3);
        }
       
    }


    /**
     * Draws a flashing key prompt at (x, y). On even gameTime ticks it draws the raised background
     * and, 15 pixels higher, the glyph from keyButtom_up; on odd ticks the pressed background and
     * the glyph from keyButtom_down, 12 pixels higher. key picks the glyph row.
     */
    public void DrawButtom(int x, int y, int lev, int key)
    {
        if(GCanvas.gameTime%2 == 0)
        {
            Tools.addObject(117, x, y, 0, 24, 42, 26, 33, 0, lev);
            Tools.addObject(118, x, y-15, keyButtom_up[key][0], keyButtom_up[key][1], keyButtom_up[key][2], keyButtom_up[key][3], 33, 0, lev);
        }else
        {
            Tools.addObject(117, x, y, 0, 0, 42, 23, 33, 0, lev);
            Tools.addObject(118, x, y-12, keyButtom_down[key][0], keyButtom_down[key][1], keyButtom_down[key][2], keyButtom_down[key][3], 33, 0, lev);
        }
    }

    /**
     * Idle animation for an NPC, chosen by type rather than by status. It does not call SetMirror;
     * it sets trans from dir itself, with opposite results for the two types.
     */
    public void Npc_move()
	{
		int i,j;
		for(i = 0; i < 55; i++)
			Motion[i] = 0;
        
		for(i = 0; i < 2; i++)
			for(j = 0; j < 55; j++)
				addXY[i][j] = 0;
		
		switch(type)
		{
            case 0:
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;
                GS_getCurindex();
                trans = (dir == 0 ? 0 : 1);
                index++;
                if(index >= MotionLen) index = 0;
                break;

            case 1:
                Motion[0] = 2;			
                Motion[1] = 2;
                Motion[2] = 3;
                Motion[3] = 3;
                MotionLen = 4;	
                GS_getCurindex();
                trans = (dir == 0 ? 1 : 0);
                index++;
                if(index >= MotionLen) index = 0;
                break;
		}
	}
    


    
    /**
     * One tick of the main role's car form. It uses no frame tables except during death. FMOVE and
     * FSTOP put the drawing origin 16 pixels left of x, FSPEMOVE and FSPERUSH scroll with the
     * stage while keeping the car near CarX, and the FBIAN cases land or leave the form.
     */
    public void GSCar_move()
	{
    	ChangeStatus();
    	SetMirror();
    	GetDistance();
		Curindex = 0;
 
        switch(status)
    	{
            // FMOVE falls through into FSTOP after moving, so both set the same origin.
            case FMOVE:
                x += disX;
                y += disY;
                // falls through
            case FSTOP:
                sx = x - 16;
                sy = y;
                break;
            
            // Death stops the stage scroll by setting SpeMoveSpeed to 0, blinks for six ticks,
            // adds an effect on the last one and then asks for R_BROKEN.
            case FDEAD:
                SpeMoveSpeed = 0;
                Motion[0] = -1;
                Motion[1] = 0;
                Motion[2] = -1;
                Motion[3] = 0;
                Motion[4] = -1;
                Motion[5] = 0;
                MotionLen = 6;
                
                Curindex = Motion[index];
                if(index == 5){
                    canvas.effect.AddEffect(51, this.sx + 60 + Tools.setOffX, this.sy - 25, this.y + 2, 0, 0);
                }

                index++;
                if(index >= MotionLen)
                {
                    index = 0;
                    Fsetid(R_BROKEN);
                }
                break;
                
            case FBIAN1:
                 	
                // FBIAN1 is the landing after GS_move's FBIAN1 asks for this form. It uses the
                // same fall arc as FFALL and draws the shadow under the falling car.
                flyY += flyY2*flyY2 - flyY2*4;
                if(flyY >= 0)
                {
                    flyY = 0;
                    flyY2 = 0;
                    canvas.map.SetShake(4, 2);
                    index = 0;
                    isS3 = false;
                    Fsetst_S(FSTOP);
                }
                else
                    flyY2++;
                Motion[0] = 0;
                addXY[0][0] = -16;
                GS_getCurindex();
                DrawShadow();
                break;
                 
            // Leaving the car: effects are added, a fall from flyY -320 starts with isS3 set, and
            // the role asks to return to R_DAHUANGFENG. The status stays FBIAN2, which GS_move
            // lands.
            case FBIAN2:
                
                Motion[0] = 0;
                addXY[0][0] = -16;
                GS_getCurindex();
                canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                canvas.effect.AddEffect(56, sx + w/2, y, y + 10, 0, 0) ;
                index = 0;
                flyY2 = 0;
                flyY = -320;
                isS3 = true;
                Fsetid(R_DAHUANGFENG);
                break;
	 
            case FSPEMOVE:
                // Worked example: with CarX 500 and SpeMoveSpeed 12, CarX becomes 512, and x moves
                // by 12 plus the player's own speed, then is kept between 488 and 584. The player
                // steers within a 96-pixel window that travels with the stage.
                CarX += SpeMoveSpeed;
                x += SpeMoveSpeed;
                x += disX; 		
                x = Math.max(CarX - 24, x);
                x = Math.min(CarX + 72, x);
                y += disY;
                y = Math.max(Map.mapH - 130, y);
                y = Math.min(Map.mapH, y);
                sx = x - 16;
                sy = y;

		break;	
            case FSPERUSH:
		CarX += SpeMoveSpeed;
		x += SpeMoveSpeed; 	
		x += disX; 		
		x = Math.max(CarX - 24, x);
		x = Math.min(CarX + 72, x);
		y += disY; 		
		y = Math.max(Map.mapH - 130, y);
		y = Math.min(Map.mapH, y);
		sx = x - 16;
		sy = y;
			
		// With speRushTime 50 from GS_ctrl, the rush lasts 50 ticks at SpeMoveSpeed 24 and then
		// continues as FSPEMOVE at 12.
		if(-- speRushTime <= 0)
		{
			Fsetst(FSPEMOVE);
			speRushTime = 0;
			SpeMoveSpeed = 12;
		}
		canvas.map.SetShake(1, 1);    
		break;	
        }
    }
    
    
    /**
     * One tick of the tank form: stand, move, free move, a muzzle shot, a four-shell barrage,
     * hurt, death, and FBIAN2, which starts turning back into the walker through R_WEIZTBIAN. The
     * tank is drawn 25 pixels left of x when facing left and 18 when facing right.
     */
    public void WeiztT_move()
    {
	int i,j;
	for(i = 0; i < 55; i++)
		Motion[i] = 0;

	for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			addXY[i][j] = 0;		
    
    for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			Action[i][j] = 0;
    
    ChangeStatus();
    SetMirror();
    GetDistance();
    switch(status)
    {
        // Standing has one frame and does not advance index.
        case FSTOP:
            Motion[0] = 0;
            if(trans == 0)
                addXY[0][0] = -25;
            else					
                addXY[0][0] = -18;
            GS_getCurindex();
            break;
            
        case FMOVE:             
            Motion[0] = 1;
            Motion[1] = 2;
            Motion[2] = 0;	
            Motion[3] = 2;	
            MotionLen = 4;		
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -25;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -18;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                
            }
            RoleMove(disX, disY);					
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;				
            }				
            break;			 
            
        case FSMOVE: 
            Motion[0] = 1;
            Motion[1] = 2;
            Motion[2] = 0;	
            Motion[3] = 2;	
            MotionLen = 4;		
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -25;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -18;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
            }
            x += disX;        
            y += disY;        
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;			
            }
            break;
			
        case FATTACK:
            Motion[0] = 3;
            Motion[1] = 4;
            Motion[2] = 5;
            Motion[3] = 6;
            Motion[4] = 8;	
            Motion[5] = 8;
            Motion[6] = 8;	
            Motion[7] = 8;
            MotionLen = 8;	
            if(trans == 0)
            {
                addXY[0][0] = -26;
                addXY[0][1] = -25;
                addXY[0][2] = -24;
                addXY[0][3] = -25;
                addXY[0][4] = -25;
                addXY[0][5] = -25;
                addXY[0][6] = -25;
                addXY[0][7] = -25;
            }
            else
            {
                addXY[0][0] = -14;
                addXY[0][1] = -16;
                addXY[0][2] = -16;
                addXY[0][3] = -15;
                addXY[0][4] = -18;
                addXY[0][5] = -18;
                addXY[0][6] = -18;
                addXY[0][7] = -18;
                
            }
            
            // The effect on frame 0 and the shell on frame 2 are placed from x and y, so they do
            // not depend on the GS_getCurindex call below.
            if(index == 0 )
            {
                canvas.effect.AddEffect(23, x + (trans == 0 ? -12 : 70), y - 39, y + 2, 0, trans);
            }
            else if(index == 2) 
            {
                canvas.effect.AddShot(54, x + (trans == 0 ? -47 : 93), y - 35, trans == 0 ? -12 : 12, 0, 0, GetAttack(), 0, y + 4, trans);
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;
               Fsetst(FSTOP);
            }		
			
            break;			 
		 
        case FATTACK1:
            Motion[0] = 0;
            Motion[1] = 7;
            Motion[2] = 0;
            Motion[3] = 0;
            Motion[4] = 8;	
            Motion[5] = 0;
            Motion[6] = 0;
            Motion[7] = 0;
            Motion[8] = 0;  
            Motion[9] = 0;
            Motion[10] = 0;
            Motion[11] = 0;
            Motion[12] = 0;  
            MotionLen = 13;	
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -24;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                addXY[0][4] = -24;
                addXY[0][5] = -25;
                addXY[0][6] = -25;
                addXY[0][7] = -24;
                addXY[0][8] = -25;
                addXY[0][9] = -25;
                addXY[0][10] = -24;
                addXY[0][11] = -25;
                addXY[0][12] = -25;
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -19;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                addXY[0][4] = -19;
                addXY[0][5] = -18;
                addXY[0][6] = -18;
                addXY[0][7] = -19;
                addXY[0][8] = -18;
                addXY[0][9] = -18;
                addXY[0][10] = -19;
                addXY[0][11] = -18;
                addXY[0][12] = -18;
                
            }
            
            // Shells leave on frames 1, 4, 7 and 10 from two launch heights at two speeds. Only
            // the first two add a muzzle effect.
            switch(index)
            {
                case 1:
                        if(trans == 0)
                        {
                            canvas.effect.AddEffect(24, x + 40, y - 30, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 13, y - 45, -18, 5, 0, GetAttack(), trans, y + 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddEffect(24, x + 18, y - 30, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 45, y - 45, 18, 5, 0, GetAttack(), trans, y + 2, 0);
                        }
                        break;

                case 4:
                        if(trans == 0)
                        {				
                            canvas.effect.AddEffect(24, x + 29, y - 26, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 6, y - 37, -13, 5, 0, GetAttack(), trans, y + 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddEffect(24, x + 29, y - 26, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 52, y - 37, 13, 5, 0, GetAttack(), trans, y + 2, 0);
                       }
                       break;
                    case 7:
                        if(trans == 0)
                        {	
                            canvas.effect.AddShot(55, x + 27, y - 50, -18, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddShot(55, x + 31, y - 50, 18, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        break;

                    case 10:
                        if(trans == 0)
                        {	
                            canvas.effect.AddShot(55, x + 10, y - 50, -13, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddShot(55, x + 48, y - 50, 13, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        break;		
            }
			
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;
               Fsetst(FSTOP);
			
            }			
            break;
		 
        case FINJ: 
            Motion[0] = 0;
            Motion[1] = 0;
            Motion[2] = 0;
            Motion[3] = 0;
            Motion[4] = 0;	
            Motion[5] = 0;
            MotionLen = 6;	
            if(trans == 0)
            {
                addXY[0][0] = -15;
                addXY[0][1] = -13;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                addXY[0][4] = -25;
                addXY[0][5] = -25;
                
            }
            else
            {
                addXY[0][0] = -28;
                addXY[0][1] = -30;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                addXY[0][4] = -18;
                addXY[0][5] = -18;
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;
               Fsetst(FSTOP);	
            }		
            break;			 
			
        case FDEAD:
            Motion[0] = -1;
            Motion[1] = 0;
            Motion[2] = -1;
            Motion[3] = 0;
            Motion[4] = -1;	
            Motion[5] = 0;
            MotionLen = 6;	
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -25;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                addXY[0][4] = -25;
                addXY[0][5] = -25;
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -18;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                addXY[0][4] = -18;
                addXY[0][5] = -18;
                
				}
				GS_getCurindex();				
            if(index == 5)
            {
                canvas.effect.AddEffect(51, this.sx + w/2, this.sy - 25, this.y + 2, 0 , 0);
            }
            index ++;
            if(index >= MotionLen)
            {
                index = 0;
                Fsetid(R_BROKEN);
            }
            break;
		 	
    // Tank to walker: the id request is made on the first tick, and index is reset so the
    // transform animation starts at frame 0.
    case FBIAN2:
        Fsetid(R_WEIZTBIAN);
        index = 0;
        break;

    default:break;
   }				
}

    
    /**
     * Transform animation between walker and tank. FBIAN1 plays frames 0, 1, 2 and asks for
     * R_WEIZTTANK in FSTOP. FBIAN2 plays them backwards and asks for R_WEIZT still in FBIAN2,
     * which Weizt_move turns into FSTOP after one frame. The full chain is walker FBIAN1, then
     * R_WEIZTBIAN FBIAN1, then tank; and back, tank FBIAN2, R_WEIZTBIAN FBIAN2, walker FBIAN2,
     * walker FSTOP.
     */
    public void WeiztB_move()
	{
	int i,j;
	for(i = 0; i < 55; i++)
		Motion[i] = 0;

	for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			addXY[i][j] = 0;		
    
    for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			Action[i][j] = 0;
    
    ChangeStatus();
    SetMirror();
    GetDistance();
    switch(status)
    {
        case FBIAN1:
            Motion[0] = 0;
            Motion[1] = 1;
            Motion[2] = 2;
            MotionLen = 3;	
            if(trans == 0)
            {
                addXY[0][0] = -10;
                addXY[0][1] = -6;
                addXY[0][2] = -12;
            }
            else					
            {
                addXY[0][0] = -1;
                addXY[0][1] = 7;
                addXY[0][2] = 1;
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;				
               Fsetid(R_WEIZTTANK);	
               Fsetst(FSTOP);
            }	
            break;
		 	
        case FBIAN2:
            Motion[0] = 2;
            Motion[1] = 1;
            Motion[2] = 0;	 
            MotionLen = 3;	
            if(trans == 0)
            {
                addXY[0][0] = -12;
                addXY[0][1] = -6;
                addXY[0][2] = -10;						
            }
            else					
            {
                addXY[0][0] = 1;
                addXY[0][1] = 7;
                addXY[0][2] = -1;
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
                index = 0;				
                Fsetid(R_WEIZT);	
                Fsetst(FBIAN2);
            }	
            break;		 	
    }
}
 

 



    /** Weizt 动作逻辑处理 */
    public void Weizt_move() {
        // One tick of the walking purple enemy: stand, walk, hurt, a reach attack, a dash attack,
        // death and the two transform statuses.
        int i, j;
        // 清空动作帧与偏移表
        for (i = 0; i < 55; i++)
            Motion[i] = 0;
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.addXY[i][j] = 0;
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.Action[i][j] = 0;
        ChangeStatus();
        SetMirror();
        GetDistance();
        switch (status) {
            case FSTOP:
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                }
                break;
            case FMOVE:
                Motion[0] = 10;
                Motion[1] = 11;
                Motion[2] = 12;
                Motion[3] = 0;
                Motion[4] = 13;
                Motion[5] = 0;
                MotionLen = 6;
                if (trans == 1) {
                    addXY[0][0] = 0;
                    addXY[0][1] = -9;
                    addXY[0][2] = -6;
                    addXY[0][3] = 0;
                    addXY[0][4] = -9;
                    addXY[0][5] = 0;
                }
                RoleMove(disX, disY);
                GS_getCurindex();
                index++;
                if (index == MotionLen) {
                    index = 0;
                }
                break;
            case FINJ:
                Motion[0] = 2;
                Motion[1] = 2;
                Motion[2] = 2;
                Motion[3] = 2;
                Motion[4] = 2;
                Motion[5] = 2;
                MotionLen = 6;
                if (trans == 0) {
                    addXY[0][0] = 6;
                    addXY[0][1] = 17;
                    addXY[0][2] = 19;
                    addXY[0][3] = 19;
                    addXY[0][4] = 19;
                    addXY[0][5] = 19;
                } else {
                    addXY[0][0] = -7;
                    addXY[0][1] = -18;
                    addXY[0][2] = -20;
                    addXY[0][3] = -20;
                    addXY[0][4] = -20;
                    addXY[0][5] = -20;
                }
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;
            case FSKILL2:
                Motion[0] = 5;
                Motion[1] = 6;
                Motion[2] = 7;
                Motion[3] = 8;
                Motion[4] = 9;
                Motion[5] = 8;
                Motion[6] = 9;
                Motion[7] = 8;
                Motion[8] = 9;
                Motion[9] = 8;
                Motion[10] = 9;
                Motion[11] = 9;
                Motion[12] = 7;
                Motion[13] = 6;
                Motion[14] = 5;
                MotionLen = 19;
                if (trans == 0) {
                    addXY[0][0] = -2;
                    addXY[0][1] = -49;
                    addXY[0][2] = -63;
                    addXY[0][3] = -80;
                    addXY[0][4] = -78;
                    addXY[0][5] = -80;
                    addXY[0][6] = -78;
                    addXY[0][7] = -80;
                    addXY[0][8] = -78;
                    addXY[0][9] = -80;
                    addXY[0][10] = -78;
                    addXY[0][11] = -78;
                    addXY[0][12] = -63;
                    addXY[0][13] = -49;
                    addXY[0][14] = -2;
                } else {
                    addXY[0][0] = -4;
                    addXY[0][1] = -9;
                    addXY[0][2] = -9;
                    addXY[0][3] = -6;
                    addXY[0][4] = -6;
                    addXY[0][5] = -6;
                    addXY[0][6] = -6;
                    addXY[0][7] = -6;
                    addXY[0][8] = -6;
                    addXY[0][9] = -6;
                    addXY[0][10] = -6;
                    addXY[0][11] = -6;
                    addXY[0][12] = -9;
                    addXY[0][13] = -9;
                    addXY[0][14] = -4;
                }
                GS_getCurindex();
                // The reach attack adds its effect once, on frame 2.
                if (index == 2) {
                    canvas.effect.AddEffect(21, x, y, y + 2, 0, trans);
                }
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;
            // The dash. Frames 5 to 13 each move 20 pixels in the facing direction through
            // RoleMove, up to 180 pixels if nothing blocks. The sprite is drawn up to 44 pixels
            // higher, and shots come from its body on the middle frames.
            case FSKILL3:
                Motion[0] = 4;
                Motion[1] = 4;
                Motion[2] = 4;
                Motion[3] = 4;
                Motion[4] = 4;
                Motion[5] = 3;
                Motion[6] = 3;
                Motion[7] = 3;
                Motion[8] = 3;
                Motion[9] = 3;
                Motion[10] = 3;
                Motion[11] = 3;
                Motion[12] = 3;
                Motion[13] = 3;
                Motion[14] = 4;
                Motion[15] = 4;
                Motion[16] = 4;
                Motion[17] = 4;
                Motion[18] = 4;
                MotionLen = 19;
                if (trans == 0) {
                    addXY[0][0] = -7;
                    addXY[0][1] = -7;
                    addXY[0][2] = -8;
                    addXY[0][3] = -10;
                    addXY[0][4] = -10;
                    addXY[0][5] = -35;
                    addXY[0][6] = -35;
                    addXY[0][7] = -35;
                    addXY[0][8] = -35;
                    addXY[0][9] = -35;
                    addXY[0][10] = -35;
                    addXY[0][11] = -35;
                    addXY[0][12] = -35;
                    addXY[0][13] = -35;
                    addXY[0][14] = -10;
                    addXY[0][15] = -10;
                    addXY[0][16] = -8;
                    addXY[0][17] = -7;
                    addXY[0][18] = -7;
                } else {
                    addXY[0][0] = 5;
                    addXY[0][1] = 5;
                    addXY[0][2] = 6;
                    addXY[0][3] = 8;
                    addXY[0][4] = 8;
                    addXY[0][5] = -14;
                    addXY[0][6] = -14;
                    addXY[0][7] = -14;
                    addXY[0][8] = -14;
                    addXY[0][9] = -14;
                    addXY[0][10] = -14;
                    addXY[0][11] = -14;
                    addXY[0][12] = -14;
                    addXY[0][13] = -14;
                    addXY[0][14] = 8;
                    addXY[0][15] = 8;
                    addXY[0][16] = 6;
                    addXY[0][17] = 5;
                    addXY[0][18] = 5;
                }
                addXY[1][0] = 3;
                addXY[1][1] = -12;
                addXY[1][2] = -18;
                addXY[1][3] = -24;
                addXY[1][4] = -33;
                addXY[1][5] = -44;
                addXY[1][6] = -44;
                addXY[1][7] = -44;
                addXY[1][8] = -44;
                addXY[1][9] = -44;
                addXY[1][10] = -44;
                addXY[1][11] = -44;
                addXY[1][12] = -44;
                addXY[1][13] = -44;
                addXY[1][14] = -33;
                addXY[1][15] = -24;
                addXY[1][16] = -18;
                addXY[1][17] = -12;
                addXY[1][18] = 3;
                // RoleMove runs before GS_getCurindex, so the drawn position and the shots use the
                // moved x.
                if (index > 4 && index < 14) {
                    RoleMove(trans == 0 ? -20 : 20, 0);
                }
                GS_getCurindex();
                // 按当前帧绘制冲刺特效
                switch (index) {
                    // The opening and closing frames draw a plain jet flame, and the dash frames
                    // draw two streaks and two flames.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, (sx + (trans == 0 ? 45 : 15)), sy - 40, trans, y - 2);
                        break;
                    default:
                        DrawFrame_ex(56, canvas.data.effectClipData[37], (sx + (trans == 0 ? -22 : 78)),
                                sy - 33, 0, 36, trans, y - 2);
                        DrawFrame_ex(56, canvas.data.effectClipData[37], (sx + (trans == 0 ? 58 : -8)),
                                sy + 17, 0, 36, trans, y - 2);
                        canvas.effect.DrawRush1(GCanvas.gameTime % 2, (sx + (trans == 0 ? 54 : 53)), sy - 32,
                                trans, y - 2);
                        canvas.effect.DrawRush1(GCanvas.gameTime % 2, (sx + (trans == 0 ? 67 : 40)), sy - 27,
                                trans, y - 2);
                        break;
                }
                // 在指定帧发出攻击判定
                switch (index) {
                    // Odd dash frames add a shot above the body at x, and even frames one at
                    // ground level 50 pixels ahead.
                    case 5:
                    case 7:
                    case 9:
                    case 13:
                        canvas.effect.AddShot(5, x, y - 20, 0, y - 2, 0, GetAttack(), 0, 0, 1);
                        break;
                    case 6:
                    case 8:
                    case 10:
                    case 12:
                        canvas.effect.AddShot(5, x + 50, y, 0, y + 4, 0, GetAttack(), 0, 0, 1);
                        break;
                    default:
                        break;
                }
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    Fsetst(FSTOP);
                }
                break;
            case FDEAD:
                Motion[0] = 2;
                Motion[1] = 2;
                Motion[2] = 2;
                Motion[3] = 2;
                MotionLen = 4;
                if (trans == 0) {
                    addXY[0][0] = 6;
                    addXY[0][1] = 17;
                    addXY[0][2] = 19;
                    addXY[0][3] = 19;
                } else {
                    addXY[0][0] = -7;
                    addXY[0][1] = -18;
                    addXY[0][2] = -20;
                    addXY[0][3] = -20;
                }
                GS_getCurindex();
                // Frame 3 is the last of 4, so the effect appears once, just before the action
                // hands over to Fsetid(R_BROKEN).
                if (index == 3) {
                    canvas.effect.AddEffect(51, (sx + (w / 2)), sy - 64,
                            y + 2, 0, 0);
                }
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    // This action ends with Fsetid(R_BROKEN) rather than Fsetst, unlike the other
                    // one-shot actions here.
                    Fsetid(R_BROKEN);
                }
                break;
            case FBIAN1:
                Motion[0] = 4;
                if (trans == 0) {
                    addXY[0][0] = -3;
                } else {
                    addXY[0][0] = 1;
                }
                addXY[1][0] = 5;
                GS_getCurindex();
                // Single-frame status: the tables are set for frame 0, then Fsetid(R_WEIZTBIAN) is called
                // at once. index is reset so the next action starts at frame 0.
                Fsetid(R_WEIZTBIAN);
                index = 0;
                break;
            case FBIAN2:
                Motion[0] = 4;
                if (trans == 0) {
                    addXY[0][0] = -3;
                } else {
                    addXY[0][0] = 1;
                }
                addXY[1][0] = 5;
                GS_getCurindex();
                Fsetst(FSTOP);
                index = 0;
                break;
        }
    }

    /** HongzzF 动作逻辑处理 */
    public void HongzzF_move() {
        // One tick of the flying red form. Its frames are drawn 51 to 66 pixels left of x, and
        // flyY sets the flying height. FFPRE is the entry status left by the transform and hands
        // over to FSTOP after one frame.
        int i, j;
        // 清空动作帧与偏移表
        for (i = 0; i < 55; i++)
            Motion[i] = 0;
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.addXY[i][j] = 0;
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.Action[i][j] = 0;
        ChangeStatus();
        SetMirror();
        GetDistance();
        switch (status) {
            case FSTOP:
                Motion[0] = 1;
                Motion[1] = 2;
                MotionLen = 2;
                if (trans == 0) {
                    addXY[0][0] = -51;
                    addXY[0][1] = -51;
                } else {
                    addXY[0][0] = -59;
                    addXY[0][1] = -66;
                }
                // Standing switches flyY between -35 and -34, so the flyer bobs by one pixel.
                switch (index) {
                    case 0:
                        flyY = -35;
                        break;
                    case 1:
                        flyY = -34;
                        break;
                }
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                }
                break;
            case FMOVE:
                Motion[0] = 1;
                Motion[1] = 1;
                Motion[2] = 2;
                Motion[3] = 2;
                MotionLen = 4;
                if (trans == 0) {
                    addXY[0][0] = -51;
                    addXY[0][1] = -51;
                    addXY[0][2] = -51;
                    addXY[0][3] = -51;
                } else {
                    addXY[0][0] = -59;
                    addXY[0][1] = -59;
                    addXY[0][2] = -66;
                    addXY[0][3] = -66;
                }
                flyY = -35;
                // Flying moves without RoleMove, so no map or screen bounds apply, and IsHitProj
                // exempts this id from projectiles.
                x += disX;
                y += disY;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                }
                break;
            case FBIAN2:
                // No frames are set here. Fsetid(R_HONGZZBIAN) is called and index restarts at 0.
                Fsetid(R_HONGZZBIAN);
                index = 0;
                break;
            case FFSMOVE:
                Motion[0] = 1;
                Motion[1] = 1;
                Motion[2] = 2;
                Motion[3] = 2;
                MotionLen = 4;
                if (trans == 0) {
                    addXY[0][0] = -51;
                    addXY[0][1] = -51;
                    addXY[0][2] = -51;
                    addXY[0][3] = -51;
                } else {
                    addXY[0][0] = -59;
                    addXY[0][1] = -59;
                    addXY[0][2] = -66;
                    addXY[0][3] = -66;
                }
                x += disX;
                y += disY;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                }
                break;
            case FFSSTOP:
                Motion[0] = 1;
                Motion[1] = 2;
                MotionLen = 2;
                if (trans == 0) {
                    addXY[0][0] = -51;
                    addXY[0][1] = -51;
                } else {
                    addXY[0][0] = -59;
                    addXY[0][1] = -66;
                }
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                }
                break;
            case FFPRE:
                Motion[0] = 0;
                if (trans == 0) {
                    addXY[0][0] = -51;
                } else {
                    addXY[0][0] = -37;
                }
                flyY = -34;
                GS_getCurindex();
                Fsetst(FSTOP);
                break;
        }
    }

    /** HongzzB 动作逻辑处理 */
    public void HongzzB_move() {
        // Transform animation of the red form. FBIAN1 rises through frames 0 to 2 and asks for the
        // flying form in FFPRE. FBIAN2 comes down through frames 2 to 0, sets flyY back to 0 and
        // asks for the ground form in FBIAN2.
        int i, j;
        // 清空动作帧与偏移表
        for (i = 0; i < 55; i++)
            Motion[i] = 0;
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.addXY[i][j] = 0;
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.Action[i][j] = 0;
        ChangeStatus();
        SetMirror();
        GetDistance();
        switch (status) {
            case FBIAN1:
                Motion[0] = 0;
                Motion[1] = 1;
                Motion[2] = 2;
                MotionLen = 3;
                if (trans == 0) {
                    addXY[0][0] = -19;
                    addXY[0][1] = -26;
                    addXY[0][2] = -38;
                } else {
                    addXY[0][0] = -4;
                    addXY[0][1] = -16;
                    addXY[0][2] = -25;
                }
                addXY[1][0] = -24;
                addXY[1][1] = -46;
                addXY[1][2] = -49;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    // After the 3rd frame, status is set to 27 before Fsetid(R_HONGZZFLY) is called.
                    Fsetst(FFPRE);
                    Fsetid(R_HONGZZFLY);
                }
                break;
            case FBIAN2:
                Motion[0] = 2;
                Motion[1] = 1;
                Motion[2] = 0;
                MotionLen = 5;
                if (trans == 0) {
                    addXY[0][0] = -38;
                    addXY[0][1] = -26;
                    addXY[0][2] = -19;
                } else {
                    addXY[0][0] = -25;
                    addXY[0][1] = -16;
                    addXY[0][2] = -4;
                }
                flyY = 0;
                addXY[1][0] = -49;
                addXY[1][1] = -46;
                addXY[1][2] = -24;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    // After 5 frames, status is set to 24 before Fsetid(R_HONGZZ) is called.
                    Fsetst(FBIAN2);
                    Fsetid(R_HONGZZ);
                }
                break;
        }
    }



    /**
     * One tick of the ground red form: stand, move with a jet flame, hurt, a fourteen-frame
     * volley, a cannon attack at four angles, death and the transform statuses.
     */
    public void Hongzz_move() {
		for (int i = 0; i < 55; i++) {
			Motion[i] = 0;
		}
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 55; j++) {
				// addXY and Action are cleared together in one loop.
				addXY[i][j] = Action[i][j] = 0;
			}
		}
		ChangeStatus();
		SetMirror();
		GetDistance();

		switch (status) {
		case FSTOP:
			int t=0;
			Motion[t++]=0;
			Motion[t++]=0;
			Motion[t++]=1;
			Motion[t++]=1;
			MotionLen = 4;

			GS_getCurindex();
			if (++index >= MotionLen) {
				index = 0;
			}
			break;

		case FMOVE:
			int qq=0;
			Motion[qq++]=4;
			Motion[qq++]=4;
			Motion[qq++]=4;
			Motion[qq++]=4;
			// MotionLen is taken from the fill counter, so it always matches the number of frames
			// written.
			MotionLen = qq;
			
			int q=0;
			addXY[1][q++]=-7;
			addXY[1][q++]=-7;
			addXY[1][q++]=-8;
			addXY[1][q++]=-8;
			// The move bobs the drawing by one pixel and draws the jet flame from the new
			// position.
			RoleMove(disX, disY);
			GS_getCurindex();
            canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 49
						: 10), sy - 48, trans, y - 2);
			if (++index >= MotionLen) {
				index = 0;
			}
			break;
		case FINJ:
			int qqq=0;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			MotionLen = qqq;

			int qq2=0;
			if (trans == 0) {
			addXY[0][qq2++]=1;
			addXY[0][qq2++]=12;
			addXY[0][qq2++]=14;
			addXY[0][qq2++]=14;
			addXY[0][qq2++]=14;
			addXY[0][qq2++]=14;
			} else {
			int qq3=0;
			addXY[0][qq3++]=2;
			addXY[0][qq3++]=-9;
			addXY[0][qq3++]=-11;
			addXY[0][qq3++]=-11;
			addXY[0][qq3++]=-11;
			addXY[0][qq3++]=-11;
			}
			GS_getCurindex();
			// Hurt also brings the sprite down to the ground by setting flyY to 0.
			flyY = 0;
			if (++index >= MotionLen) {
				index = 0;
				Fsetst(FSTOP);
			}
			break;
		case FSKILL2:
			int mm=0;
			Motion[mm++]=3;
			Motion[mm++]=5;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=5;
			Motion[mm++]=3;
			MotionLen = mm;

			// the effects are drawn at the position of the previous frame
			switch (index) {
			// Each even frame from 2 to 10 adds two shells at GetAttack() / 8, ten shells in all.
			// The odd frames only draw the fading muzzle flash.
			case 2:
			case 4:
			case 6:
			case 8:
			case 10:
				if (trans == 0) {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 18,
							y - 45,
							5,
							false,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 4,
							y - 41,
							5,
							false,
							y+2);
					canvas.effect.AddShot(19, x - 28, y - 43, -17, 9,
							y - 10, GetAttack() / 8, trans, y-2, 0);
					canvas.effect.AddShot(19, x - 13, y - 37, -17, 9, y,
							GetAttack() / 8, trans, y+2, 0);
				} else {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 60,
							y - 45,
							5,
							true,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 47,
							y - 41,
							5,
							true,
							y+2);
					canvas.effect.AddShot(19, x + 73, y - 43, 17, 9,
							y - 10, GetAttack() / 8, trans, y-2, 0);
					canvas.effect.AddShot(19, x + 59, y - 37, 17, 9, y,
							GetAttack() / 8, trans, y+2, 0);
				}

				break;
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
				if (trans == 0) {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 17,
							y - 47,
							4,
							false,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 7,
							y - 41,
							4,
							false,
							y+2);
				} else {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 57,
							y - 47,
							4,
							true,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 47,
							y - 41,
							4,
							true,
							y+2);

				}
				break;
			}

			int qqqq=0;
			if (trans == 0) {
			addXY[0][qqqq++]=-6;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-6;
			} else {
			  int qqq3=0;
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;
			}
			GS_getCurindex();
			if (++index >= MotionLen) {
				index = 0;
				Fsetst(FSTOP);
			}
			break;
		case FSKILL3:
			int mmm=0;
			Motion[mmm++]=3;
			Motion[mmm++]=8;
			Motion[mmm++]=8;
			Motion[mmm++]=8;
			Motion[mmm++]=9;
			Motion[mmm++]=9;
			Motion[mmm++]=10;
			Motion[mmm++]=10;
			Motion[mmm++]=10;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=9;
			Motion[mmm++]=9;
			Motion[mmm++]=3;
			Motion[mmm++]=3;
			MotionLen = 26;
		
			if (trans == 0) {
				 int qqqq4=0;
						addXY[0][qqqq4++]=-1;
						addXY[0][qqqq4++]=7;
						addXY[0][qqqq4++]=6;
						addXY[0][qqqq4++]=6;
						addXY[0][qqqq4++]=-27;
						addXY[0][qqqq4++]=-27;
						addXY[0][qqqq4++]=-24;
						addXY[0][qqqq4++]=-24;
						addXY[0][qqqq4++]=-24;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-26;
						addXY[0][qqqq4++]=-26;
						addXY[0][qqqq4++]=-5;
						addXY[0][qqqq4++]=-5;
			} else {
				 int qqqq4=0;
						addXY[0][qqqq4++]=4;
						addXY[0][qqqq4++]=3;
						addXY[0][qqqq4++]=4;
						addXY[0][qqqq4++]=4;
						addXY[0][qqqq4++]=-6;
						addXY[0][qqqq4++]=-6;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=8;
						addXY[0][qqqq4++]=8;
			}

			GS_getCurindex();
			// Shells are added on frames 2, 5, 8 and 10 at rising angles, each one a frame after
			// its flash.
			switch (index) {
			case 1:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -14 : 37),
						y - 27,
						10,
						trans != 0,
						y+2);
				break;
			case 2:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 5, y - 30, -18, 6, 0, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 64, y - 30, 18, 6, 0, GetAttack(),
							trans, y+2, 0);
				}
				break;
			case 4:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -60 : 79),
						y - 25,
						11,
						trans != 0,
						y+2);
				break;
			case 5:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 49, y - 31, -14, 0, 1, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 107, y - 31, 14, 0, 1, GetAttack(),
							trans, y+2, 0);
				}
				break;
			case 6:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -53 : 74),
						y - 36,
						12,
						trans != 0,
						y+2);
				break;
			case 8:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 49, y - 45, -15, -4, 2, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 108, y - 45, 15, -4, 2,
							GetAttack(),
							trans, y+2, 0);
				}
				break;
			case 9:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -38 : 72),
						y - 42,
						13,
						trans != 0,
						y+2);
				break;
			case 10:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 42, y - 60, -16, -8, 3, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 101, y - 60, 16, -8, 3, GetAttack(),
							trans, y+2, 0);
				}
				break;
			}
			if (++index >= MotionLen) {
				index = 0;
				Fsetst(FSTOP);
			}
			break;
		case FDEAD:
			int m4=0;
			Motion[m4++]=2;
			Motion[m4++]=2;
			Motion[m4++]=2;
			Motion[m4++]=2;
			MotionLen = m4;

			int qqqq5=0;
			if (trans == 0) {
				addXY[0][qqqq5++]=1;
				addXY[0][qqqq5++]=12;
				addXY[0][qqqq5++]=14;
				addXY[0][qqqq5++]=14;
			} else {
				
				addXY[0][qqqq5++]=2;
				addXY[0][qqqq5++]=-9;
				addXY[0][qqqq5++]=-11;
				addXY[0][qqqq5++]=-11;
				
			}
			GS_getCurindex();
			// The effect comes on the last of the four death frames.
			if(index==3)
			 canvas.effect.AddEffect(51, sx+w/2, sy-64, y+2, 0, 0);
			// Unlike statuses 9, 13 and 14, this one ends through Fsetid(R_BROKEN), not Fsetst(FSTOP).
			if (++index >= MotionLen) {
				index = 0;
				Fsetid(R_BROKEN);
			}
			break;
		case FBIAN1: 
			int ch4=0;
			Motion[ch4++]=3;
			if(trans==0){
                         addXY[0][0]=-5;
		        }else{ 
	                 addXY[0][0]=8;
                }
			GS_getCurindex();
			// Status 23 hands off through Fsetid(R_HONGZZBIAN) on its first tick.
			Fsetid(R_HONGZZBIAN);
			index = 0;
			break;
		case FBIAN2:
                 int ch3=0;
			     Motion[ch3++]=3;
			if(trans==0){
                 addXY[0][0]=-5;
		      }else{
	             addXY[0][0]=8;
		      }
			GS_getCurindex();
			Fsetst(FSTOP);
			index = 0;
			break;
		}
	}

	/**
	 * Plays the fall after death, the common end of every death animation. It does not call
	 * ChangeStatus; the twelve frames always play, with offsets chosen by Lastid, the form that
	 * died. Enemies end hidden on their last frame. The player forms end on the red screen
	 * followed by the revive prompt or another game state.
	 */
	public void Broken_move()//腾空摔
	{
	    	int i;
		for(i = 0; i < 55; i++)
			Motion[i] = 0;
		for(i = 0; i < 2; i++)
			for(int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for(i = 0; i < 2; i++)
			for(int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;

		SetMirror();
		// Frames 0 to 4 tumble, then frame 4 blinks with blanks for the last six.
		Motion[0] = 0;
		Motion[1] = 0;
		Motion[2] = 1;
		Motion[3] = 2;
		Motion[4] = 3;
		Motion[5] = 4;
		Motion[6] = -1;
		Motion[7] = 4;
		Motion[8] = -1;
		Motion[9] = 4;
		Motion[10] = -1;
		Motion[11] = 4;
		MotionLen = 12;
		addXY[1][0] = 4;
		addXY[1][1] = 4;
		addXY[1][2] = 4;
		addXY[1][3] = 4;
		addXY[1][4] = 4;
		addXY[1][5] = 4;
		addXY[1][6] = 4;
		addXY[1][7] = 4;
		addXY[1][8] = 4;
		addXY[1][9] = 4;
		addXY[1][10] = 4;
		addXY[1][11] = 4;
		// default is written first in this switch, but it still runs only for ids not listed
		// below.
		switch(Lastid)
		{
		default:
			break;

		case R_DAHUANGFENG:
		case R_DHFCAR:
			if(trans == 0)
			{
				addXY[0][0] = 3;
				addXY[0][1] = 3;
				addXY[0][2] = 0;
				addXY[0][3] = -5;
				addXY[0][4] = -11;
				addXY[0][5] = -11;
				addXY[0][6] = -11;
				addXY[0][7] = -11;
				addXY[0][8] = -11;
				addXY[0][9] = -11;
				addXY[0][10] = -11;
				addXY[0][11] = -11;
			} else
			{
				addXY[0][0] = -6;
				addXY[0][1] = -6;
				addXY[0][2] = -14;
				addXY[0][3] = -8;
				addXY[0][4] = -7;
				addXY[0][5] = -8;
				addXY[0][6] = -8;
				addXY[0][7] = -8;
				addXY[0][8] = -8;
				addXY[0][9] = -8;
				addXY[0][10] = -8;
				addXY[0][11] = -8;
			}
			GS_getCurindex();
			// The else belongs to the inner if, so the revive prompt and the state change run only
			// once the last frame has played. index is put back to MotionLen - 1, so on each later
			// tick ++index reaches MotionLen again and the branch repeats: the red screen keeps
			// animating and the prompt or state change is issued every tick.
			if(++index == MotionLen)
				if(canvas.isReg)
				{
					index = MotionLen - 1;
					DrawRedScreen();
					canvas.isBuyInfo = false;
					canvas.SetBuyInfo("\u60A8\u4E0D\u5E78\u9635\u4EA1\uFF0C\u662F\u5426\u4FE1\u6625\u54E5\u590D\u6D3B\u7EE7\u7EED\u6218\u6597\uFF1F", 41);
				} else
				{
					index = MotionLen - 1;
					DrawRedScreen();
					GCanvas.setST((byte)21);
				}
			break;

		case R_XIEZI:
			if(trans == 0)
			{
				addXY[0][0] = 28;
				addXY[0][1] = 28;
				addXY[0][2] = 25;
				addXY[0][3] = 20;
				addXY[0][4] = 14;
				addXY[0][5] = 14;
				addXY[0][6] = 14;
				addXY[0][7] = 14;
				addXY[0][8] = 14;
				addXY[0][9] = 14;
				addXY[0][10] = 14;
				addXY[0][11] = 14;
			} else
			{
				addXY[0][0] = 3;
				addXY[0][1] = 3;
				addXY[0][2] = -5;
				addXY[0][3] = 1;
				addXY[0][4] = 2;
				addXY[0][5] = 2;
				addXY[0][6] = 2;
				addXY[0][7] = 2;
				addXY[0][8] = 2;
				addXY[0][9] = 2;
				addXY[0][10] = 2;
				addXY[0][11] = 2;
			}
			GS_getCurindex();
			// Enemy debris holds its last frame and hides, and visible 0 stops GS_paint from
			// drawing it.
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case R_REDROBOT:
			if(trans == 0)
			{
				addXY[0][0] = 7;
				addXY[0][1] = 7;
				addXY[0][2] = 4;
				addXY[0][3] = -1;
				addXY[0][4] = -7;
				addXY[0][5] = -7;
				addXY[0][6] = -7;
				addXY[0][7] = -7;
				addXY[0][8] = -7;
				addXY[0][9] = -7;
				addXY[0][10] = -7;
				addXY[0][11] = -7;
			} else
			{
				addXY[0][0] = -10;
				addXY[0][1] = -10;
				addXY[0][2] = -18;
				addXY[0][3] = -12;
				addXY[0][4] = -11;
				addXY[0][5] = -11;
				addXY[0][6] = -11;
				addXY[0][7] = -11;
				addXY[0][8] = -11;
				addXY[0][9] = -11;
				addXY[0][10] = -11;
				addXY[0][11] = -11;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case R_BLUEROBOT:
			if(trans == 0)
			{
				addXY[0][0] = 23;
				addXY[0][1] = 23;
				addXY[0][2] = 20;
				addXY[0][3] = 15;
				addXY[0][4] = 9;
				addXY[0][5] = 9;
				addXY[0][6] = 9;
				addXY[0][7] = 9;
				addXY[0][8] = 9;
				addXY[0][9] = 9;
				addXY[0][10] = 9;
				addXY[0][11] = 9;
			} else
			{
				addXY[0][0] = -13;
				addXY[0][1] = -13;
				addXY[0][2] = -21;
				addXY[0][3] = -15;
				addXY[0][4] = -14;
				addXY[0][5] = -14;
				addXY[0][6] = -14;
				addXY[0][7] = -14;
				addXY[0][8] = -14;
				addXY[0][9] = -14;
				addXY[0][10] = -14;
				addXY[0][11] = -14;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case R_DAKUAITOU:
			if(trans == 0)
			{
				addXY[0][0] = 18;
				addXY[0][1] = 18;
				addXY[0][2] = 15;
				addXY[0][3] = 10;
				addXY[0][4] = 4;
				addXY[0][5] = 4;
				addXY[0][6] = 4;
				addXY[0][7] = 4;
				addXY[0][8] = 4;
				addXY[0][9] = 4;
				addXY[0][10] = 4;
				addXY[0][11] = 4;
			} else
			{
				addXY[0][0] = -14;
				addXY[0][1] = -14;
				addXY[0][2] = -22;
				addXY[0][3] = -16;
				addXY[0][4] = -15;
				addXY[0][5] = -16;
				addXY[0][6] = -16;
				addXY[0][7] = -16;
				addXY[0][8] = -16;
				addXY[0][9] = -16;
				addXY[0][10] = -16;
				addXY[0][11] = -16;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case R_HONGZZ:
			if(trans == 0)
			{
				addXY[0][0] = 8;
				addXY[0][1] = 8;
				addXY[0][2] = 5;
				addXY[0][3] = 1;
				addXY[0][4] = -6;
				addXY[0][5] = -6;
				addXY[0][6] = -6;
				addXY[0][7] = -6;
				addXY[0][8] = -6;
				addXY[0][9] = -6;
				addXY[0][10] = -6;
				addXY[0][11] = -6;
			} else
			{
				addXY[0][0] = -3;
				addXY[0][1] = -3;
				addXY[0][2] = -11;
				addXY[0][3] = -5;
				addXY[0][4] = -4;
				addXY[0][5] = -5;
				addXY[0][6] = -5;
				addXY[0][7] = -5;
				addXY[0][8] = -5;
				addXY[0][9] = -5;
				addXY[0][10] = -5;
				addXY[0][11] = -5;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case R_QINGTZ:
			if(trans == 0)
			{
				addXY[0][0] = 12;
				addXY[0][1] = 12;
				addXY[0][2] = 9;
				addXY[0][3] = 4;
				addXY[0][4] = -2;
				addXY[0][5] = -2;
				addXY[0][6] = -2;
				addXY[0][7] = -2;
				addXY[0][8] = -2;
				addXY[0][9] = -2;
				addXY[0][10] = -2;
				addXY[0][11] = -2;
			} else
			{
				addXY[0][0] = -13;
				addXY[0][1] = -13;
				addXY[0][2] = -21;
				addXY[0][3] = -15;
				addXY[0][4] = -14;
				addXY[0][5] = -15;
				addXY[0][6] = -15;
				addXY[0][7] = -15;
				addXY[0][8] = -15;
				addXY[0][9] = -15;
				addXY[0][10] = -15;
				addXY[0][11] = -15;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
				if(canvas.isReg)
				{
					index = MotionLen - 1;
					DrawRedScreen();
					canvas.isBuyInfo = false;
					canvas.SetBuyInfo("\u60A8\u4E0D\u5E78\u9635\u4EA1\uFF0C\u662F\u5426\u4FE1\u6625\u54E5\u590D\u6D3B\u7EE7\u7EED\u6218\u6597\uFF1F", 41);
				} else
				{
					index = MotionLen - 1;
					DrawRedScreen();
					GCanvas.setST((byte)21);
				}
			break;

		case R_PAXINGRB:
			if(trans == 0)
			{
				addXY[0][0] = 9;
				addXY[0][1] = 9;
				addXY[0][2] = 6;
				addXY[0][3] = 1;
				addXY[0][4] = -5;
				addXY[0][5] = -5;
				addXY[0][6] = -5;
				addXY[0][7] = -5;
				addXY[0][8] = -5;
				addXY[0][9] = -5;
				addXY[0][10] = -5;
				addXY[0][11] = -5;
			} else
			{
				addXY[0][0] = -18;
				addXY[0][1] = -18;
				addXY[0][2] = -26;
				addXY[0][3] = -20;
				addXY[0][4] = -19;
				addXY[0][5] = -20;
				addXY[0][6] = -20;
				addXY[0][7] = -20;
				addXY[0][8] = -20;
				addXY[0][9] = -20;
				addXY[0][10] = -20;
				addXY[0][11] = -20;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case R_WEIZT:
		case R_WEIZTTANK:
			if(trans == 0)
			{
				addXY[0][0] = 15;
				addXY[0][1] = 15;
				addXY[0][2] = 12;
				addXY[0][3] = 7;
				addXY[0][4] = 1;
				addXY[0][5] = 1;
				addXY[0][6] = 1;
				addXY[0][7] = 1;
				addXY[0][8] = 1;
				addXY[0][9] = 1;
				addXY[0][10] = 1;
				addXY[0][11] = 1;
			} else
			{
				addXY[0][0] = -11;
				addXY[0][1] = -11;
				addXY[0][2] = -19;
				addXY[0][3] = -13;
				addXY[0][4] = -12;
				addXY[0][5] = -13;
				addXY[0][6] = -13;
				addXY[0][7] = -13;
				addXY[0][8] = -13;
				addXY[0][9] = -13;
				addXY[0][10] = -13;
				addXY[0][11] = -13;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case R_YSROBOT:
			if(trans == 0)
			{
				addXY[0][0] = 15;
				addXY[0][1] = 15;
				addXY[0][2] = 12;
				addXY[0][3] = 7;
				addXY[0][4] = 1;
				addXY[0][5] = 1;
				addXY[0][6] = 1;
				addXY[0][7] = 1;
				addXY[0][8] = 1;
				addXY[0][9] = 1;
				addXY[0][10] = 1;
				addXY[0][11] = 1;
			} else
			{
				addXY[0][0] = -20;
				addXY[0][1] = -20;
				addXY[0][2] = -28;
				addXY[0][3] = -22;
				addXY[0][4] = -21;
				addXY[0][5] = -22;
				addXY[0][6] = -22;
				addXY[0][7] = -22;
				addXY[0][8] = -22;
				addXY[0][9] = -22;
				addXY[0][10] = -22;
				addXY[0][11] = -22;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;
		}
	}
	
	/**
	 * Draws the death overlay, image 112 at the view offset on layer 501, and four bars that slide
	 * in from alternate sides on layer 502. The slide offset is 200 * (5 - DeadIndex) / 5, which
	 * is 160, 120, 80, 40 and then 0 pixels as DeadIndex goes from 1 to 5, where it stays.
	 * DeadIndex must start at 0 for the full slide.
	 */
	public void DrawRedScreen()
	{
		Tools.addObject(112, Tools.setOffX, Tools.setOffY, 20, (byte)0, 501);
		if(++DeadIndex >= 6)
			DeadIndex = 5;
		Tools.addObject(121, (Tools.setOffX + 120) - (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 26, 0, 0, 128, 6, 17, 0, 502);
		Tools.addObject(121, Tools.setOffX + 120 + (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 20, 0, 6, 128, 7, 17, 0, 502);
		Tools.addObject(121, (Tools.setOffX + 120) - (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 13, 0, 13, 128, 7, 17, 0, 502);
		Tools.addObject(121, Tools.setOffX + 120 + (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 6, 0, 20, 128, 6, 17, 0, 502);
	}
	
	/**
	 * One tick of the heavy robot: stand, walk, a thirteen-frame melee, a five-frame twin shot,
	 * death, hurt and a blink.
	 */
	public void DaKuaiTou_move()//大块头
	{
		for(int i = 0; i < 55; i++)
			Motion[i] = 0;
		for(int i = 0; i < 2; i++)
		{
			for(int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		}
		for(int i = 0; i < 2; i++)
		{
			for(int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;
		}
		ChangeStatus();
		SetMirror();
		GetDistance();
		switch(status)
		{
		case FSTOP:
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 2;
			Motion[3] = 2;
			MotionLen = 4;
			GS_getCurindex();
			if(++index >= MotionLen)
				index = 0;
			break;

		case FMOVE:
			Motion[0] = 3;
			Motion[1] = 2;
			Motion[2] = 4;
			Motion[3] = 5;
			Motion[4] = 4;
			Motion[5] = 2;
			MotionLen = 6;
			if(trans == 1)
			{
				addXY[0][0] = -15;
				addXY[0][1] = 0;
				addXY[0][2] = 3;
				addXY[0][3] = -8;
				addXY[0][4] = 3;
				addXY[0][5] = 0;
			}
			RoleMove(disX, disY);
			GS_getCurindex();
			if(++index >= MotionLen)
				index = 0;
			break;

		case FATTACK:
			Motion[0] = 11;
			Motion[1] = 12;
			Motion[2] = 13;
			Motion[3] = 1;
			Motion[4] = 1;
			Motion[5] = 6;
			Motion[6] = 7;
			Motion[7] = 8;
			Motion[8] = 9;
			Motion[9] = 10;
			Motion[10] = 8;
			Motion[11] = 7;
			Motion[12] = 6;
			MotionLen = 13;
			if(trans == 0)
			{
				addXY[0][0] = -62;
				addXY[0][1] = -58;
				addXY[0][2] = -35;
				addXY[0][3] = 0;
				addXY[0][4] = 0;
				addXY[0][5] = -20;
				addXY[0][6] = -37;
				addXY[0][7] = -47;
				addXY[0][8] = -65;
				addXY[0][9] = -64;
				addXY[0][10] = -47;
				addXY[0][11] = -35;
				addXY[0][12] = -19;
			} else
			{
				addXY[0][0] = -5;
				addXY[0][1] = -6;
				addXY[0][2] = -6;
				addXY[0][3] = 0;
				addXY[0][4] = 0;
				addXY[0][5] = -6;
				addXY[0][6] = -5;
				addXY[0][7] = -5;
				addXY[0][8] = -6;
				addXY[0][9] = -7;
				addXY[0][10] = -5;
				addXY[0][11] = -7;
				addXY[0][12] = -7;
			}
			// Only the two deepest melee frames are lowered, by 9 and 6 pixels.
			addXY[1][8] = 9;
			addXY[1][9] = 6;
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = 0;
				Fsetst(FSTOP);
			}
			break;

		case FATTACK1:
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = 0;
			MotionLen = 5;
			GS_getCurindex();
			// The twin shot fires two shells on frames 0 and 4 at GetAttack() / 4 each. It loops
			// until AI_dakuaitou ends the action at its last frame.
			if(trans == 0)
				switch(index)
				{
				case 0:
					canvas.effect.AddEffect(15, x + 34, y - 27, y + 2, 0, trans);
					canvas.effect.AddEffect(15, x + 18, y - 30, y - 2, 0, trans);
					canvas.effect.AddShot(15, x + 9, y - 36, -10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x - 8, y - 37, -10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;

				case 4:
					canvas.effect.AddShot(15, x + 9, y - 38, -10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x - 8, y - 39, -10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;
				}
			else
				switch(index)
				{
				case 0:
					canvas.effect.AddEffect(15, x + 24, y - 27, y + 2, 0, trans);
					canvas.effect.AddEffect(15, x + 40, y - 30, y - 2, 0, trans);
					canvas.effect.AddShot(15, x + 35, y - 36, 10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x + 52, y - 37, 10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;

				case 4:
					canvas.effect.AddShot(15, x + 35, y - 38, 10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x + 52, y - 39, 10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;
				}
			if(++index >= MotionLen)
				index = 0;
			break;

		case FDEAD:
			Motion[0] = 14;
			Motion[1] = 14;
			Motion[2] = 14;
			Motion[3] = 14;
			MotionLen = 4;
			if(trans == 0)
			{
				addXY[0][0] = 2;
				addXY[0][1] = 13;
				addXY[0][2] = 15;
				addXY[0][3] = 15;
			} else
			{
				addXY[0][0] = -7;
				addXY[0][1] = -18;
				addXY[0][2] = -20;
				addXY[0][3] = -20;
			}
			GS_getCurindex();
			if(index == 3)
				canvas.effect.AddEffect(51, sx + w / 2, sy - 67, y + 2, 0, 0);
			if(++index >= MotionLen)
			{
				index = 0;
				Fsetid(R_BROKEN);
			}
			break;

		case FINJ:
			Motion[0] = 14;
			Motion[1] = 14;
			Motion[2] = 14;
			Motion[3] = 14;
			Motion[4] = 14;
			Motion[5] = 14;
			MotionLen = 6;
			if(trans == 0)
			{
				addXY[0][0] = 2;
				addXY[0][1] = 13;
				addXY[0][2] = 15;
				addXY[0][3] = 15;
				addXY[0][4] = 15;
				addXY[0][5] = 15;
			} else
			{
				addXY[0][0] = -7;
				addXY[0][1] = -18;
				addXY[0][2] = -20;
				addXY[0][3] = -20;
				addXY[0][4] = -20;
				addXY[0][5] = -20;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = 0;
				Fsetst(FSTOP);
			}
			break;

		// The blink sets visible to 0 on each tick and returns to FSTOP after ten frames.
		case FFLASH:
			Motion[0] = 0;
			Motion[1] = -1;
			Motion[2] = 0;
			Motion[3] = -1;
			Motion[4] = 0;
			Motion[5] = -1;
			Motion[6] = 0;
			Motion[7] = -1;
			Motion[8] = 0;
			Motion[9] = -1;
			MotionLen = 10;
			visible = 0;
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = 0;
				Fsetst(FSTOP);
			}
			break;
		}
	}

	






 

 


	 





	/**
	 * One tick of the blue wheeled robot. Frames advance by a test and then an increment: at
	 * MotionLen - 1 index goes back to 0, which works the same as incrementing and wrapping.
	 */
	public void BlueRobot_move() {
		int i;
		for (i = 0; i < 55; i++) {
			Motion[i] = 0;
		}
		for (i = 0; i < 2; i++) {
			for (int j = 0; j < 55; j++) {
				addXY[i][j] = 0;
			}
		}
		for (i = 0; i < 2; i++) {
			for (int j = 0; j < 55; j++) {
				Action[i][j] = 0;
			}
		}
		ChangeStatus();
		SetMirror();
		GetDistance();

		switch (status) {
	
		case FSTOP:
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			GS_getCurindex();

			if (index >= MotionLen - 1) {
				index = 0;
			} else {
				index++;
			}

			break;
		case FMOVE:
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			RoleMove(disX, disY);

			GS_getCurindex();

			// While moving, two jet puffs and a wheel effect are drawn from effect clip sets 11
			// and 12. The clip row switches every two frames, and the anchor and flip follow the
			// facing.
			switch (index) {
			case 0:
			case 1:
				if (trans == 0) {
					Tools.addObject(44, x + 45, y - 41,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x24, 0,
							y - 2);
					Tools.addObject(44, x + 35, y - 46,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x24, 0,
							y - 4); 
					Tools.addObject(45, x + 53, y,
							canvas.data.effectClipData[12][1][0],
							canvas.data.effectClipData[12][1][1],
							canvas.data.effectClipData[12][1][2],
							canvas.data.effectClipData[12][1][3], 0x24, 0,
							y + 2); 
				} else {
					Tools.addObject(44, x + 20, y - 47,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x28, 1,
							y - 2);
					Tools.addObject(44, x + 30, y - 49,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x28, 1,
							y - 4);
					Tools.addObject(45, x + 12, y,
							canvas.data.effectClipData[12][1][0],
							canvas.data.effectClipData[12][1][1],
							canvas.data.effectClipData[12][1][2],
							canvas.data.effectClipData[12][1][3], 0x28, 1,
							y + 2);
				}
				break;
			case 2:
			case 3:
				if (trans == 0) {

					Tools.addObject(44, x + 47, y - 41,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x24, 0,
							y - 2);
					Tools.addObject(44, x + 39, y - 47,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x24, 0,
							y - 4);
					Tools.addObject(45, x + 53, y,
							canvas.data.effectClipData[12][0][0],
							canvas.data.effectClipData[12][0][1],
							canvas.data.effectClipData[12][0][2],
							canvas.data.effectClipData[12][0][3], 0x24, 0,
							y + 2);
				} else {
					Tools.addObject(44, x + 18, y - 47,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x28, 1,
							y - 2);
					Tools.addObject(44, x + 26, y - 49,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x28, 1,
							y - 4);
					Tools.addObject(45, x + 12, y,
							canvas.data.effectClipData[12][0][0],
							canvas.data.effectClipData[12][0][1],
							canvas.data.effectClipData[12][0][2],
							canvas.data.effectClipData[12][0][3], 0x28, 1,
							y + 2);
				}
				break;
			}

			if (index >= MotionLen - 1) {
				index = 0;
			} else {
				index++;
			}

			break;
	
		case FATTACK:
			Motion[0] = 2;
			Motion[1] = 3;
			Motion[2] = 5;
			Motion[3] = 5;
			Motion[4] = 4;
			Motion[5] = 5;
			Motion[6] = 5;
			Motion[7] = 5;
			Motion[8] = 4;
			Motion[9] = 5;
			Motion[10] = 5;
			Motion[11] = 5;
			Motion[12] = 4;
			Motion[13] = 5;
			Motion[14] = 5;
			Motion[15] = 5;
			Motion[16] = 4;
			Motion[17] = 5;
			Motion[18] = 5;
			Motion[19] = 5;
			Motion[20] = 4;
			Motion[21] = 5;
			Motion[22] = 5;
			Motion[23] = 3;
			Motion[24] = 2;
			MotionLen = 25;

			if (trans == 0) {
				addXY[0][0] = 7;
				addXY[0][1] = 7;
				addXY[0][2] = 7;
				addXY[0][3] = 7;
				addXY[0][4] = 9;
				addXY[0][5] = 7;
				addXY[0][6] = 7;
				addXY[0][7] = 7;
				addXY[0][8] = 9;
				addXY[0][9] = 7;
				addXY[0][10] = 7;
				addXY[0][11] = 7;
				addXY[0][12] = 9;
				addXY[0][13] = 7;
				addXY[0][14] = 7;
				addXY[0][15] = 7;
				addXY[0][16] = 9;
				addXY[0][17] = 7;
				addXY[0][18] = 7;
				addXY[0][19] = 7;
				addXY[0][20] = 9;
				addXY[0][21] = 7;
				addXY[0][22] = 7;
				addXY[0][23] = 7;
				addXY[0][24] = 7;
			} else {
				addXY[0][0] = -11;
				addXY[0][1] = -15;
				addXY[0][2] = -21;
				addXY[0][3] = -21;
				addXY[0][4] = -22;
				addXY[0][5] = -21;
				addXY[0][6] = -21;
				addXY[0][7] = -21;
				addXY[0][8] = -22;
				addXY[0][9] = -21;
				addXY[0][10] = -21;
				addXY[0][11] = -21;
				addXY[0][12] = -22;
				addXY[0][13] = -21;
				addXY[0][14] = -21;
				addXY[0][15] = -21;
				addXY[0][16] = -22;
				addXY[0][17] = -21;
				addXY[0][18] = -21;
				addXY[0][19] = -21;
				addXY[0][20] = -22;
				addXY[0][21] = -21;
				addXY[0][22] = -21;
				addXY[0][23] = -15;
				addXY[0][24] = -11;
			}

			GS_getCurindex();

			// Each of frames 4, 8, 12, 16 and 20 adds a muzzle effect and two shots whose height
			// varies by getRandom(0, 10), ten shots in a full burst.
			switch (index) {
			case 4:
			case 8:
			case 12:
			case 16:
			case 20:
				if (trans == 0) {
					canvas.effect.AddEffect(15, x + 16, y - 36, y + 2, 0,
							trans);
					canvas.effect.AddShot(15, x - 4, y - 52
							+ (Tools.getRandom(0, 10)), -10, y, 0, GetAttack(),
							trans, 0, 1);
					canvas.effect.AddShot(15, x - 13, y - 52
							+ (Tools.getRandom(0, 10)), -10, y, 0, GetAttack(),
							trans, 0, 1);
				} else {
					canvas.effect.AddEffect(15, x + 49, y - 36, y + 2, 0,
							trans);
					canvas.effect.AddShot(15, x + 55, y - 52
							+ (Tools.getRandom(0, 10)), 10, y, 0, GetAttack(),
							trans, 0, 1);
					canvas.effect.AddShot(15, x + 64, y - 52
							+ (Tools.getRandom(0, 10)), 10, y, 0, GetAttack(),
							trans, 0, 1);
				}

				break;
			}

			// States 6, 9 and 28 drop back to status 0 when their last frame is done. State 17
			// instead calls Fsetid(R_BROKEN).
			if (index >= MotionLen - 1) {
				index = 0;
				Fsetst(FSTOP);
			} else {
				index++;
			}

			break;
		case FINJ:
			Motion[0] = 6;
			Motion[1] = 6;
			Motion[2] = 6;
			Motion[3] = 6;
			Motion[4] = 6;
			Motion[5] = 6;
			MotionLen = 6;

			if (trans == 0) {
				addXY[0][0] = 10;
				addXY[0][1] = 21;
				addXY[0][2] = 23;
				addXY[0][3] = 23;
				addXY[0][4] = 23;
				addXY[0][5] = 23;
			} else {
				addXY[0][0] = -5;
				addXY[0][1] = -16;
				addXY[0][2] = -18;
				addXY[0][3] = -18;
				addXY[0][4] = -18;
				addXY[0][5] = -18;
			}

			GS_getCurindex();

			if (index >= MotionLen - 1) {
				index = 0;
				Fsetst(FSTOP);
			} else {
				index++;
			}

			break;
		case FDEAD:
			Motion[0] = 6;
			Motion[1] = 6;
			Motion[2] = 6;
			Motion[3] = 6;
			MotionLen = 4;

			if (trans == 0) {
				addXY[0][0] = 10;
				addXY[0][1] = 21;
				addXY[0][2] = 23;
				addXY[0][3] = 23;
			} else {
				addXY[0][0] = -5;
				addXY[0][1] = -16;
				addXY[0][2] = -18;
				addXY[0][3] = -18;
			}

			GS_getCurindex();
			// Frame 3 is the last of this 4-frame state, so the effect spawns just before
			// Fsetid(R_BROKEN).
			if (index == 3) {
				canvas.effect.AddEffect(0, sx + w / 2, sy - 36, y + 2, 0, 0);
			}

			if (index >= MotionLen - 1) {
				index = 0;
				Fsetid(R_BROKEN);
			} else {
				index++;
			}

			break;
		case FFLASH:
			Motion[0] = 0;
			Motion[1] = -1;
			Motion[2] = 0;
			Motion[3] = -1;
			Motion[4] = 0;
			Motion[5] = -1;
			Motion[6] = 0;
			Motion[7] = -1;
			Motion[8] = 0;
			Motion[9] = -1;

			MotionLen = 10;
			visible = 1;
			GS_getCurindex();

			if (index >= MotionLen - 1) {
				index = 0;
				Fsetst(FSTOP);
			} else {
				index++;
			}

			break;
		}
	}

	/**
	 * Decides the heavy robot's actions, with its centre at x + 29. Within attRange (60) it
	 * attacks, moves away or waits. Between that and attRange1 (100), precent(1, 5) chooses the
	 * twin shot and otherwise it approaches. Farther away it approaches.
	 */
	public void AI_dakuaitou() {
		int rx = (canvas.engine.role.x + 25);
		int fx = (x + 29);

		if (IsCanAutoAi()) {
			if ((Math.abs(fx - rx) < feelRange)) {
				canAI = true;

			}

		}

		if (IsCanotAi()) {
			return;
		}

		if (IsToStop()) {
			aiActCom = false;
			aiAct = AI_STOP;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if ((rx - fx) > 0) {
					Fsetdir(0);
				} else {
					Fsetdir(2);
				}

				if ((Math.abs(rx - fx) <= attRange1 && Math
						.abs((canvas.engine.role.y - y)) <= 20)) {
					if (Math.abs(rx - fx) <= attRange) {

						// Tools.NextInt(10) below 3 attacks, 3 to 5 moves away, and the rest waits
						// 5 to 7 ticks.
						int random = Tools.NextInt(10);
						if (random < 3) {
							aiAct = AI_ATTACK;
						} else if (random < 6) {
							aiAct = AI_LEAVE;
						} else {
							aiWait = Tools.getRandom(5, 7);
							aiAct = AI_STOP;
						}

					} else {
						if (canvas.engine.precent(1, 5)) {
							aiAct = AI_ATTACK1;
						} else {
							aiAct = AI_COME;
						}
					}
				} else {
					aiAct = AI_COME;
				}

			}
		}

		switch (aiAct) {
		case AI_ATTACK:
			switch (aiActStep) {
			case 0:
				Fsetst(FATTACK);
				aiActStep++;
				break;
			case 1:
			
				if (this.index >= MotionLen - 1) {
					this.aiActCom = true;
				}

				break;
			}
			break;
		case AI_ATTACK1:
			switch (aiActStep) {
			case 0:
				Fsetst(FATTACK1);
				aiActStep++;
				break;
			case 1:
				if (this.index >= MotionLen - 1) {
					this.aiActCom = true;
				}

				break;
			}
			break;

		case AI_LEAVE:
			switch (aiActStep) {
			case 0:
				Fsetst(FMOVE);
				speedX = 0;
				speedY = 0;
				// The move-away target is 80 to 100 pixels from the player on both axes, on random
				// sides.
				GotoX = (rx + (canvas.engine.precent(1, 2) ? Tools.getRandom(
						80, 100) : -Tools.getRandom(80, 100)));
				GotoY = (canvas.engine.role.y + (canvas.engine
						.precent(1, 2) ? Tools.getRandom(80, 100) : -Tools
						.getRandom(80, 100)));
				aiActStep++;
				break;
			case 1:
				Fsetst(FMOVE);
				if (RunToPoint(GotoX, GotoY)) {
					aiActCom = true;
				}
				break;
			}

			break;

		case AI_COME:
			switch (aiActStep) {
			case 0:

				Fsetst(FMOVE);
				speedX = 0;
				speedY = 0;
				GotoX = (rx + ((rx - fx) > 0 ? -Tools.getRandom(0, attRange1)
						: Tools.getRandom(0, attRange1)));
				GotoY = (canvas.engine.role.y + (canvas.engine
						.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools
						.getRandom(0, 10)));
				aiActStep++;
				break;
			case 1:
				// The approach is broken off into a wait of 5 to 8 ticks when precent(1, 10) is
				// true.
				if (canvas.engine.precent(1, 10)) {
					aiAct = AI_STOP;
					speedX = 0;
					speedY = 0;
					aiWait = (Tools.getRandom(5, 8));
					aiActStep = 0;
					break;
				}

				Fsetst(FMOVE);

				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(FSTOP);
					aiActCom = true;
				}

				break;
			}

			break;
		case AI_STOP:
			Fsetst(FSTOP);

			// Same count as the other AI_STOP branches, written the other way round: the wait
			// lasts aiWait + 1 ticks.
			if ((this.aiWait - 1) >= 0) {
				this.aiWait--;
			} else {
				aiActCom = true;
			}

			break;

		}
	}

	/**
	 * Decides the blue robot's actions in the same way as AI_paxing. The facing is set twice, and
	 * the second test, on the centre fx, decides it.
	 */
	public void AI_bluerobot() {
		int rx = (canvas.engine.role.x + 25);
		int fx = (x + w / 2);

		if (IsCanAutoAi()) {
			if ((Math.abs(fx - rx) < feelRange)) {
				canAI = true;

			}

		}

		if (IsCanotAi()) {
			return;
		}

		if (IsToStop()) {
			aiActCom = false;
			aiAct = AI_STOP;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if ((rx - x) > 0) {
					Fsetdir(0);
				} else {
					Fsetdir(2);
				}

				if ((fx) < rx) {
					Fsetdir(0);
				} else { 
					Fsetdir(2);
				}

				if ((Math.abs(rx - fx) <= attRange1 && Math
						.abs((canvas.engine.role.y - y)) <= 20)) {

					int random = Tools.getRandom(0, 10);
					if (random < 1) {
						aiAct = AI_ATTACK;
					} else if (random < 4) {
						aiAct = AI_LEAVE;
					} else {
						aiWait = (Tools.getRandom(5, 7));
						aiAct = AI_STOP;
					}

				} else {
					aiAct = AI_COME;
				}

			}
		}

		switch (aiAct) {
		case AI_ATTACK:
			switch (aiActStep) {
			case 0:
				Fsetst(FATTACK);
				aiActStep++;
				break;

			case 1:
			
				if (this.index >= MotionLen - 1) {
					this.aiActCom = true;
				}
				break;
				
			}
			
			
			break;

		case AI_LEAVE:
			switch (aiActStep) {
			case 0:
				Fsetst(FSTOP);
				speedX = 0;
				speedY = 0;
				GotoX = (fx + ((fx > rx) ? Tools.getRandom(20, 50) : -Tools
						.getRandom(20, 50)));
				GotoY = (y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20,
						50) : -Tools.getRandom(20, 50)));

				aiActStep++;
				break;
			case 1:
				Fsetst(FMOVE);
				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(FSTOP);
					aiActCom = true;
				}
				break;
			}

			break;
		case AI_COME:
			
			switch (aiActStep) {
			case 0:

				Fsetst(FSTOP);
				speedX = 0;
				speedY = 0;

				GotoX = (rx + ((fx > rx) ? Tools.getRandom(0, attRange1)
						: -Tools.getRandom(0, attRange1)));
				GotoY = (canvas.engine.role.y + (canvas.engine
						.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools
						.getRandom(0, 10)));

				aiActStep++;
				break;
			case 1:
				if (canvas.engine.precent(1, 15)) {
					aiAct = AI_STOP;
					speedX = 0;
					speedY = 0;
					aiWait = (Tools.getRandom(5, 8));
					aiActStep = 0;
					break;
				}
				Fsetst(FMOVE);

				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(FSTOP);
					aiActCom = true;
				}

				break;
			}

			break;
		case AI_STOP:
			Fsetst(FSTOP);

			if ((this.aiWait - 1) >= 0) {
				this.aiWait--;
			} else {
				aiActCom = true;
			}

			break;

		}

	}

  /**
   * One tick of the red wheeled robot: stand, move with jet and wheel effects, an eight-frame
   * attack firing two shells on frame 2, hurt, death and a blink that sets visible to 1.
   */
  public void RedRobot_move()         //  轮子机器人的移动和动作
  {
    for (int i = 0;i < 55;i++) {
			Motion[i] = 0;
		}
    for (int i = 0;i < 2;i++) {
		 for (int k = 0;k < 55;k++) {
		    addXY[i][k] = 0;
		 }
		}
    for (int i = 0;i < 2;i++) {
		 for (int k = 0;k < 55;k++) {
		    Action[i][k] = 0;
		 }
		}
    ChangeStatus();
    SetMirror();
    GetDistance();

    switch (status) {
			case FSTOP:     //  站立
			  Motion[0] = 0;
			  Motion[1] = 0;
			  Motion[2] = 1;
			  Motion[3] = 1;
			  MotionLen = 4;
			  GS_getCurindex();
			  if (++index >= MotionLen) {
				 index = 0;
			  }
			break;
			case FMOVE:     //  行走
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;
		 
			RoleMove(disX,disY);
		 
			GS_getCurindex();
			switch (index) {
				case 0:
				case 1:
				if (trans == 0) {
				   Tools.addObject(44, x + 34, y - 47, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 40, 0, y - 2);
				   Tools.addObject(44, x + 24, y - 49, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 36, 0, y - 4);
				   Tools.addObject(45, x + 33, y, canvas.data.effectClipData[12][1][0], canvas.data.effectClipData[12][1][1], canvas.data.effectClipData[12][1][2], canvas.data.effectClipData[12][1][3], 40, 0, y + 2);
				} else {
				   Tools.addObject(44, x + 13, y - 47, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 40, 1, y - 2);
				   Tools.addObject(44, x + 23, y - 49, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 40, 1, y - 4);
				   Tools.addObject(45, x + 14, y, canvas.data.effectClipData[12][1][0], canvas.data.effectClipData[12][1][1], canvas.data.effectClipData[12][1][2], canvas.data.effectClipData[12][1][3], 40, 1, y + 2);
				}
				break;
				case 2:
				case 3:
				if (trans == 0) {
				   Tools.addObject(44, x + 34, y - 47, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 36, 0, y - 2);
				   Tools.addObject(44, x + 23, y - 49, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 36, 0, y - 4);
				   Tools.addObject(45, x + 34, y, canvas.data.effectClipData[12][0][0], canvas.data.effectClipData[12][0][1], canvas.data.effectClipData[12][0][2], canvas.data.effectClipData[12][0][3], 36, 0, y + 2);
				} else {
				   Tools.addObject(44, x + 13, y - 47, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 40, 1, y - 2);
				   Tools.addObject(44, x + 23, y - 49, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 40, 1, y - 4);
				   Tools.addObject(45, x + 13, y, canvas.data.effectClipData[12][0][0], canvas.data.effectClipData[12][0][1], canvas.data.effectClipData[12][0][2], canvas.data.effectClipData[12][0][3], 40, 1, y + 2);
				}
				break;
			}
			if (++index >= MotionLen) {
				index = 0;
			}
			break;
			case FATTACK:    //  攻击
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 2;
			Motion[3] = 3;
			Motion[4] = 3;
			Motion[5] = 2;
			Motion[6] = 2;
			Motion[7] = 2;
			MotionLen = 8;
			GS_getCurindex();
			// Frame 2 adds two muzzle effects and two shells at different heights from the front
			// of the robot.
			if (index == 2) {
				if (trans == 0) {
				   canvas.effect.AddEffect(9, x + 4, y - 48, y + 3, 0, trans);
				   canvas.effect.AddEffect(9, x + 4, y - 39, y + 3, 0, trans);
				   canvas.effect.AddShot(8, (x - 33), y - 61, -10, y + 2, 0, GetAttack(), trans, 0, 1);
				   canvas.effect.AddShot(8, (x - 33), y - 54, -10, y + 2, 0, GetAttack(), trans, 0, 1);
				} else {
				   canvas.effect.AddEffect(9, x + 46, y - 48, y + 3, 0, trans);
				   canvas.effect.AddEffect(9, x + 46, y - 39, y + 3, 0, trans);
				   canvas.effect.AddShot(8, (x + 46), y - 61, 10, y + 2, 0, GetAttack(), trans, 0, 1);
				   canvas.effect.AddShot(8, (x + 46), y - 54, 10, y + 2, 0, GetAttack(), trans, 0, 1);
				}
			}
			if (++index >= MotionLen) {
			  index = 0;
			  Fsetst(FSTOP);
			}
			break;
			case FINJ:
			Motion[0] = 4;
			Motion[1] = 4;
			Motion[2] = 4;
			Motion[3] = 4;
			Motion[4] = 4;
			Motion[5] = 4;
			MotionLen = 6;
			if (trans == 0) {
				addXY[0][1] = 11;
			   addXY[0][2] = 13;
			   addXY[0][3] = 13;
			   addXY[0][4] = 13;
			   addXY[0][5] = 13;
			} else {
				addXY[0][0] = -4;
				addXY[0][1] = -15;
				addXY[0][2] = -17;
				addXY[0][3] = -17;
				addXY[0][4] = -17;
				addXY[0][5] = -17;
			}
			GS_getCurindex();

			if (++index >= MotionLen) {
				index = 0;
				Fsetst(FSTOP);
			}
			break;
			case FDEAD:    //  结束后切换为编号6
			Motion[0] = 4;
			Motion[1] = 4;
			Motion[2] = 4;
			Motion[3] = 4;
			MotionLen = 4;
			if (trans == 0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
			}
			else {
				addXY[0][0] = -4;
				addXY[0][1] = -15;
				addXY[0][2] = -17;
				addXY[0][3] = -17;
			}
			GS_getCurindex();
			if (index == 3) {
				canvas.effect.AddEffect(0, sx + w / 2, sy - 39, y + 2, 0, 0);
			}
			if (++index >= MotionLen) {
				index = 0;
				// This state ends through Fsetid(R_BROKEN), not through Fsetst like the other one-shot
				// states.
				Fsetid(R_BROKEN);
			}
			break;
			case FFLASH:    //  闪烁
			Motion[0] = 0;
			Motion[1] = -1;
			Motion[2] = 0;
			Motion[3] = -1;
			Motion[4] = 0;
			Motion[5] = -1;
			Motion[6] = 0;
			Motion[7] = -1;
			Motion[8] = 0;
			Motion[9] = -1;
			MotionLen = 10;
			visible = 1;
			GS_getCurindex();
			if (++index >= MotionLen) {
			  index = 0;
			  Fsetst(FSTOP);
			}
			break;
      }
    }

	/**
	 * One tick of the XieZi enemy: stand, walk, a thirteen-frame ground attack with three shots, a
	 * fourteen-frame lightning attack, hurt and death.
	 */
	public void XieZi_move() {
    for (int i = 0;i < 55;i++) {
			Motion[i] = 0;
		}
    for (int i = 0;i < 2;i++) {
		  for (int k = 0;k < 55;k++) {
		    addXY[i][k] = 0;
		  }
		}
    for (int i = 0;i < 2;i++) {
		  for (int k = 0;k < 55;k++) {
		    Action[i][k] = 0;
		  }
		}
    ChangeStatus();
    SetMirror();
    GetDistance();
		
    switch (status) {
		case FSTOP:    //  站立
				Motion[0] = 0;
				Motion[1] = 0;
				Motion[2] = 1;
				Motion[3] = 1;
				MotionLen = 4;
				GS_getCurindex();
				if (++index >= MotionLen) {
					index = 0;
				}
				break;
		case FMOVE:    //  行走
				Motion[0] = 6;
				Motion[1] = 7;
				Motion[2] = 8;
				MotionLen = 3;
				if (trans == 0) {
					  addXY[0][0] = 3;
					  addXY[0][1] = -2;
					  addXY[0][2] = 4;
				} else {
					  addXY[0][0] = -27;
					  addXY[0][1] = -28;
					  addXY[0][2] = -37;
				}
			    addXY[1][0] = -5;
				addXY[1][1] = -7;
				addXY[1][2] = -4;

				RoleMove(disX, disY);
				
				GS_getCurindex();
				if (++index >= MotionLen) {
					index = 0;
				}
				break;
		case FATTACK:    //  攻击
				Motion[0] = 2;
				Motion[1] = 5;
				Motion[2] = 5;
				Motion[3] = 5;
				Motion[4] = 5;
				Motion[5] = 5;
				Motion[6] = 5;
				Motion[7] = 5;
				Motion[8] = 5;
				Motion[9] = 5;
				Motion[10] = 5;
				Motion[11] = 5;
				Motion[12] = 5;
				MotionLen = 13;
				if (trans == 0) {
					addXY[0][0] = 0;
					addXY[0][1] = -3;
					addXY[0][2] = -3;
					addXY[0][3] = -3;
					addXY[0][4] = -3;
					addXY[0][5] = -3;
					addXY[0][6] = -3;
					addXY[0][7] = -3;
					addXY[0][8] = -3;
					addXY[0][9] = -3;
					addXY[0][10] = -3;
					addXY[0][11] = -3;
					addXY[0][12] = -3;
				} else {
					addXY[0][0] = 8;
					addXY[0][1] = 2;
					addXY[0][2] = 2;
					addXY[0][3] = 2;
					addXY[0][4] = 2;
					addXY[0][5] = 2;
					addXY[0][6] = 2;
					addXY[0][7] = 2;
					addXY[0][8] = 2;
					addXY[0][9] = 2;
					addXY[0][10] = 2;
					addXY[0][11] = 2;
					addXY[0][12] = 2;
				}
				addXY[1][0] = -8;
				addXY[1][1] = -3;
				addXY[1][2] = -3;
				addXY[1][3] = -3;
				addXY[1][4] = -3;
				addXY[1][5] = -3;
				addXY[1][6] = -3;
				addXY[1][7] = -3;
				addXY[1][8] = -3;
				addXY[1][9] = -3;
				addXY[1][10] = -3;
				addXY[1][11] = -3;
				addXY[1][12] = -3;

				GS_getCurindex();

				// Frame 1 adds two shots and frame 2 one more, from points that mirror with the
				// facing.
				switch (index) {
					case 1:
						canvas.effect.AddShot(65, x + (trans == 0 ? 2 : 83), y - 13, 0, 0, 0, GetAttack(), trans, y + 2, 0);
						canvas.effect.AddShot(65, x + (trans == 0 ? 24 : 61), y, 0, 0, 0, GetAttack(), trans, y + 2, 0);
						break;
					case 2:
						canvas.effect.AddShot(65, x + (trans == 0 ? 17 : 68), y - 8, 0, 0, 0, GetAttack(), trans, y + 2, 0);
						break;
				}
				if (++index >= MotionLen) {
				  index = 0;
				  Fsetst(FSTOP);
				}
				break;
		case FATTACK1:    //  雷电
				Motion[0] = 3;
				Motion[1] = 3;
				Motion[2] = 4;
				Motion[3] = 4;
				Motion[4] = 4;
				Motion[5] = 4;
				Motion[6] = 4;
				Motion[7] = 4;
				Motion[8] = 4;
				Motion[9] = 4;
				Motion[10] = 4;
				Motion[11] = 4;
				Motion[12] = 3;
				Motion[13] = 3;
				MotionLen = 14;
				if (trans == 1) {
					addXY[0][0] = 1;
					addXY[0][1] = 1;
					addXY[0][2] = 1;
					addXY[0][3] = 1;
					addXY[0][4] = 1;
					addXY[0][5] = 1;
					addXY[0][6] = 1;
					addXY[0][7] = 1;
					addXY[0][8] = 1;
					addXY[0][9] = 1;
					addXY[0][10] = 1;
					addXY[0][11] = 1;
					addXY[0][12] = 1;
					addXY[0][13] = 1;
				}

				GS_getCurindex();

				// The lightning shot is added once, on frame 2.
				if (index == 2) {
					canvas.effect.AddShot(36, x + (trans == 0 ? 12 : 73), y - 49, 0, 0, 0, GetAttack(), trans, y + 2, 0);
				}
				if (++index >= MotionLen) {
				  index = 0;
				  Fsetst(FSTOP);
				}
				break;
			case FINJ:
				Motion[0] = 2;
				Motion[1] = 2;
				Motion[2] = 2;
				Motion[3] = 2;
				Motion[4] = 2;
				Motion[5] = 2;
				MotionLen = 6;
				if (trans == 0) {
					addXY[0][0] = 0;
					addXY[0][1] = 11;
					addXY[0][2] = 13;
					addXY[0][3] = 13;
					addXY[0][4] = 13;
					addXY[0][5] = 13;
				} else {
					addXY[0][0] = 8;
					addXY[0][1] = -3;
					addXY[0][2] = -5;
					addXY[0][3] = -5;
					addXY[0][4] = -5;
					addXY[0][5] = -5;
				}
					addXY[1][0] = -8;
					addXY[1][1] = -8;
					addXY[1][2] = -8;
					addXY[1][3] = -8;
					addXY[1][4] = -8;
				addXY[1][5] = -8;
				GS_getCurindex();

				if (++index >= MotionLen) {
				index = 0;
				Fsetst(FSTOP);
				}
				break;
			case FDEAD:    //  结束后切换为编号6
				Motion[0] = 2;
				Motion[1] = 2;
				Motion[2] = 2;
				Motion[3] = 2;
				MotionLen = 4;
				if (trans == 0) {
				  addXY[0][0] = 0;
				  addXY[0][1] = 11;
				  addXY[0][2] = 13;
				  addXY[0][3] = 13;
				}
				else {
					addXY[0][0] = 8;
					addXY[0][1] = -3;
					addXY[0][2] = -5;
				  addXY[0][3] = -5;
				}
					addXY[1][0] = -8;
					addXY[1][1] = -8;
					addXY[1][2] = -8;
				addXY[1][3] = -8;

				GS_getCurindex();

				if (index == 3) {
				  canvas.effect.AddEffect(51, sx + w / 2, sy - 55, y + 2, 0, 0);
				}
				if (++index >= MotionLen) {
					index = 0;
					Fsetid(R_BROKEN);
				}
				break;
      }
	}

//  AI
	public void AI_xiezi() {
		// Decides XieZi's actions, with its centre at x + 42. Beyond attRange1 (120) across or 20
		// pixels vertically it approaches. In range, a getRandom(0, 10) result below 2 picks
		// lightning, 2 and 3 the ground attack, 4 to 7 a move and the rest a wait.
		int rx = canvas.engine.role.x + 25;
		int fx = x + 42;
    if (IsCanAutoAi() && Math.abs(fx - rx) < feelRange) {
    	canAI = true;
    }

		if (IsCanotAi()) {
		return;
		}

		if (IsToStop()) {
		aiActCom = false;
		aiAct = AI_STOP;
		} else if (aiActCom) {
		aiActCom = false;
		aiActStep = 0;
		if (rx - fx > 0) {
			Fsetdir(0);
		} else {
			Fsetdir(2);
		}
		if (Math.abs(rx - fx) > attRange1 || Math.abs(canvas.engine.role.y - y) > 20) {
			aiAct = AI_COME;
		} else {
		  if (Math.abs(rx - fx) < attRange1) {
				int random = Tools.getRandom(0, 10);
				if (random < 2) {
					aiAct = AI_ATTACK1;
				} else if (random < 4) {
					aiAct = AI_ATTACK;
				} else if (random < 8) {
					aiAct = AI_LEAVE;
				} else {
					aiWait = Tools.getRandom(5, 7);
					aiAct = AI_STOP;
				}
		  }
		}
		}

		switch (aiAct) {
		case AI_ATTACK:    //  攻击
			switch (aiActStep) {
			case 0:
			Fsetst(FATTACK);
			aiActStep++;
			break;
			case 1:
			// After the ground attack it moves away at once half the time, starting AI_LEAVE from
			// step 0 without a new decision.
			if (index >= MotionLen - 1) {
				if (canvas.engine.precent(1, 2)) {
				aiAct = AI_LEAVE;
				aiActStep = 0;
				} else {
				aiActCom = true;
				}
			}
			break;
			}
			break;
		case AI_ATTACK1:    //  雷电
			switch (aiActStep) {
			case 0:
				Fsetst(FATTACK1);
				aiActStep++;
			break;
			case 1:
			if (index >= MotionLen - 1) {
				Fsetst(FSTOP);
			aiActCom = true;
			}
			break;
			}
			break;
		case AI_LEAVE:    //  移动到某个位置
			switch (aiActStep) {
			case 0:
				Fsetst(FSTOP);
				speedX = 0;
				speedY = 0;
				GotoX = fx + ((fx > rx) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
				GotoY = y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
				aiActStep++;
			break;
			case 1:
				Fsetst(FMOVE);
			if (RunToPoint(GotoX, GotoY)) {
				Fsetst(FSTOP);
				aiActCom = true;
			}
			break;
			}
			break;
		case AI_COME:    //  移动至玩家
			switch (aiActStep) {
			case 0:
				Fsetst(FMOVE);
				speedX = 0;
				speedY = 0;
				// Half the time the approach ends within attRange (30) of the player, otherwise
				// within attRange1.
				if (canvas.engine.precent(1, 2)) {
				GotoX = rx + (rx - fx > 0 ? -Tools.getRandom(0, attRange) : Tools.getRandom(0, attRange));
			} else {
				GotoX = rx + (rx - fx > 0 ? -Tools.getRandom(0, attRange1) : Tools.getRandom(0, attRange1));
			}
			GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools.getRandom(0, 10));
			aiActStep++;
			break;
			case 1:
			if (canvas.engine.precent(1, 10)) {
				speedX = 0;
				speedY = 0;
				aiAct = AI_STOP;
				aiWait = Tools.getRandom(5, 8);
				aiActStep = 0;
				break;
			}
			Fsetst(FMOVE);
			if (RunToPoint(GotoX, GotoY)) {
				Fsetst(FSTOP);
				aiActCom = true;
			}
				break;
			}
			break;
		case AI_STOP:    //  停止状态
				Fsetst(FSTOP);
			if (aiWait - 1 < 0) {
				aiActCom = true;
			} else {
				aiWait = aiWait - 1;
			}
				break;
		}
	}


    /**
     * One tick of the main role. Unlike the enemy routines, most states here read their frames
     * from the engine's motion tables through setMotionVaules, and frameTimes holds each frame for
     * several ticks. The main role also has a dash attack, a combo, gun states, the S3 fly-out,
     * ray and return, the car and truck transforms and the landing fall.
     */
    public void GS_move() {
        for(int i = 0; i < 55; ++i) {
            Motion[i] = 0;
        }

        int i;
        for(i = 0; i < 2; ++i) {
            for(int j = 0; j < 55; ++j) {
                GRole role = this.engine.role;
                addXY[i][j] = 0;
            }
        }

        for(i = 0; i < 2; ++i) {
            for(int j = 0; j < 55; ++j) {
                GRole role = this.engine.role;
                Action[i][j] = 0;
            }
        }

        this.ChangeStatus();
        this.SetMirror();
        this.GetDistance();
        this.DealPreKey();
        byte[][] dgXY;
        switch(this.status) {
            case FSTOP:
                // setMotionVaules runs before frameTimes is counted down. On a frame's first tick
                // it loads the hold time, and the decrement starts from there.
                this.setMotionVaules((byte)0, this.trans != 0);
                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index >= this.MotionLen) {
                        this.index = 0;
                    }
                }
                break;
            case FRUSHATT:
                // Each dgXY row is {overlay frame, x offset facing left, y offset, x offset facing
                // right}. Rows that start with -1 draw nothing and have only three entries, which
                // is enough because the x offsets are read only when the frame is not -1.
                dgXY = new byte[][]{{-1, 0, 0}, {-1, 0, 0}, {4, -98, -31, -42}, {4, -98, -31, -42}, {5, -43, -34, -58}, {-1, 0, 0}};
                // The dash attack nudges the role forward by 5, 2 and 1 pixels on frames 2, 4 and
                // 5, with a shake on frame 2.
                if(this.index == 2) {
                    this.RoleMove(this.trans == 0?-5:5, 0);
                    this.canvas.map.SetShake(4, 3);
                }

                if(this.index == 4) {
                    this.RoleMove(this.trans == 0?-2:2, 0);
                }

                if(this.index == 5) {
                    this.RoleMove(this.trans == 0?-1:1, 0);
                }

                this.setMotionVaules((byte)1, this.trans != 0);
                if(dgXY[this.index][0] != -1) {
                    Tools.addFrame(24, GData.dgFrameData, GData.dgClipData, this.x + dgXY[this.index][this.trans == 0?1:3], this.y + dgXY[this.index][2], dgXY[this.index][0], this.trans != 0, (byte)36, this.y + 1);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index == this.MotionLen) {
                        this.index = 0;
                        this.Fsetst(FSTOP);
                    }
                }
                break;
            case FMOVE:
                // Walking moves first, then reads the frame, then picks up items at the new
                // position.
                this.RoleMove(this.disX, this.disY);
                this.setMotionVaules((byte)2, this.trans != 0);
                this.CheckHitItem();
                switch(this.index) {
                    case 0:
                        this.canvas.effect.AddEffect(30, this.x + (this.trans == 0?20:-20), this.y - 5, this.y - 2, 0, this.trans);
                        break;
                    case 2:
                        this.canvas.effect.AddEffect(30, this.x + (this.trans == 0?20:-20), this.y, this.y + 2, 0, this.trans);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index >= this.MotionLen) {
                        this.index = 0;
                    }
                }
                break;
            case FSMOVE:
                this.Motion[0] = 13;
                this.Motion[1] = 14;
                this.Motion[2] = 15;
                this.Motion[3] = 16;
                this.MotionLen = 4;
                if(this.trans == 1) {
                    addXY[0][3] = -2;
                }

                this.x += this.disX;
                this.y += this.disY;
                this.GS_getCurindex();
                this.CheckHitItem();
                switch(this.index) {
                    case 0:
                        this.canvas.effect.AddEffect(30, this.x + (this.trans == 0?28:22), this.y - 5, this.y - 2, 0, this.trans);
                        break;
                    case 2:
                        this.canvas.effect.AddEffect(30, this.x + (this.trans == 0?33:18), this.y, this.y + 2, 0, this.trans);
                }

                ++this.index;
                if(this.index >= this.MotionLen) {
                    this.index = 0;
                }
                break;
            case FGUNMOVE:
            case FRUSH:
                this.RoleMove(this.disX, this.disY);
                this.setMotionVaules((byte)8, this.trans != 0);
                this.CheckHitItem();
                switch(this.index) {
                    case 0:
                    case 2:
                        this.canvas.effect.DrawRush1(0, this.x + (this.trans == 0?7:-6), this.y - 46, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush1(0, this.x + (this.trans == 0?14:-13), this.y - 40, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush2(0, this.x + (this.trans == 0?23:-22), this.y, this.trans, this.y + 2);
                        break;
                    case 1:
                    case 3:
                        this.canvas.effect.DrawRush1(1, this.x + (this.trans == 0?7:-6), this.y - 46, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush1(1, this.x + (this.trans == 0?14:-13), this.y - 40, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush2(1, this.x + (this.trans == 0?23:-23), this.y, this.trans, this.y + 2);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index >= this.MotionLen) {
                        this.index = 0;
                    }
                }
                break;
            case FATTACK:
                // The combo nudges the role forward on frames 7, 13, 15, 16 and 21, through
                // RoleMove so the usual limits apply.
                if(this.index == 7) {
                    this.RoleMove(this.trans == 0?-6:6, 0);
                } else if(this.index == 13) {
                    this.RoleMove(this.trans == 0?-6:6, 0);
                } else if(this.index == 15) {
                    this.RoleMove(this.trans == 0?-8:8, 0);
                } else if(this.index == 16) {
                    this.RoleMove(this.trans == 0?-6:6, 0);
                } else if(this.index == 21) {
                    this.RoleMove(this.trans == 0?-8:8, 0);
                }

                // dgXY has 27 rows, one per frame of motion set 6, so that set must not be longer.
                dgXY = new byte[][]{{-1, 0, 0}, {-1, 0, 0}, {1, -65, -49, -34}, {2, -92, -20, 21}, {2, -92, -20, 21}, {3, -80, -34, 19}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {4, -98, -31, -42}, {4, -98, -31, -42}, {5, -43, -34, -58}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {6, -31, 7, -68}, {7, -98, -17, -42}, {7, -98, -17, -42}, {8, -93, -28, -8}, {-1, 0, 0}, {-1, 0, 0}, {-1, 0, 0}, {4, -98, -26, -42}, {4, -98, -26, -42}, {5, -50, -34, -51}, {-1, 0, 0}};
                this.setMotionVaules((byte)6, this.trans != 0);
                if(dgXY[this.index][0] != -1) {
                    Tools.addFrame(24, GData.dgFrameData, GData.dgClipData, this.x + dgXY[this.index][this.trans == 0?1:3], this.y + dgXY[this.index][2], dgXY[this.index][0], this.trans != 0, (byte)36, this.y + 1);
                }

                if(this.index == 15) {
                    this.canvas.effect.DrawRush2(0, this.x + (this.trans == 0?4:-4), this.y + 3, this.trans, this.y + 2);
                }

                if(this.index == 16) {
                    this.canvas.effect.DrawRush2(1, this.x + (this.trans == 0?4:-4), this.y + 3, this.trans, this.y + 2);
                }

                if(this.index == 17) {
                    this.canvas.map.SetShake(4, 3);
                }

                if(this.index == 3) {
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index == this.MotionLen) {
                        this.index = 0;
                        int rnd = Tools.nextInt(0, 1);
                        this.Fsetst_S(rnd == 0?13:11);
                    } else if(this.index == 7 || this.index == 13 || this.index == 21) {
                        if(this.isConAtt) {
                            this.isConAtt = false;
                        } else {
                            this.index = 0;
                            this.Fsetst(FSTOP);
                        }
                    }
                }
                break;
            case FINJ:
                // The hurt state advances one frame per tick and does not use frameTimes.
                this.setMotionVaules((byte)9, this.trans != 0);
                ++this.index;
                if(this.index >= this.MotionLen) {
                    this.index = 0;
                    if(this.gunId == -1) {
                        this.Fsetst(FSTOP);
                    } else {
                        this.Fsetst(FGUNSTOP);
                    }
                }
                break;
            case FATTEX:
                // setMotionVaules sets the body frame first. Motion and addXY are then overwritten
                // with overlay frames for the effect drawn below.
                this.setMotionVaules((byte)11, this.trans != 0);
                this.Motion[0] = 1;
                this.Motion[1] = 1;
                this.Motion[2] = 1;
                this.Motion[3] = 1;
                this.Motion[4] = 1;
                this.Motion[5] = 1;
                this.Motion[6] = 1;
                this.Motion[7] = 1;
                this.Motion[8] = 1;
                this.Motion[9] = 1;
                this.Motion[10] = 1;
                this.Motion[11] = 1;
                this.Motion[12] = 1;
                this.Motion[13] = 1;
                this.Motion[14] = 1;
                this.Motion[15] = 1;
                addXY[0][0] = -45;
                addXY[0][1] = -45;
                addXY[0][2] = -45;
                addXY[0][3] = -45;
                addXY[0][4] = -45;
                addXY[0][5] = -45;
                addXY[0][6] = -45;
                addXY[0][7] = -45;
                addXY[0][8] = -45;
                addXY[0][9] = -45;
                addXY[0][10] = -45;
                addXY[0][11] = -45;
                addXY[0][12] = -45;
                addXY[0][13] = -45;
                addXY[0][14] = -45;
                addXY[0][15] = -45;
                addXY[1][0] = -57;
                addXY[1][1] = -53;
                addXY[1][2] = -35;
                addXY[1][3] = -35;
                addXY[1][4] = -35;
                addXY[1][5] = -35;
                addXY[1][6] = -35;
                addXY[1][7] = -35;
                addXY[1][8] = -35;
                addXY[1][9] = -35;
                addXY[1][10] = -35;
                addXY[1][11] = -35;
                addXY[1][12] = -35;
                addXY[1][13] = -35;
                addXY[1][14] = -35;
                addXY[1][15] = -35;
                Tools.DrawFrame_new(48, this.canvas.data.effectFrameData[13], this.canvas.data.effectClipData[13], this.x + addXY[0][this.index], this.y + addXY[1][this.index], this.Motion[this.index], this.trans != 0, this.y - 2);
                if(this.index == 0) {
                    this.canvas.effect.AddEffect(40, this.x + (this.trans == 0?-13:13), this.y - 73, this.y + 2, 0, 0);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                // For the first two frames, a 240 by 320 rectangle is queued at the view offset on
                // layer 100.
                if(this.index < 2) {
                    Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0, 100);
                }

                if(this.index == 2) {
                    this.canvas.map.SetShake(3, 2);
                } else if(this.index == 6) {
                    this.canvas.effect.AddShot(4, this.x + (this.trans == 0?-30:32), this.y - 56, 0, this.y, 0, this.GetAttack(), this.trans, 0, 0);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index >= this.MotionLen) {
                        this.index = 0;
                        this.Fsetst(FSTOP);
                    }
                }
                break;
            case FSKILL2:
                this.setMotionVaules((byte)13, this.trans != 0);
                if(this.index == 0) {
                    this.canvas.effect.AddEffect(40, this.x + (this.trans == 0?25:-25), this.y - 62, this.y + 2, 0, 0);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                // The skill adds its ground effect on frames 2 and 6 and blasts on frames 3 to 9,
                // each blast further out on the facing side.
                if(this.index == 2 || this.index == 6) {
                    this.canvas.effect.AddEffect(35, this.x, this.y, this.y + 2, 0, this.trans);
                }

                if(this.index < 2) {
                    Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0, 100);
                }

                switch(this.index) {
                    case 3:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?20:30), this.y - 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 5:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-30:80), this.y + 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 7:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-80:130), this.y - 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 9:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-130:180), this.y + 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index >= this.MotionLen) {
                        this.index = 0;
                        if(this.gunId == -1) {
                            this.Fsetst(FSTOP);
                        } else {
                            this.Fsetst(FGUNSTOP);
                        }
                    }
                }
                break;
            case FSKILLEX:
                this.setMotionVaules((byte)15, this.trans != 0);
                if(this.index == 0) {
                    this.canvas.effect.AddEffect(40, this.x + (this.trans == 0?25:-25), this.y - 62, this.y + 2, 0, 0);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                // The EX version adds ground effects every fourth frame from 2 to 18 and sweeps
                // blasts as QingTZ_move's FSKILLEX does.
                if(this.index == 2 || this.index == 6 || this.index == 10 || this.index == 14 || this.index == 18) {
                    this.canvas.effect.AddEffect(35, this.x, this.y, this.y + 2, 0, this.trans);
                }

                if(this.index < 2) {
                    Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0, 100);
                }

                switch(this.index) {
                    case 3:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?20:30), this.y - 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 5:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-30:80), this.y + 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-30:80), this.y + 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 7:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-80:130), this.y - 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-80:130), this.y - 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 9:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-130:180), this.y + 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-130:180), this.y + 2, 0, this.y + 2, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 11:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-130:180), this.y - 50, 0, this.y - 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-110:200), this.y + 50, 0, this.y + 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 13:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-80:130), this.y - 50, 0, this.y - 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-60:150), this.y + 50, 0, this.y + 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 15:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-30:80), this.y - 50, 0, this.y - 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?-10:90), this.y + 50, 0, this.y + 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 17:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?20:30), this.y - 50, 0, this.y - 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 2?20:30), this.y + 50, 0, this.y + 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 19:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-30:80), this.y - 50, 0, this.y - 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-10:90), this.y + 50, 0, this.y + 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 21:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-80:130), this.y - 50, 0, this.y - 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-60:150), this.y + 50, 0, this.y + 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                        break;
                    case 23:
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-130:180), this.y - 50, 0, this.y - 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.effect.AddShot(5, this.x + (this.dir == 0?-110:200), this.y + 50, 0, this.y + 50, 0, this.GetAttack(), 0, 0, 0);
                        this.canvas.map.SetShake(2, 2);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index >= this.MotionLen) {
                        this.index = 0;
                        if(this.gunId == -1) {
                            this.Fsetst(FSTOP);
                        } else {
                            this.Fsetst(FGUNSTOP);
                        }
                    }
                }
                break;
            case FZHAOHUAN:
                this.Motion[0] = 0;
                this.GS_getCurindex();
                this.canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                // The summon is placed at engine.role's position, then hp is saved and the truck
                // is requested with status FFALL.
                this.canvas.effect.AddEffect(56, this.canvas.engine.role.x + this.canvas.engine.role.w / 2, this.canvas.engine.role.y, this.canvas.engine.role.y + 10, 0, 0);
                this.index = 0;
                this.flyY2 = 0;
                this.flyY = -320;
                this.isS3 = true;
                this.roleHp = this.hp;
                this.Fsetst(FFALL);
                this.Fsetid(R_QTZCAR);
                break;
            // The death effect is added on frame 2.
            case FDEAD:
                // Reuses motion set 9. On the last frame the role's id changes through Fsetid(R_BROKEN);
                // the status is left as it is.
                this.setMotionVaules((byte)9, this.trans != 0);
                if(this.index == 2) {
                    this.canvas.effect.AddEffect(0, this.sx + this.w / 2, this.y - 40, this.y + 2, 0, 0);
                }

                ++this.index;
                if(this.index >= this.MotionLen) {
                    this.index = 0;
                    this.Fsetid(R_BROKEN);
                }
                break;
            case FGUNSTOP:
                this.Motion[0] = 2;
                if(this.trans == 0) {
                    addXY[0][0] = 3;
                }

                this.gunIndex = 0;
                this.GS_getCurindex();
                break;
            // Entering the car: effects, a fall from flyY -320 with isS3 set, and a request for
            // R_DHFCAR with the status still FBIAN1, which GSCar_move lands.
            case FBIAN1:
                this.Motion[0] = 0;
                this.GS_getCurindex();
                this.canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                this.canvas.effect.AddEffect(56, this.canvas.engine.role.x + this.canvas.engine.role.w / 2, this.canvas.engine.role.y, this.canvas.engine.role.y + 10, 0, 0);
                this.index = 0;
                this.flyY2 = 0;
                this.flyY = -320;
                this.isS3 = true;
                this.Fsetid(R_DHFCAR);
                break;
            case FBIAN2:
                // Same fall arc as case FFALL: from -320 it lands on the thirteenth update. This
                // branch keeps Motion[0] at 0 and leaves through Fsetst_S instead of Fsetst.
                this.flyY += this.flyY2 * this.flyY2 - this.flyY2 * 4;
                if(this.flyY >= 0) {
                    this.flyY = 0;
                    this.flyY2 = 0;
                    this.canvas.map.SetShake(4, 2);
                    this.index = 0;
                    this.isS3 = false;
                    this.Fsetst_S(FSTOP);
                } else {
                    ++this.flyY2;
                }

                this.Motion[0] = 0;
                this.GS_getCurindex();
                this.DrawShadow();
                break;
            case FS3MOVE:
                this.isS3 = true;
                this.trans = 0;
                this.nextdir = 2;
                this.dir = 2;
                this.flyY -= 5;
                // The S3 fly-out reuses aiAct as a speed counter. Each tick x moves left by aiAct
                // * aiAct / 2 and aiAct grows, so from aiAct 0 the steps are 0, 0, 2, 4, 8, 12 and
                // 18 pixels, while flyY rises 5 pixels a tick.
                this.x -= this.aiAct * this.aiAct / 2;
                this.setMotionVaules((byte)8, this.trans != 0);
                switch(this.index) {
                    case 0:
                    case 1:
                        this.canvas.effect.DrawRush1(0, this.x + (this.trans == 0?7:-6), this.y - 46 + this.flyY, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush1(0, this.x + (this.trans == 0?14:-13), this.y - 40 + this.flyY, this.trans, this.y - 2);
                        break;
                    case 2:
                    case 3:
                        this.canvas.effect.DrawRush1(1, this.x + (this.trans == 0?7:-6), this.y - 46 + this.flyY, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush1(1, this.x + (this.trans == 0?14:-13), this.y - 40 + this.flyY, this.trans, this.y - 2);
                }

                ++this.index;
                if(this.index >= this.MotionLen) {
                    this.index = 0;
                }

                // Once x is more than 100 pixels left of the view offset, the effect lists are
                // emptied, the star drawing is set up and the game switches to the S3 state.
                if(this.x < Tools.setOffX - 100) {
                    this.canvas.bs3X = Tools.setOffX + 240 + 50;
                    this.canvas.bs3Y = Tools.setOffY + 80 + 35;
                    this.aiActStep = 0;
                    this.canvas.effect.vNum.removeAllElements();
                    this.canvas.effect.vEffect.removeAllElements();
                    this.canvas.effect.vShot.removeAllElements();
                    this.canvas.effect.vHited.removeAllElements();
                    this.Fsetst_S(FSTOP);
                    this.canvas.initStar();
                    GCanvas.setST(GCanvas.ST_DHFS3);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                } else {
                    ++this.aiAct;
                }
                break;
            case FS3BACK:
                this.trans = 1;
                this.nextdir = 0;
                this.dir = 0;
                this.flyY += 5;
                // Mirror of case FS3MOVE: x grows by aiAct*aiAct/2 while aiAct counts down, so the
                // entry slows as it lands. The square keeps the step non-negative even after aiAct
                // drops below zero.
                this.x += this.aiAct * this.aiAct / 2;
                this.setMotionVaules((byte)8, this.trans != 0);
                switch(this.index) {
                    case 0:
                    case 1:
                        this.canvas.effect.DrawRush1(0, this.x + (this.trans == 0?7:-6), this.y - 46 + this.flyY, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush1(0, this.x + (this.trans == 0?14:-13), this.y - 40 + this.flyY, this.trans, this.y - 2);
                        break;
                    case 2:
                    case 3:
                        this.canvas.effect.DrawRush1(1, this.x + (this.trans == 0?7:-6), this.y - 46 + this.flyY, this.trans, this.y - 2);
                        this.canvas.effect.DrawRush1(1, this.x + (this.trans == 0?14:-13), this.y - 40 + this.flyY, this.trans, this.y - 2);
                }

                ++this.index;
                if(this.index >= this.MotionLen) {
                    this.index = 0;
                }

                if(this.flyY >= 0) {
                    this.isS3 = false;
                    this.flyY = 0;
                    this.aiAct = 0;
                    if(this.gunId == -1) {
                        this.Fsetst_S(FSTOP);
                    } else {
                        this.Fsetst_S(FGUNSTOP);
                    }

                    this.canvas.effect.AddEffect(30, this.x + 28, this.y, this.y + 2, 0, this.trans);
                    this.canvas.effect.AddEffect(30, this.x + 10, this.y, this.y + 2, 0, this.trans);
                    this.canvas.effect.AddEffect(30, this.x + 46, this.y, this.y + 2, 0, this.trans);
                } else {
                    --this.aiAct;
                }
                break;
            case FS3ACT:
                // The role itself is hidden during the ray, because Curindex -1 makes GS_paint
                // skip it.
                this.Curindex = -1;
                switch(this.index) {
                    case 0:
                        // Frame 0 adds a screen effect and a strong shake. Frames 1 to 3 sweep a
                        // ray across three rows of the screen. Frame 4 releases two images and
                        // starts the return.
                        this.canvas.effect.AddEffect(58, 0, 0, 10, 9, 0);
                        this.canvas.map.SetShake(20, 4);
                        ++this.index;
                        break;
                    case 1:
                        // Starting from aiWait 0, each row lasts four ticks with ray widths 0,
                        // 120, 240 and 360. The hit is applied once, on the tick aiWait becomes 2,
                        // and the row ends when (aiWait - 2) * 120 reaches 240, that is at aiWait
                        // 4.
                        this.canvas.drawS3RAY(Tools.setOffX - 30, Tools.setOffY + 80, this.aiWait * 120, 10, 4, 1000);
                        ++this.aiWait;
                        if(this.aiWait == 2) {
                            for(i = 0; i < spriteLen; ++i) {
                                // Sprites inside a band 440 wide, starting at setOffX - 100, in
                                // this row's third of the map height take the full GetAttack,
                                // which is 16 times the gun damage in FS3ACT. Id 10, R_HONGZZFLY,
                                // is skipped.
                                if(this.canvas.engine.sprite[i].visible == 1 && !this.canvas.engine.sprite[i].isDead && Tools.hit(Tools.setOffX - 100, Map.mapH / 3, 440, Map.mapH / 3, this.canvas.engine.sprite[i].x, this.canvas.engine.sprite[i].y, this.canvas.engine.sprite[i].w, this.canvas.engine.sprite[i].h) && this.canvas.engine.sprite[i].id != 10) {
                                    this.canvas.engine.Injure(this.canvas.engine.sprite[i], this.GetAttack(), 0, this.canvas.engine.precent(1, 15), true);
                                }
                            }

                            for(i = 0; i < this.canvas.engine.projLen; ++i) {
                                // Only objects above this row's screen limit are converted, so
                                // each row clears the objects it covers.
                                if(Tools.isDraw(this.canvas.engine.proj[i].gp_x, this.canvas.engine.proj[i].gp_y, this.canvas.engine.proj[i].gp_w, this.canvas.engine.proj[i].gp_h, 36) && !this.canvas.engine.proj[i].gp_canotHit && this.canvas.engine.proj[i].gp_y < Tools.setOffY + 106) {
                                    this.canvas.engine.proj[i].gp_canotHit = true;
                                    this.canvas.engine.SetProItem(this.canvas.engine.proj[i]);
                                    this.canvas.engine.proj[i].Psetst(2);
                                }
                            }
                        }

                        if((this.aiWait - 2) * 120 >= 240) {
                            this.aiWait = 0;
                            ++this.index;
                        }
                        break;
                    case 2:
                        this.canvas.drawS3RAY(Tools.setOffX - 30, Tools.setOffY + 160, this.aiWait * 120, 10, 4, 1000);
                        ++this.aiWait;
                        if(this.aiWait == 2) {
                            for(i = 0; i < spriteLen; ++i) {
                                if(this.canvas.engine.sprite[i].visible == 1 && !this.canvas.engine.sprite[i].isDead && Tools.hit(Tools.setOffX - 100, Map.mapH * 2 / 3, 440, Map.mapH / 3, this.canvas.engine.sprite[i].x, this.canvas.engine.sprite[i].y, this.canvas.engine.sprite[i].w, this.canvas.engine.sprite[i].h) && this.canvas.engine.sprite[i].id != 10) {
                                    this.canvas.engine.Injure(this.canvas.engine.sprite[i], this.GetAttack(), 0, this.canvas.engine.precent(1, 15), true);
                                }
                            }

                            for(i = 0; i < this.canvas.engine.projLen; ++i) {
                                if(Tools.isDraw(this.canvas.engine.proj[i].gp_x, this.canvas.engine.proj[i].gp_y, this.canvas.engine.proj[i].gp_w, this.canvas.engine.proj[i].gp_h, 36) && !this.canvas.engine.proj[i].gp_canotHit && this.canvas.engine.proj[i].gp_y < Tools.setOffY + 213) {
                                    this.canvas.engine.proj[i].gp_canotHit = true;
                                    this.canvas.engine.SetProItem(this.canvas.engine.proj[i]);
                                    this.canvas.engine.proj[i].Psetst(2);
                                }
                            }
                        }

                        if((this.aiWait - 2) * 120 >= 240) {
                            this.aiWait = 0;
                            ++this.index;
                        }
                        break;
                    case 3:
                        this.canvas.drawS3RAY(Tools.setOffX - 30, Tools.setOffY + 240, this.aiWait * 120, 10, 4, 1000);
                        ++this.aiWait;
                        if(this.aiWait == 2) {
                            for(i = 0; i < spriteLen; ++i) {
                                if(this.canvas.engine.sprite[i].visible == 1 && !this.canvas.engine.sprite[i].isDead && Tools.hit(Tools.setOffX - 100, Map.mapH, 440, Map.mapH / 3, this.canvas.engine.sprite[i].x, this.canvas.engine.sprite[i].y, this.canvas.engine.sprite[i].w, this.canvas.engine.sprite[i].h) && this.canvas.engine.sprite[i].id != 10) {
                                    this.canvas.engine.Injure(this.canvas.engine.sprite[i], this.GetAttack(), 0, this.canvas.engine.precent(1, 15), true);
                                }
                            }

                            for(i = 0; i < this.canvas.engine.projLen; ++i) {
                                if(Tools.isDraw(this.canvas.engine.proj[i].gp_x, this.canvas.engine.proj[i].gp_y, this.canvas.engine.proj[i].gp_w, this.canvas.engine.proj[i].gp_h, 36) && !this.canvas.engine.proj[i].gp_canotHit) {
                                    this.canvas.engine.proj[i].gp_canotHit = true;
                                    this.canvas.engine.SetProItem(this.canvas.engine.proj[i]);
                                    this.canvas.engine.proj[i].Psetst(2);
                                }
                            }
                        }

                        if((this.aiWait - 2) * 120 >= 240) {
                            this.aiWait = 0;
                            ++this.index;
                        }
                        break;
                    case 4:
                        this.index = 0;
                        Tools.removeImage(108);
                        Tools.removeImage(109);
                        this.Fsetst(FS3BACK);
                }
                break;
            case FSPEATT:
                switch(this.gunId) {
                    case -1:
                        this.Motion[0] = 12;
                        if(this.trans == 0) {
                            addXY[0][0] = -8;
                        } else {
                            addXY[0][0] = 6;
                        }

                        Tools.DrawFrame_new(48, this.canvas.data.effectFrameData[13], this.canvas.data.effectClipData[13], this.x + (this.trans == 0?-42:-3), this.y - 35, 1, this.trans != 0, this.y - 2);
                        this.GS_getCurindex();
                        // The prompt shows for 15 ticks, or for as long as isHoldSpAtt is set. It
                        // then returns to FSTOP, or to FGUNSTOP with a gun.
                        if(this.speAttIndex < 15 || this.isHoldSpAtt) {
                            switch(this.speAttDir) {
                                case 0:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 3);
                                    break;
                                case 1:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 1);
                                    break;
                                case 2:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 2);
                                    break;
                                case 3:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 0);
                            }

                            ++this.speAttIndex;
                        } else {
                            this.speAttIndex = 0;
                            this.index = 0;
                            this.Fsetst(FSTOP);
                        }
                        break;
                    default:
                        this.Motion[0] = 2;
                        if(this.trans == 0) {
                            addXY[0][0] = 4;
                        }

                        this.gunIndex = 0;
                        this.GS_getCurindex();
                        if(this.speAttIndex < 15 || this.isHoldSpAtt) {
                            switch(this.speAttDir) {
                                case 0:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 3);
                                    break;
                                case 1:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 1);
                                    break;
                                case 2:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 2);
                                    break;
                                case 3:
                                    this.DrawButtom(this.x + 25, this.y - 10, 499, 0);
                            }

                            ++this.speAttIndex;
                        } else {
                            this.speAttIndex = 0;
                            this.index = 0;
                            this.Fsetst(FGUNSTOP);
                        }
                }
                break;
            case FFALL:
                // Unlike the other fall branches, this landing uses Fsetst, so FSTOP takes effect
                // at the next ChangeStatus.
                this.flyY += this.flyY2 * this.flyY2 - this.flyY2 * 4;
                if(this.flyY >= 0) {
                    this.flyY = 0;
                    this.flyY2 = 0;
                    this.canvas.map.SetShake(4, 2);
                    this.index = 0;
                    this.isS3 = false;
                    this.Fsetst(FSTOP);
                } else {
                    ++this.flyY2;
                }

                this.setMotionVaules((byte)0, this.trans != 0);
                this.DrawShadow();
        }

    }

    static {
        // The static block puts new zeroed arrays of the same sizes in the three tables after the
        // field initialisers have run.
        Motion = new int[55];
        addXY = new int[2][55];
        Action = new int[2][55];
    }

    /**
     * keyPress records the held directions: 0 up, 1 right, 2 down, 3 left. GS_ctrl sets them, and
     * GS_keyrelese and UnPress clear them.
     */
    static boolean[] keyPress = new boolean[4];
    /**
     * Column numbers of the engine motion tables, matching the columns setMotionVaules reads:
     * frame, flip, hold time, x offset, mirrored x offset and y offset.
     */
    public static final byte M_CURINDEX = 0;
    public static final byte M_TRANS = 1;
    public static final byte M_FRAMETIMES = 2;
    public static final byte M_ADJUSTX = 3;
    public static final byte M_ADJUSTXDGX = 4;
    public static final byte M_ADJUSTY = 5;
    public static final byte M_ADJUSTYDGX = 6;





    //--------- Sprite ---------
    public void StopAllAI() {
        // Puts every sprite to sleep: with canAI false, IsToStop keeps them standing, and with
        // AutoAI false they cannot wake by themselves.
        for (int i = 0; i < spriteLen; i++) {
            canvas.engine.sprite[i].AutoAI = false;
            canvas.engine.sprite[i].canAI = false;
        }
    }

    /**
     * Allows waking again but leaves canAI as it is, so each sprite starts acting only when the
     * player comes within its feelRange.
     */
    void StartAllAI() {
        for (int i = 0; i < spriteLen; i++) {
            canvas.engine.sprite[i].AutoAI = true;
        }
    }

    /**
     * Spends one stored pack on the player. A health pack is used only when at least 600 hp is
     * missing and restores 600, so none is wasted. An energy pack restores 40 mp when mp is not
     * full. Nothing happens in the truck form.
     */
    void EatItem(int type) {
        if (canvas.engine.role.id == R_QTZCAR) return;
        switch (type) {
            case 0:
                if (canvas.engine.powernum > 0 && canvas.engine.role.hp_max - canvas.engine.role.hp >= 600) {
                    canvas.engine.powernum--;
                    canvas.engine.role.hp = Math.min(canvas.engine.role.hp_max, canvas.engine.role.hp + 600);
                    canvas.effect.AddWord(63, canvas.engine.role.x - 10, canvas.engine.role.y - canvas.engine.role.h, 0, -15, 0, canvas.engine.role.y + 10, 0, 0, 0);
                }
                break;
            case 1:
                if (canvas.engine.enegynum > 0 && canvas.engine.role.mp != canvas.engine.role.mp_max) {
                    canvas.engine.enegynum--;
                    canvas.engine.role.mp = Math.min(canvas.engine.role.mp_max, canvas.engine.role.mp + 40);
                    canvas.effect.AddWord(63, canvas.engine.role.x - 10, canvas.engine.role.y - canvas.engine.role.h, 0, -15, 0, canvas.engine.role.y + 10, 0, 0, 1);
                }
                break;
        }
    }

    /**
     * Queues the role for drawing. Hidden roles, roles with no frame and roles that fail
     * Tools.isDraw are skipped. The ground forms get a shadow, the body is drawn at sy + flyY, and
     * bosses get bars above them.
     */
    public void GS_paint() {
        if (visible == 0 || Curindex == -1) return;
        if (!Tools.isDraw(sx, sy, w, h, 36)) return;
        switch (id) {
            case R_BROKEN:
            case R_HONGZZBIAN:
            case R_HONGZZFLY:
            case R_WEIZTBIAN:
            case R_WEIZTTANK:
            case R_NPC:
            case R_DHFCAR:
            case R_BCAR:
                break;
            default:
                DrawShadow();
                break;
        }
        switch (id) {
            case R_DAHUANGFENG:
                DrawSpeWord(x + 25, y - 80, 499, SpeWordIndex);
                // roleX is an engine-wide sideways nudge used for gun recoil. It is added here and
                // set back to 0 after every paint, so the nudge shows for one paint only.
                Tools.addFrame(imgIndex, GData.dhfFrameData, GData.dhfClipData, sx + canvas.engine.roleX, sy + flyY, Curindex, mirror != 0, (byte) 36, y);
                break;
            case R_XIEZI:
            case R_REDROBOT:
            case R_BLUEROBOT:
            case R_SROBOT2:
            case R_DAKUAITOU:
            case R_BROKEN:
            case R_REDFLYRB:
            case R_HONGZZ:
            case R_HONGZZBIAN:
            case R_WEIZT:
            case R_WEIZTBIAN:
            case R_SROBOT1:
            case R_NPC:
            case R_PAXINGRB:
            case R_YSROBOT:
                Tools.DrawFrame_new(imgIndex, canvas.data.spriteFrameData[id], canvas.data.spriteClipData[id], sx, sy + flyY, Curindex, trans != 0, y);
                break;
            case R_QINGTZ:
                DrawSpeWord(x + 25, y - 80, 499, SpeWordIndex);
                Tools.DrawFrame_new(imgIndex, canvas.data.spriteFrameData[id], canvas.data.spriteClipData[id], sx + canvas.engine.roleX, sy + flyY, Curindex, trans != 0, y);
                break;
            case R_DHFCAR:
            case R_BCAR:
                if (canvas.engine.GameRank == 1) DrawSpeCar();
                else DrawCar();
                break;
            default:
                Tools.DrawFrame((short) imgIndex, canvas.data.spriteFrameData[id], canvas.data.spriteClipData[id], sx, sy + flyY, Curindex, trans != 0, y);
                break;
        }
        canvas.engine.roleX = 0;
        // Both bars are 59 pixels at full value. The hp bar shows hp * 59 / hp_max, for example 29
        // pixels for 300 of 600, and appears only for a boss that is awake.
        if (bossWuDiTime > 0 && status != FDEAD) {
            Tools.addObject((byte) 1, x - 2, y - 100, 62, 8, true, 36, 0, y);
            Tools.addObject((byte) 1, x, y - 101, bossWuDiTime * 59 / bossWuDiTime_max, 6, true, 36, 0x00ffff, y);
        }
        if (isBoss && canAI) {
            Tools.addObject((byte) 1, x - 2, y - 90, 62, 8, true, 36, 0, y);
            Tools.addObject((byte) 1, x, y - 91, hp * 59 / hp_max, 6, true, 36, 0x00ff0000, y);
        }
    }

    /**
     * Shows the two words of SpeWord[index] while SpeWordTime is counting. 0 means off; otherwise
     * it counts up on each call until it passes 25. Each word is drawn as a black copy one pixel
     * lower under a coloured one, and the two words swap red and green every tick.
     */
    void DrawSpeWord(int x, int y, int lev, int index) {
        if (SpeWordTime == 0) return;
        if (++SpeWordTime > 25) SpeWordTime = 0;
        if (GCanvas.gameTime % 2 == 0) {
            Tools.addObject((byte) 4, SpeWord[index][0], x - 14, y + 1, 33, 0, lev);
            Tools.addObject((byte) 4, SpeWord[index][0], x - 15, y, 33, 0xe72331, lev);
            Tools.addObject((byte) 4, SpeWord[index][1], x + 16, y + 1, 33, 0, lev);
            Tools.addObject((byte) 4, SpeWord[index][1], x + 15, y, 33, 0x2de723, lev);
        } else {
            Tools.addObject((byte) 4, SpeWord[index][0], x - 14, y + 1, 33, 0, lev);
            Tools.addObject((byte) 4, SpeWord[index][0], x - 15, y, 33, 0x2de723, lev);
            Tools.addObject((byte) 4, SpeWord[index][1], x + 16, y + 1, 33, 0, lev);
            Tools.addObject((byte) 4, SpeWord[index][1], x + 15, y, 33, 0xe72331, lev);
        }
    }

    /**
     * Draws the car body. Only while moving in the play state does it also draw the two wheels at
     * offsets for each type, stepping the wheel frame through 0, 1 and 2.
     */
    void DrawCar() {
        if (visible == 0) return;
        Tools.addObject(imgIndex, sx, sy + flyY, 36, (trans == 0 ? (byte) 0 : (byte) 1), y);
        if (status != FMOVE || GCanvas.gameStatus != GCanvas.ST_PLAY) return;
        int x1 = 0, x2 = 0;
        switch (id) {
            case R_DHFCAR:
                if (trans == 0) {
                    x1 = 8;
                    x2 = 57;
                } else {
                    x1 = 10;
                    x2 = 59;
                }
                break;
            case R_BCAR:
                if (trans == 0) {
                    x1 = 10;
                    x2 = 58;
                } else {
                    x1 = 12;
                    x2 = 60;
                }
                break;
        }
        Tools.DrawFrame((short) 53, canvas.data.effectFrameData[25], canvas.data.effectClipData[25], sx + x1, sy, wheelindex, false, y);
        Tools.DrawFrame((short) 53, canvas.data.effectFrameData[25], canvas.data.effectClipData[25], sx + x2, sy, wheelindex, false, y);
        if (trans == 0) wheelindex = wheelindex + 1 > 2 ? 0 : wheelindex + 1;
        else wheelindex = wheelindex - 1 < 0 ? 2 : wheelindex - 1;
    }

    /**
     * Draws the car on the car stage. During the rush it also draws exhaust frames cycled by
     * engine.flogIndex and speed lines whose pattern follows wheelindex. The exhaust uses the
     * shared Motion and addXY tables, which every move routine fills again before use. Outside
     * FSPERUSH, FSPEMOVE and FMOVE only the body is drawn.
     */
    void DrawSpeCar() {
        int x1 = 0, x2 = 0;
        Tools.addObject(imgIndex, sx, sy + flyY, 36, (trans == 0 ? (byte) 0 : (byte) 1), y);
        switch (status) {
            case FSPERUSH:
                Motion[0] = 0;
                Motion[1] = 1;
                Motion[2] = 2;
                Motion[3] = 3;
                addXY[0][0] = -35;
                addXY[0][1] = -45;
                addXY[0][2] = -47;
                addXY[0][3] = -57;
                addXY[1][0] = -2;
                addXY[1][1] = -2;
                addXY[1][2] = -2;
                addXY[1][3] = -2;
                canvas.engine.flogIndex = canvas.engine.flogIndex + 1 > 3 ? 0 : canvas.engine.flogIndex + 1;
                Tools.DrawFrame((short) 27, canvas.data.effectFrameData[29], canvas.data.effectClipData[29], x + addXY[0][canvas.engine.flogIndex], y + addXY[1][canvas.engine.flogIndex], Motion[canvas.engine.flogIndex], trans != 0, sy + 3);
                switch (wheelindex) {
                    case 0:
                        Tools.addObject((byte) 3, sx - 30, sy - 29, sx + 12, sy - 29 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx + 74, sy - 29, sx + 80, sy - 29 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx + 1, sy - 19, sx + 33, sy - 19 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx + 24, sy - 9, sx + 63, sy - 9 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx + 9, sy - 5, sx + 59, sy - 5 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx - 27, sy, sx + 48, sy - Tools.setOffY, 20, 0xe6e3e3, sy + 2);
                        Tools.addObject((byte) 3, sx - 20, sy - 19, sx + 1, sy - 19 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 27, sy - 18, sx + 3, sy - 18 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 42, sy - 17, sx + 3, sy - 17 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 16, sy - 16, sx + 3, sy - 16 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        break;
                    case 1:
                        Tools.addObject((byte) 3, sx + 23, sy - 29, sx + 44, sy - 29 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx + 34, sy - 19, sx + 67, sy - 19 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx - 26, sy - 9, sx + 10, sy - 9 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx - 48, sy - 5, sx + 5, sy - 5 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx - 12, sy, sx + 67, sy - Tools.setOffY, 20, 0xe6e3e3, sy + 2);
                        Tools.addObject((byte) 3, sx - 33, sy - 19, sx + 1, sy - 19 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 48, sy - 18, sx + 2, sy - 18 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 40, sy - 17, sx + 3, sy - 17 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 28, sy - 16, sx + 3, sy - 16 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        break;
                    case 2:
                        Tools.addObject((byte) 3, sx + 48, sy - 29, sx + 80, sy - 29 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx - 42, sy - 19, sx - 15, sy - 19 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx + 52, sy - 8, sx + 88, sy - 8 - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx - 71, sy, sx - 40, sy - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx + 18, sy, sx + 80, sy - Tools.setOffY, 20, 0xe6e3e3, sy + 5);
                        Tools.addObject((byte) 3, sx - 15, sy - 19, sx, sy - 19 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 33, sy - 18, sx, sy - 18 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 40, sy - 17, sx, sy - 17 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        Tools.addObject((byte) 3, sx - 29, sy - 16, sx + 1, sy - 16 - Tools.setOffY, 20, 0xae010d, sy + 2);
                        break;
                }
                break;
            case FSPEMOVE:
            case FMOVE:
                break;
            default:
                return;
        }
        switch (id) {
            case R_DHFCAR:
                if (trans == 0) {
                    x1 = 8;
                    x2 = 57;
                } else {
                    x1 = 10;
                    x2 = 59;
                }
                break;
            case R_BCAR:
                if (trans == 0) {
                    x1 = 10;
                    x2 = 58;
                } else {
                    x1 = 12;
                    x2 = 60;
                }
                break;
        }
        Tools.DrawFrame((short) 53, canvas.data.effectFrameData[25], canvas.data.effectClipData[25], sx + x1, sy + flyY, wheelindex, false, y);
        Tools.DrawFrame((short) 53, canvas.data.effectFrameData[25], canvas.data.effectClipData[25], sx + x2, sy + flyY, wheelindex, false, y);
        if (trans == 0) wheelindex = wheelindex + 1 > 2 ? 0 : wheelindex + 1;
        else wheelindex = wheelindex - 1 < 0 ? 2 : wheelindex - 1;
    }

    //--------- Projectile ---------
    void P_paint() {
        // Draws a visible object that has a frame and passes Tools.isDraw. A special object uses
        // its own draw level, and others use gp_y.
        if (gp_visible && gp_Curindex != -1 && Tools.isDraw(gp_x, gp_y, gp_w, gp_h, 36)) {
            Tools.DrawFrame_new(gp_imgIndex, canvas.data.projectFrameData[gp_id], canvas.data.projectClipData[gp_id], gp_sx + gp_px, gp_sy, gp_Curindex, false, gp_isSpecail ? gp_drawLev : gp_y);
            gp_px = 0;
        }
    }


    /**
     * Moves an item the way RoleMove moves a role, but with the full width w and without
     * projectile checks or AI flags. It then writes the result to both the position and the hit
     * position of the item array.
     */
    public void ItemMove(int[] item, int w, int h, int mx, int my) {
        int x = item[GEffect.ITEM_X], y = item[GEffect.ITEM_Y];
        if (mx != 0) {
            if (x + mx >= 0 && x + w + mx <= Map.mapW) x += mx;
            else if (x + mx < 0) x = 0;
            else if (x + w + mx > Map.mapW) x = Map.mapW - w;
        }
        if (my != 0) {
            if (y + my >= Map.mapH - 145 && y + my <= Map.mapH) {
                y += my;
            } else if (y + my < Map.mapH - 145) y = Map.mapH - 145;
            else if (y + my > Map.mapH) y = Map.mapH;
        }
        if (x < canvas.map.sceen_minX || x + w > canvas.map.sceen_maxX) {
            x = Math.max(canvas.map.sceen_minX, x);
            x = Math.min(x, canvas.map.sceen_maxX - w);
        }
        item[GEffect.ITEM_HITX] = item[GEffect.ITEM_X] = x;
        item[GEffect.ITEM_HITY] = item[GEffect.ITEM_Y] = y;
    }

    //-------------------------GS Event-----------------------------------
    void GS_keyrelese(int key) {
        // Handles a released key. Releasing a direction clears its flag and stops that axis only
        // when the opposite key is not held. After that, walking with no key held stops; releasing
        // during a dash ends the dash, in FRUSHATT for the main role; and releasing during a gun
        // walk returns to FGUNSTOP.
        if (!canvas.engine.userCtrl) {
            UnPress();
            return;
        }
        switch (key) {
            case GCanvas.KEY_NUM2:
            case GCanvas.KEY_UP:
                keyPress[0] = false;
                if (!keyPress[2]) {
                    speedY = 0;
                }
                break;
            case GCanvas.KEY_NUM8:
            case GCanvas.KEY_DOWN:
                keyPress[2] = false;
                if (!keyPress[0]) {
                    speedY = 0;
                }
                break;
            case GCanvas.KEY_NUM4:
            case GCanvas.KEY_LEFT:
                keyPress[3] = false;
                if (!keyPress[1]) {
                    speedX = 0;

                }
                break;
            case GCanvas.KEY_NUM6:
            case GCanvas.KEY_RIGHT:
                keyPress[1] = false;

                if (!keyPress[3]) {
                    speedX = 0;
                }
                break;
        }
        if ((status == FMOVE || nextstatus == FMOVE) && !checkPress()) {
            speedX = 0;
            speedY = 0;
            Fsetst(FSTOP);
        } else if (status == FRUSH || nextstatus == FRUSH) {
            if (id == R_DAHUANGFENG) Fsetst(FRUSHATT);
            else Fsetst(FSTOP);
            speedX = 0;
            speedY = 0;
            UnPress();
        } else if (status == FGUNMOVE || nextstatus == FGUNMOVE) {
            Fsetst(FGUNSTOP); speedX = 0; speedY = 0; UnPress();
        }
    }

    /**
     * True while any direction flag is still set.
     */
    static boolean checkPress() {
        for (int i = 0; i < keyPress.length; i++) {
            if (keyPress[i]) {
                return true;
            }
        }
        return false;
    }

    static void UnPress() {
        for (int i = 0; i < keyPress.length; i++) {
            keyPress[i] = false;
        }
    }




































  /**
   * Handles a pressed key for the player. On GameRank 1, the car stage, each direction sets one
   * axis and OK starts the special rush when mp is full. Otherwise directions walk, two quick
   * presses to the same side start a dash, OK attacks or fires, the star key transforms, and 1 and
   * 3 start the two energy skills.
   */
  void GS_ctrl(int code)
  {
    if ((this.canvas.engine.Canpress) && (this.status != FDEAD))
    {
      int i;
      if (this.canvas.engine.GameRank == 1)
      {
        switch (code)
        {
        case GCanvas.KEY_NUM2:
        case GCanvas.KEY_UP:
          this.speedX = 0; this.speedY = (-this.step);
          break;
        case GCanvas.KEY_NUM4:
        case GCanvas.KEY_LEFT:
          this.speedX = (-this.step);
          this.speedY = 0;
          break;
        case GCanvas.KEY_NUM6:
        case GCanvas.KEY_RIGHT:
          this.speedX = this.step;
          this.speedY = 0;
          break;
        case GCanvas.KEY_NUM8:
        case GCanvas.KEY_DOWN:
          this.speedX = 0; this.speedY = this.step;
          break;
        case GCanvas.KEY_NUM5:
        case GCanvas.KEY_OK:
          // The rush costs the whole energy bar: mp goes to 0, SpeMoveSpeed to 24 and speRushTime
          // to 50.
          if (this.status != FSPERUSH)
          {
            if (this.mp == this.mp_max)
            {
              this.mp = 0;
              this.speRushTime = 50;
              SpeMoveSpeed = 24;
              Fsetst(FSPERUSH);
            }
            else
            {
              this.canvas.SetInfo("需要满格能量");
            }
          }
        }
      }
      else
      {
        switch (code)
        {
        case GCanvas.KEY_NUM2:
        case GCanvas.KEY_UP:
          if (!isRoleCanCtrl())
            return;

          keyPress[0] = true;

          // With a gun outside the truck, vertical walking is 4 pixels per tick faster.
          if ((this.gunId != -1) && (this.id != R_QTZCAR))
          {
            Fsetst(FGUNMOVE);
            this.speedY = (-this.step - 4);
          }
          else
          {
            Fsetst(FMOVE);
            this.speedY = (-this.step);
          }

          break;
        case GCanvas.KEY_NUM4:
        case GCanvas.KEY_LEFT:
          if (!isRoleCanCtrl())
            return;

          keyPress[3] = true;

          // Double tap: keyTime is stored on the first press, each press fills the next of two
          // slots, and keyCindex stops at 1, so later presses overwrite slot 1. Two lefts give
          // keyC {1, 1} and keyCdir {2, 2}: FRUSH at step + 4 and the record cleared. Left then
          // right gives keyCdir {2, 1}, a plain walk.
          if (this.keyCindex == 0)
            this.keyTime = GCanvas.gameTime;

          this.keyC[this.keyCindex] = 1;
          this.keyCdir[this.keyCindex] = 2;
          this.keyCindex = Math.min(1, this.keyCindex + 1);
          Fsetdir(2);

          if (this.id == R_QTZCAR)
          {
            this.speedX = (-this.step);
            Fsetst(FMOVE);
          }
          else
          {
            // two presses in the same direction start a dash
            if ((this.keyC[0] == 1) && (this.keyC[1] == 1) && (this.keyCdir[0] == 2) && (this.keyCdir[1] == 2))
            {
              Fsetst(FRUSH);
              this.speedX = (-this.step - 4);
              for (i = 0; i < 2; i++)
                this.keyC[i] = 0;

              this.keyCindex = 0;
            }
            else
            {
              this.speedX = (-this.step);
              Fsetst(FMOVE);
            }
          }

          break;
        case GCanvas.KEY_NUM6:
        case GCanvas.KEY_RIGHT:
          if (!isRoleCanCtrl())
          {
            return;
          }
          keyPress[1] = true;
          if (this.keyCindex == 0)
            this.keyTime = GCanvas.gameTime;

          this.keyC[this.keyCindex] = 1;
          this.keyCdir[this.keyCindex] = 1;
          this.keyCindex = Math.min(1, this.keyCindex + 1);
          Fsetdir(0);

          if (this.id == R_QTZCAR)
          {
            this.speedX = this.step;
            Fsetst(FMOVE);
          }
          else if ((this.keyC[0] == 1) && (this.keyC[1] == 1) && (this.keyCdir[0] == 1) && (this.keyCdir[1] == 1))
          {
            Fsetst(FRUSH);
            this.speedX = (this.step + 4);
            for (i = 0; i < 2; i++)
              this.keyC[i] = 0;

            this.keyCindex = 0;
          }
          else
          {
            this.speedX = this.step;
            Fsetst(FMOVE);
          }

          break;
        case GCanvas.KEY_NUM8:
        case GCanvas.KEY_DOWN:
          keyPress[2] = true;
          if (!isRoleCanCtrl())
            return;

          if ((this.gunId != -1) && (this.id != R_QTZCAR))
          {
            Fsetst(FGUNMOVE);
            this.speedY = (this.step + 4);
          }
          else {
            Fsetst(FMOVE);
            this.speedY = this.step;
          }
          break;
        case GCanvas.KEY_NUM5:
        case GCanvas.KEY_OK:
          if ((this.id == R_QTZCAR) || (this.canvas.engine.isCloseToTF))
            return;

          // UnPress clears the direction flags, so an attack stops walking even while a key is
          // held.
          UnPress();
          this.isConAtt = false;

          // The attack starts from standing or walking. In the gun states the key fires. During
          // the attack it sets isConAtt, which keeps the combo going at the next break frame.
          switch (this.status)
          {
          case FSTOP:
          case FMOVE:
            Fsetst(FATTACK);
            break;
          case FGUNMOVE:
          case FGUNSTOP:
            gunKey();
            break;
          case FATTACK:
            this.isConAtt = true;
          }

          break;
        case GCanvas.KEY_STAR:
          // The transform is refused when Message.pay5 is 0, or when bianHp is 0 outside GameRank
          // 50, and a purchase prompt is shown instead.
          if (((this.bianHp == 0) && (this.canvas.engine.GameRank != 50)) || (Message.pay5 == 0))
          {
            this.canvas.SetBuyInfo("克鲁斯神马的弱爆了！立刻变身成凯奇大卡车，君临地球，睥睨天下！一炮轰死巨无霸！是否前往商城购买变身？", 38);
          }

          else if (isRoleCanCtrl())
            this.canvas.engine.role.Fsetst_S(FZHAOHUAN);

          UnPress();
          break;
        case GCanvas.KEY_NUM1:
          if (this.id == R_QTZCAR)
          {
            this.canvas.SetInfo("此状态不能使用粒子巨炮");
            return;
          }
          if (isRoleCanCtrl())
          {
            // The EX skill costs 180 mp and starts at once through Fsetst_S.
            if (this.mp >= 180)
            {
              Fsetst_S(FSKILLEX);
              this.mp -= 180;
            }
            else
            {
              this.canvas.SetInfo("能量不足");
            }
          }
          UnPress();
          break;
        case GCanvas.KEY_NUM3:
          if (this.id == R_QTZCAR)
          {
            this.canvas.SetInfo("此状态不能使用超能光子炮");
            return;
          }
          if (isRoleCanCtrl())
          {
            // The S3 skill costs 240 mp and starts with the fly-out.
            if (this.mp >= 240)
            {
              Fsetst_S(FS3MOVE);
              this.mp -= 240;
            }
            else
            {
              this.canvas.SetInfo("能量不足");
            }
          }
          UnPress();
          break;
        }
      }
    }
  }

  /**
   * A time of 0 hides the words, and DrawSpeWord counts from the given time up to 25.
   */
  void SetSpeWord(int time, int Index)
  {
    this.SpeWordTime = time;
    this.SpeWordIndex = Index;
  }

  /**
   * Fires the gun for the two walking forms when engine.GunFireWait is 0 or less, then sets it to
   * 7. Each shot adds a muzzle effect and recoil through gunX and roleX. The third shot in quick
   * succession, counted by CheckAttTime, switches to FSPEATT with stronger recoil.
   */
  void gunKey()
  {
    switch (this.id)
    {
    case R_DAHUANGFENG:
      if (this.canvas.engine.GunFireWait <= 0)
      {
        this.canvas.engine.GunFireWait = 7;
        if (this.trans == 0)
        {
          this.canvas.effect.AddEffect(9, this.x - 8, this.y - 36, this.y + 3, 0, this.trans);
          this.canvas.effect.AddShot(14, this.x - 41, this.y - 51, -15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = 2;
          this.canvas.engine.roleX = 1;
        }
        else
        {
          this.canvas.effect.AddEffect(9, this.x + 59, this.y - 36, this.y + 3, 0, this.trans);
          this.canvas.effect.AddShot(14, this.x + 66, this.y - 51, 15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = -2;
          this.canvas.engine.roleX = -1;
        }
        CheckAttTime();
        if (this.AttTime >= 3)
        {
          this.AttTime = 0;
          this.canvas.engine.roleX = (this.dir == 0 ? -8 : 8);
          this.canvas.engine.gunX = (this.dir == 0 ? -9 : 9);
          Fsetst(FSPEATT);
        }
      }
      break;
    case R_QINGTZ:
      if (this.canvas.engine.GunFireWait <= 0)
      {
        this.canvas.engine.GunFireWait = 7;
        if (this.trans == 0)
        {
          this.canvas.effect.AddEffect(9, this.x - 8, this.y - 45, this.y + 3, 0, this.trans);
          // The second form fires from 9 pixels higher than the main role.
          this.canvas.effect.AddShot(14, this.x - 41, this.y - 60, -15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = 2;
          this.canvas.engine.roleX = 1;
        }
        else
        {
          this.canvas.effect.AddEffect(9, this.x + 59, this.y - 45, this.y + 3, 0, this.trans);
          this.canvas.effect.AddShot(14, this.x + 66, this.y - 60, 15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = -2;
          this.canvas.engine.roleX = -1;
        }
        CheckAttTime();
        if (this.AttTime >= 3)
        {
          this.AttTime = 0;
          this.canvas.engine.roleX = (this.dir == 0 ? -8 : 8);
          this.canvas.engine.gunX = (this.dir == 0 ? -9 : 9);
          Fsetst(FSPEATT);
        }
      }
      break;
    }
  }

  /**
   * Counts shots less than 15 ticks apart. Shots at ticks 100, 110 and 120 give AttTime 1, 2 and
   * 3, while a gap of 15 or more starts again at 1.
   */
  void CheckAttTime()
  {
    if (GCanvas.gameTime - this.lastAttTime < 15)
      this.canvas.engine.role.AttTime += 1;
    else {
      this.canvas.engine.role.AttTime = 1;
    }

    // lastAttTime holds this call's gameTime, which the next call measures its gap against.
    this.lastAttTime = GCanvas.gameTime;
  }

  /**
   * Damage of this role's current attack. temp is 3 when Message.pay1 is 1, else 1, and a loaded
   * gun (gunBullet above 0) adds 200 to the base. Other ids get plain Attack. Example for the main
   * role with Attack 100, Attack_Gun 100, bullets loaded and temp 1: FSKILL1 gives (300 + 100) * 2
   * = 800, and FS3ACT gives (300 + 100) * 16 = 6400.
   */
  public int GetAttack()
  {
    int temp = Message.pay1 == 1 ? 3 : 1;
    int att = this.Attack;

    if (this.gunBullet > 0) att += 200;
    switch (this.id)
    {
    default:
      return this.Attack;
    case R_DAHUANGFENG:
      switch (this.status)
      {
      default:
        if (this.gunId == -1) return att * temp;
        return (att + this.Attack_Gun) * temp;
      case FSKILL1:
        return (att + this.Attack_Gun) * 2 * temp;
      case FS3ACT:
        return (att + this.Attack_Gun) * 16 * temp;
      case FATTEX:
      case FSKILL2:
        return att * 2 * temp;
      // FSKILLEX falls out of the switch to the plain gun damage.
      case FSKILLEX:
      }
      return (att + this.Attack_Gun) * temp;

    case R_QINGTZ:
      switch (this.status)
      {
      default:
        if (this.gunId == -1) return att * temp;
        return (att + this.Attack_Gun) * temp;
      case FSKILL1:
        return (att + this.Attack_Gun) * 2 * temp;
      case FS3MOVE:
        return (att + this.Attack_Gun) * 16 * temp;
      case FATTEX:
      case FSKILL2:
        return att * 2 * temp;
      case FSKILLEX:
      }
      return (att + this.Attack_Gun) * temp;
    // The truck form uses the return below: base plus gun damage times 5, without temp. With the
    // example above that is 2000.
    case R_QTZCAR:
    }
    return (att + this.Attack_Gun) * 5;
  }

  /**
   * Loads the current frame of motion set st from the engine tables. The frame id comes from
   * column 0, the flip from column 1 (inverted when ref, the right-facing case), and the drawing
   * origin is x minus column 3, or column 4 when mirrored, and y minus column 5.
   */
  private void setMotionVaules(byte st, boolean ref)
  {
    this.Curindex = Engine.getMotinVaule(st, (byte) 0, this.index);

    this.mirror = ((byte)(ref ? Engine.getMotinVaule(st, (byte) 1, this.index) ^ 0x1 : Engine.getMotinVaule(st, (byte) 1, this.index)));

    this.sx = (this.x + Engine.getMotinVaule(st, ref ? (byte) 4 : (byte) 3, this.index) * -1);
    this.sy = (this.y + Engine.getMotinVaule(st, (byte) 5, this.index) * -1);

    // frameTimes is reloaded only once it has run out. A value of 3 holds the frame for three
    // GS_move ticks: it is loaded as 3, counted down to 2 and 1, and index advances when it
    // reaches 0.
    if (this.frameTimes <= 0)
      this.frameTimes = Engine.getMotinVaule(st, (byte) 2, this.index);

    this.MotionLen = Engine.getMotionLength(st);
  }
}
