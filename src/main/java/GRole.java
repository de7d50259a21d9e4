/***
 * 人物模块
 *
 */
public class GRole {
    static boolean locked;
    int id;
    int Lastid;
    int Nextid;
    int CurRole;
    int type;
    int imgIndex; // 显示的id
    int headimg;
    String name;
    int x; // 站点x
    int y; // 站点y
    int sx; // 显示起点x
    int sy; // 显示起点y
    int GotoX;
    int GotoY;
    int speedX;
    int speedY;
    int disX;
    int disY;
    int CarX;
    int Curindex; // 当前帧的id
    int index; // 当前动作
    int dir;
    int nextdir;
    int status;
    int laststatus;
    int nextstatus;
    int trans; // 0左1右
    int step;
    int w;
    int h;
    int shy;
    int shw;
    int attRange; // 攻击范围
    int attRange1;
    int feelRange; // 感知范围
    int visible; // 是否显示角色
    boolean isConAtt; // 是否连击
    int AttTime;
    int flyY; // 受击时的飞行起点
    int flyY2; // 当前飞行位置
    int level;
    int hp;
    int mp;
    int exp;
    int hp_max;
    int mp_max;
    int exp_max;
    int Attack;
    int Attack_Gun; // gun攻击力
    int[] attArea = new int[4]; // 特殊攻击时
    int gunId; // -1表示没有枪
    int faceindex;
    int facetime;
    int speRushTime;
    int getExp;
    boolean isDead;
    boolean isS3;
    int speAttIndex;
    int DropItemNum; // 掉落物品数
    int DropCoinNum; // 掉落金币数
    boolean canAI; // 是否开性智能
    boolean AutoAI;
    int aiAct; // 目前AI行为
    int aiActStep;
    int aiWait; // 自动行为休息时间
    boolean aiActCom; // 当前动作是否完成
    int hzzBomb; // 自爆时间计数
    int isbian;
    boolean isBoss;
    int bossHitedTime; // boss动作的变换时间
    int bossWuDiTime; // 当前无敌时间
    int bossWuDiTime_max; // 最多无敌时间
    int MotionLen;
    int wheelindex;
    int gp_id; // 子弹id
    int gp_ArrayID; // 子弹数组id
    int gp_imgIndex; // 子弹贴图
    int gp_x;
    int gp_y;
    int gp_sx;
    int gp_sy;
    int gp_px;
    int gp_Curindex;
    int gp_index;
    int gp_w;
    int gp_h;
    int gp_hitX; // 攻击范围
    int gp_hitY;
    int gp_hitW;
    int gp_hitH;
    int gp_hitNum; // 攻击连击数
    int gp_trans;
    boolean gp_visible;
    int gp_status;
    int gp_nextstatus;
    boolean gp_isSpecail; // 是否是特殊子弹
    boolean gp_canotHit; // 是否不能atthit
    int gp_drawLev;
    int[] gp_DownId = new int[2];
    int gp_DownIdLen;
    boolean gp_isDown;
    int gp_DownY;
    int gp_DownIndex;
    boolean gp_speHit;
    int gp_MotionLen;
    int frameTimes;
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
    int roleHp; // 人物的当前血
    int bianHp;
    int bianHp_max;
    static int spriteLen;
    int gunIndex;
    int gunBullet; // gun当前的子弹数
    int speAttDir;
    boolean isHoldSpAtt;
    int DeadIndex;
    /**
     * Motion, addXY and Action are static, so every GRole instance shares them. Each move routine
     * must clear and refill them before reading frames, or it picks up entries left by another
     * role.
     */
    static int[] Motion = new int[55];
    static int[][] addXY = new int[2][55];
    static int[][] Action = new int[2][55];
    int[] keyC = new int[2];
    int[] keyCdir = new int[2];
    int keyCindex;
    int keyTime;
    String[][] SpeWord;
    int SpeWordIndex;
    int SpeWordTime;
    static int SpeMoveSpeed;
    static int[] keyLock = new int[4];
    static int[][] keyButtom_up = {{10, 9, 10, 8}, {0, 9, 10, 8}, {9, 0, 9, 9}, {0, 0, 9, 9}, {38, 10, 10, 7}};
    static int[][] keyButtom_down = {{28, 0, 10, 8}, {18, 0, 10, 8}, {29, 8, 9, 9}, {20, 8, 9, 9}, {38, 0, 10, 7}};
    Engine engine;
    GData data ;
    static GRole me;
    GCanvas canvas;

    public GRole() {
        // me always points to the most recently constructed GRole.
        me = this;
        engine = Engine.me;
        canvas = GCanvas.me;

    }


