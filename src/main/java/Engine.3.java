import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

//游戏的引擎
public final class Engine {

    /**
     * proj holds projLen entries. InitProj and InitSpeProj rebuild it, and Free_Proj clears it.
     */
    GRole[] proj;//关卡的对象
    int projLen;//记录关卡对象的数量
    
    int GameRank;//大关索引
    int CurRank;//小关索引

    GCanvas canvas;

    //获取初始帧索引
    public void GetFirstCurindex(GRole f) {
        switch (f.id) {
            case 0:
            case 16:
                // A gunId of -1 starts at frame 0; any other value starts at frame 2.
                if (f.gunId == -1) {
                    f.Curindex = 0;
                }

                else {
                    f.Curindex = 2;
                }
                break;
            case 1:
            case 2:
            case 3:
            case 11:
            case 19:
                f.Curindex = 0; //
                break;
            case 4:
            case 14:
                f.sy -= 30;
                // 继续执行下一个分支
            case 5:
                f.Curindex = 1; //
                break;
            case 7:
                f.Curindex = 0;
                f.sy -= 15;
                break;
        }
    }

    //获取对应的其他数据
    public void GetOtherSpData(GRole f) {
        switch (f.id) {
            case 20:
                InitSpriteData(0);
                break;
        }
    }

    public void GetHeadImgName(GRole f) {
        // This is keyed by CurRole, not id. Other roles keep their earlier headimg and name, and
        // roles 8 and 11 set only headimg.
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

    public void GetEnemyPro(GRole f, int Rank) {
        int lifeXishu = 0;
        int lifeXishu2 = 0;
        int lifeXishu3 = 0;
        int lifeXishu4 = 0;
        int lifeXishu5 = 0;

        // A Rank of 0 or below leaves the base values untouched.
        if (Rank < 1) {
            return;
        }

        // Big levels without a case, such as 1, leave every factor at 0. hp then gets no Rank
        // growth, while Attack and getExp still grow.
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

        switch (f.id) {
            case 1:
            case 7:
                // Column 4 of the role's data gives base hp, column 3 base Attack and column 5
                // base getExp. For example, GameRank 0 and Rank 3 give hp = base + 140*3 = base +
                // 420, Attack = base + 24 and getExp = base + 6.
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu4 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 8 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case 2:
            case 3:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu3 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 6 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case 4:
            case 14:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 2 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case 5:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu5 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 8 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case 17:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu2 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 4 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
            case 19:
                f.hp = canvas.data.GetImgIndex(f.id, 4) + lifeXishu5 * Rank;
                f.Attack = canvas.data.GetImgIndex(f.id, 3) + 10 * Rank;
                f.getExp = canvas.data.GetImgIndex(f.id, 5) + 2 * Rank;
                break;
        }
    }

    /**
     * Only one sub-level of each big level, and only the listed id, becomes a boss. hp starts
     * equal to hp_max, and these fixed values replace any hp or Attack set earlier.
     */
    public void InitBoss(GRole f) {
        switch (GameRank) {
            // 设置Boss属性
            case 0:
                if (CurRank == 4 && f.id == 1) {
                    f.isBoss = true;
                    f.hp_max = 5000;
                    f.hp = 5000;
                    f.Attack = 200;
                    f.DropItemNum = 4;
                    f.DropCoinNum = 10;
                }
                break;
            case 2:
                if (CurRank == 6 && (f.id == 2 || f.id == 3)) {
                    f.isBoss = true;
                    f.hp_max = 10000;
                    f.hp = 10000;
                    f.Attack = 400;
                    f.DropItemNum = 2;
                    f.DropCoinNum = 8;
                }
                break;
            case 3:
                if (CurRank == 8 && f.id == 5) {
                    f.isBoss = true;
                    f.hp_max = 60000;
                    f.hp = 60000;
                    f.Attack = 600;
                    f.DropItemNum = 5;
                    f.DropCoinNum = 10;
                }
                break;
            case 4:
                if (CurRank == 10 && f.id == 19) {
                    f.isBoss = true;
                    f.hp_max = 80000;
                    f.hp = 80000;
                    f.Attack = 800;
                    f.DropItemNum = 5;
                    f.DropCoinNum = 12;
                }
                break;
            case 5:
                if (CurRank == 12 && f.id == 8) {
                    // The extra sprite data is loaded only when the boss condition holds.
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
                if (CurRank == 14 && f.id == 11) {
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
        // A second call returns here, because proj is already null.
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
        // This replaces proj with one fresh role. Any earlier array is dropped without going
        // through Free_Proj.
        projLen = 1;
        proj = new GRole[projLen];
        proj[0] = new GRole();
    }

    // 初始化Proj
    public void InitProj() {
        int projIndex = 0;
        // With no roles, proj is left as it was.
        if (projLen == 0) {
            return;
        }
        // projLen must already equal the number of map objects of kind 87. More would run past
        // this array; fewer leave null slots that GetMuDownId reads.
        proj = new GRole[projLen];

        for (int i = 0; i < canvas.map.ObjectData.length; i++) {
            switch (canvas.data.GetObject(canvas.map.ObjectData[i][0], 1)) {
                case 87:
                    proj[projIndex] = new GRole();
                    proj[projIndex].gp_ArrayID = projIndex;
                    proj[projIndex].gp_imgIndex = canvas.data.GetObject(canvas.map.ObjectData[i][0], 1);
                    // Position is the object's offset from its data plus its placement on the map.
                    // For example, offset 8 at map x 100 gives 108. gp_sx and gp_sy keep this
                    // start point.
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
                    // This must follow the gp_isSpecail flag, because GetProjIDWH gives special
                    // roles a zero-size hit box.
                    GetProjIDWH(proj[projIndex], proj[projIndex].gp_imgIndex);
                    proj[projIndex].gp_visible = true;
                    projIndex++;
                    break;
            }
        }
        // This runs only after every role exists, as it compares each pair.
        GetMuDownId();
    }

    /**
     * Links each special type-1 role to the plain type-1 roles sitting exactly 24 below it, the
     * same 24 that InitProj adds for gp_drawLev. Every slot up to projLen must hold a role, since
     * each one is read.
     */
    public void GetMuDownId() {
        for (int i = 0; i < projLen; i++) {
            switch (proj[i].gp_id) {
                case 1:
                    if (proj[i].gp_isSpecail) {
                        for (int j = 0; j < projLen; j++) {
                            if (proj[j].gp_id == 1 && !(proj[j].gp_isSpecail)) {
                                // A role directly below wins. It takes slot 0, resets the count to
                                // 1 and ends the scan, even if side neighbours were already
                                // recorded.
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
        short[][] outData = null;

        int fd = 0;
        int dataPoint = 0;
        int len = 0;
        int len2 = 0;

        // The file holds a short row count, then for each row a short length followed by that many
        // shorts, all big-endian as DataInputStream reads them. A missing resource gives null.
        InputStream dis = getClass().getResourceAsStream(filename);
        if (dis == null) {
            return null;
        }

        DataInputStream is = new DataInputStream(dis);
        try {
            len = is.readShort();
            // Rows start with zero length. After a read error, rows not yet reached stay empty,
            // and the row being read keeps zeros in its unread positions.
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

    // 关卡金币分布
    int[][] Coin03 = { { 34, 175 }, { 70, 175 }, { 135, 175 }, { 200, 175 }, { 240, 125 }, { 288, 115 }, { 342, 127 },
            { 400, 144 }, { 445, 158 } };

    /**
     * Each table is a list of x,y points, and tables are shared between levels. This one serves
     * GameRank 2 with CurRank 5 and GameRank 6 with CurRank 9.
     */
    int[][] Coin25_69 = { { 25, 160 }, { 63, 160 }, { 105, 160 }, { 150, 160 }, { 200, 160 }, { 222, 126 },
            { 260, 113 }, { 307, 125 }, { 353, 140 }, { 405, 157 }, { 443, 157 } };

    int[][] Coin34 = { { 40, 170 }, { 80, 170 }, { 120, 170 }, { 160, 170 }, { 200, 170 }, { 250, 130 }, { 290, 170 },
            { 330, 180 }, { 370, 180 }, { 410, 180 }, { 450, 180 } };

    int[][] Coin37 = { { 40, 180 }, { 80, 180 }, { 120, 180 }, { 160, 170 }, { 200, 150 }, { 240, 130 }, { 280, 130 },
            { 350, 130 }, { 390, 130 }, { 450, 130 } };

    int[][] Coin449_64 = { { 40, 150 }, { 80, 170 }, { 120, 190 }, { 160, 170 }, { 200, 160 }, { 240, 140 },
            { 280, 140 }, { 320, 140 }, { 360, 140 }, { 400, 140 }, { 450, 140 } };

    int[][] Coin5611_613 = { { 40, 150 }, { 80, 150 }, { 120, 150 }, { 160, 150 }, { 200, 150 }, { 240, 150 },
            { 280, 150 }, { 320, 120 }, { 360, 120 }, { 400, 120 }, { 440, 150 } };

    // 初始化金币
    public void InitCoin() {
        int[][] coin = new int[50][2];// 二维数组
        int len = 0;

        // Levels without a case keep len at 0 and place no coins.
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

        // Each point yields a cluster of three coins. For example, (34,175) gives (19,160),
        // (44,165) and (34,180); the sixth argument repeats each coin's y.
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
        // Images other than 86 and 87 leave the id and hit box unchanged.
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
                // Special roles get a zero-size hit box. Plain ones get a box 10 high starting at
                // gp_y.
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
        // A role is skipped only when all three hold: it is invisible, its status is not 28 and
        // GRole.locked is false.
        if (f.visible == 0 && f.status != 28 && !(GRole.locked)) {
            return;
        }

        // 图片刷新
        if (f.id != f.Nextid) {
            Tools.removeImage(canvas.data.GetImgIndex(f.id, 1));
            f.id = f.Nextid;
            f.imgIndex = canvas.data.GetImgIndex(f.id, 1);
            f.step = canvas.data.GetImgIndex(f.id, 2);
            f.Curindex = 0;
            f.GS_getRoleSize();
        }

        // This counts down by one per call and stops at 0.
        if (f.bossWuDiTime > 0) {
            f.bossWuDiTime--;
        }

        switch (f.id) {
            // 克鲁斯
            case 0:
                f.GS_move();
                break;
            // 邪子
            case 1:
                f.XieZi_move();
                f.AI_xiezi();
                break;
            // 红色机器人
            case 2:
                f.RedRobot_move();
                f.AI_bluerobot();
                break;
            // 蓝色机器人
            case 3:
                f.BlueRobot_move();
                f.AI_bluerobot();
                break;
            // 小轻兵
            case 4:
                f.SRobot2_move();
                f.AI_srobot2();
                break;
            // 大快头
            case 5:
                f.DaKuaiTou_move();
                f.AI_dakuaitou();
                break;
            // 破
            case 6:
                f.Broken_move();
                break;
            // 空军兵
            case 7:
                f.RedFlyRB_move();
                f.AI_redfly();
                break;
            // 红左左
            case 8:
                f.Hongzz_move();
                AI_hongzz(f);
                break;
            // 红左左B
            case 9:
                f.HongzzB_move();
                break;
            // 红左左飞
            case 10:
                f.HongzzF_move();
                AI_hzzFly(f);
                break;
            // 围左田
            case 11:
                f.Weizt_move();
                AI_wzt(f);
                break;
            // 围左田B
            case 12:
                f.WeiztB_move();
                break;
            // 围左田车
            case 13:
                f.WeiztT_move();
                AI_wztTank(f);
                break;
            // 轻兵
            case 14:
                f.SRobot1_move();
                f.AI_srobot1();
                break;
            // NPC
            case 15:
                f.Npc_move();
                break;
            // 清头字
            case 16:
                f.QingTZ_move();
                break;
            // 怕星兵
            case 17:
                f.PaxingRB_move();
                f.AI_paxing();
                break;
            // 清头字车
            case 18:
                f.QtzCar_move();
                break;
            // 右丝兵
            case 19:
                f.YsRobot_move();
                f.AI_ysrobot();
                break;
            // 公审车
            case 20:
                f.GSCar_move();
                // Car hit checks run only in GameRank 1.
                if (GameRank == 1) {
                    CheckCarProHit(f);
                    CheckCarItemHit(f);
                }
                break;
            // 车
            case 21:
                f.Car_move();
                if (GameRank == 1) {
                    CheckCarHit(f);
                    CheckCarProHit(f);
                }
                f.AI_Car();
                break;
        }
        // Size and attack area are refreshed after movement on every call, including for ids with
        // no case.
        f.GS_getRoleSize();
        GetAttArea(f);
    }

}