    public void InitRole() {
        visible = 1;
        this.Nextid = 0;

        id = 0;
        CurRole = 0;// 选定的可用角色

        // hp starts full, equal to hp_max.
        hp = hp_max = canvas.data.GetImgIndex(0, 4);

        mp_max = 300;

        mp = 300;
        Attack = canvas.data.GetImgIndex(0, 3);
        Attack_Gun = 100; // gun的攻击力为直接添加
        level = 1;
        exp = 0;

        exp_max = canvas.engine.GetStandardExpMax(level);

        // -1 means no gun. This value makes Fsetst keep the plain FMOVE and FSTOP.
        gunId = -1;

        canvas.engine.enegynum = canvas.engine.powernum = 0;
        bianHp_max = 9999;
        gunBullet = 0;
        // keyLock is static, so this clears the locks for every role, not just this one.
        for (int i = 0; i < 4; i++) {
            keyLock[i] = 0;
        }
        index = 0;
        frameTimes = 0;

    }


    public void GS_getRoleSize() {
        switch (id) {
            case 0:
                // A Curindex of -1 leaves w and h at their last values. Ids 10, 13, 15, 18, 20 and
                // 21 use fixed sizes that ignore the frame.
                if (Curindex != -1) {
                    // Id 0 reads width and height from columns 1 and 3 of dhfFrameData. The other
                    // ids read columns 0 and 1 of spriteFrameData for their id.
                    w = GData.dhfFrameData[Curindex][1];
                    h = GData.dhfFrameData[Curindex][3];
                }
                // 大荒风
                shw = w;
                shy = y;
                break;
            case 1:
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
            case 2:
                // 红机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y;
                attRange1 = 120;
                break;

            case 3:
                // 蓝机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y - 2;
                attRange1 = 120;
                break;

            case 4:
                // 黑X型
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = 50;
                shy = y;
                attRange = 200;
                break;

            case 5:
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
            case 6:
                // 碎片
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                // Id 6 sets no shw or shy, so both keep whatever the previous id left there. Ids
                // 15 and 21 do the same.
                break;
            case 7:
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y;
                attRange1 = 150;
                break;

            case 8:
            case 9:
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
            case 10:
                // 红转转飞行
                w = 147;
                h = 57;
                shw = 147;
                break;
            case 11:
            case 12:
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
            case 13:
                // 紫坦克
                w = 101;
                h = 49;
                shw = 101;
                attRange = 100;
                attRange1 = 150;
                break;
            case 14:
                // 普通场景的机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = 30;
                shy = y;
                attRange = 80;
                break;
            case 15:
                // NPC
                w = 16;
                h = 36;
                break;
            case 16:
                // 青天子
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y - 1;
                break;
            case 17:
                // 爬行机器人
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = w;
                shy = y;
                attRange1 = 150;
                break;
            case 18:
                // 车（青天子）
                shw = 75;
                w = 75;
                h = 60;
                shy = y;
                break;
            case 19:
                // 式神
                if (Curindex != -1) {
                    w = canvas.data.spriteFrameData[id][Curindex][0];
                    h = canvas.data.spriteFrameData[id][Curindex][1];
                }
                shw = 50;
                shy = y;
                attRange = 80;
                break;
            case 20:
                // 大荒风车
                shw = 80;
                w = 80;
                h = 30;
                break;
            case 21:
                // 黑转转车
                w = 80;
                h = 30;
                break;
        }
    }

    public void SetMirror() {
        // Only left and right change trans. DIR_UP and DIR_DOWN keep the last mirror.
        if (dir == DIR_LEFT) {
            trans = 0;
        } else if (dir == DIR_RIGHT) {
            trans = 1;
        }
    }

    public void FreeSprite() {
        if (canvas.engine.sprite == null) {
            return;
        }
        // Entries 0 to spriteLen - 1 must exist and be non-null. spriteLen is reset so a second
        // call does nothing past the null check.
        for (int i = 0; i < spriteLen; i++) {
            canvas.engine.sprite[i].name = null;
            canvas.engine.sprite[i] = null;
        }
        canvas.engine.sprite = null;
        spriteLen = 0;
    }

    public void PaxingRB_move() // 机器人
    {
        int i, j;

        // The shared tables are cleared to 0 on every call. Any frame a status does not set then
        // draws Motion 0 with no offset.
        for (i = 0; i < 55; i++) {
            Motion[i] = 0;
        }

        for (i = 0; i < 2; i++) {
            for (j = 0; j < 55; j++) {
                GRole role = engine.role;
                addXY[i][j] = 0;
            }
        }
        for (i = 0; i < 2; i++) {
            for (j = 0; j < 55; j++) {
                GRole role = engine.role;
                Action[i][j] = 0;
            }
        }

        // ChangeStatus must run before SetMirror so the mirror follows the dir just applied.
        // GetDistance then reads the speed for this tick.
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
                // Facing trans 0, idle frames 2 and 3 are drawn 1 pixel further left.
                if (trans == 0) {
                    addXY[0][2] = -1;
                    addXY[0][3] = -1;
                }
                this.GS_getCurindex();
                // The animation loops: index wraps to 0 after frame MotionLen - 1.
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
                // Facing trans 1, walk frames 1 and 3 are drawn 1 pixel further left.
                if (trans == 1) {
                    addXY[0][1] = -1;
                    addXY[0][3] = -1;
                }
                // The move runs before GS_getCurindex, so sx and sy use the updated position.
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
                // Every frame offset is pushed 1 pixel further in the facing direction. For trans
                // 0 the x offsets become {1, 3, 1, 1, 1}; for trans 1 they become {-1, -2, -1, -1,
                // -1}.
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
                switch (index) {
                    // Case 1 has no break, so frame 1 fires both shots and also draws the fire
                    // with DrawzdFire frame 0. Frames 2 to 4 draw fire frames 1 to 3.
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

                // aiWait drops by one only after a full 5-frame attack cycle, and never goes below
                // 0.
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
                // Fsetst only sets nextstatus. The switch to FSTOP, with index and frameTimes
                // reset, takes effect at the next ChangeStatus call.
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
                // Index 3 is the last of the 4 death frames, so the effect is added once per death
                // cycle.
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


    public void ChangeStatus() {
        // index and frameTimes reset only when the status really changes. Asking again for the
        // current status does not restart its animation.
        if (status != nextstatus) {
            index = 0;
            status = nextstatus;
            frameTimes = 0;
        }
        if (dir != nextdir) {
            dir = nextdir;
        }
    }

    public void GetDistance() {
        disX = speedX;
        disY = speedY;
    }

    /**
     * Call this before the index is advanced, so the frame and its draw offset come from the same
     * entry. With x = 100, index = 1 and addXY[0][1] = 3, sx becomes 103.
     */
    public void GS_getCurindex() {
        this.Curindex = Motion[this.index];
        this.sx = this.x + this.addXY[0][this.index];
        this.sy = this.y + this.addXY[1][this.index];
    }

    public void Fsetst(int st) {
        switch (id) {
            case 0:
            case 16: { // 大荒风或青天子
                // With a gun (gunId != -1), ids 0 and 16 swap FMOVE for FGUNMOVE and FSTOP for
                // FGUNSTOP. All other ids take the requested status as is.
                if (st == FMOVE && gunId != -1) {
                    st = FGUNMOVE;
                } else if (st == FSTOP && gunId != -1) {
                    st = FGUNSTOP;
                }
            }
            break;
        }
        this.laststatus = status;
        // All status values run from 0 to 35, so the byte cast keeps them unchanged.
        this.nextstatus = (byte) st;
        frameTimes = 0;
    }

    public void Fsetid(int iid) {
        Nextid = iid;
        Lastid = id;
    }

    public void RoleMove(int mx, int my) {
        // A move that would touch a projectile is dropped on both axes, and the current AI action
        // is marked complete.
        if (IsHitProj(x + mx, y + my)) {
            AiSetCom();
            return;
        }
        if (mx != 0) {
            // Only the left edge and half the width are checked against the map. The right-side
            // clamp below sets x to mapW - w.
            if (x + mx >= 0 && x + w / 2 + mx <= Map.mapW) {
                x = x + mx;
            } else {
                AiSetCom();
                if (x + mx < 0) {
                    x = 0;
                } else if (x + w / 2 + mx > Map.mapW) {
                    x = Map.mapW - w;
                }
            }
        }
        if (my != 0) {
            // y is kept inside a band 145 pixels tall at the bottom of the map. With mapH = 480, y
            // stays between 335 and 480.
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
        // R_HONGZZFLY is never blocked by projectiles.
        if (id == R_HONGZZFLY)
            return false;
        for (int i = 0; i < canvas.engine.projLen; i++) {
            // Projectiles that are hidden, or whose hit box has zero width or height, never block.
            if (!canvas.engine.proj[i].gp_visible || canvas.engine.proj[i].gp_hitW == 0
                    || canvas.engine.proj[i].gp_hitH == 0)
                continue;
            // For id 0 the probe is a 40 by 8 box centred on dx. For dx = 100 it spans x 80 to
            // 120. Every other id uses a box w wide starting at dx.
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
        aiActCom = true;
    }

    public void DrawFrame_ex(int imgIndex, short[][] imgData, int x, int y, int index, int anchor, int trans,
                             int drawLevel) {
        // Each imgData row holds the four source-rectangle values for one frame. index must be a
        // valid row.
        Tools.addObject(imgIndex, x, y, imgData[index][0], imgData[index][1], imgData[index][2], imgData[index][3],
                anchor, (byte)trans, drawLevel);
    }


}
