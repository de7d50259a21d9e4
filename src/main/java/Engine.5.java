/**
 * Runs the scripted scenes of each rank. Each call performs the current scriptStep of the scene
 * chosen by GameRank and CurRank.
 */
public final class Engine {
    
    GCanvas canvas;
    GRole role;
    GRole sprite[];
    
    /**
     * enegynum and powernum are raised by 20 each in the opening scene of GameRank 0.
     */
    int enegynum;
    int powernum;
    
    
    boolean isRankEnd;
    boolean isChooseRank;
//光电车AI
    boolean CarAI;
    
    /**
     * This counts calls within a timed step. Steps that use it reset it to 0 first.
     */
    int initIndex;
//脚本步骤
    int scriptStep;
//脚本动作变量
    int scriptVar[] = new int[100];
    int RankNum;
//游戏关卡数
    int GameRank;
//游戏当前关卡进度(小关卡)
    int CurRank;
//能否滚动
    boolean CanMScreen;
//游戏结束状态
    boolean gameFinish;
//存在的角色数量
    int spLiveNum;
//无敌
    boolean CanotInjure;
    /**
     * Set while the * key scene and the boss's parting dialogue play in GameRank 50.
     */
    boolean canotAuto;
//跳转关卡
    int ToGameRank;
    /**
     * Written with ToGameRank at the end of the GameRank 50 sequence.
     */
    int ToCurRank;
    
//脚本主控制流程
    public void CheckEvent() {
        // Every call returns at once while scriptVar[RankNum] is 1, so no step of any scene runs
        // and none advances. RankNum must stay within 0 to 99, or this index throws
        // ArrayIndexOutOfBoundsException before any scene code runs.
        if (scriptVar[RankNum] == 1) {
            return;
        }
        
        // Dispatch goes by GameRank, then CurRank, then scriptStep. GameRank 1 and 50 skip the
        // CurRank level and run whatever CurRank holds. This outer switch has no default, so an
        // unlisted GameRank does nothing: the script neither advances nor ends. A scriptStep past
        // the last case of a scene does nothing as well.
        switch (GameRank) {
            case 0://关卡0
                switch (CurRank) {
                    case 3:
                        switch (scriptStep) {
                            case 0:
                                System.out.println("111111111111111111111canvas.CanGetItem==" + canvas.CanGetItem);
                                // This scene plays only when canvas.CanGetItem is set. Otherwise
                                // the script ends on its first call. The flag is cleared in the
                                // same call that starts the scene, so the next CheckEvent sees
                                // false.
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
                                // Steps 9 to 11 each grant their reward once and move on in the
                                // same call, so a reward is never added twice.
                                role.gunBullet += 30;
                                ScriptNext();
                                break;
                            case 10:
                                ScriptNext();
                                break;
                            case 11:
                                // enegynum and powernum each go up by 20 here. The next step's
                                // message reports the same amounts.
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
                                role.Fsetst(2);
                                // The role runs to (307, 150) in state 2 and is switched to state
                                // 0 on arrival.
                                if (role.RunToPoint(307, 150)) {
                                    role.Fsetst(0);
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
                                if (sprite[0].hp <= 0) {
                                    // g_sleepTime goes from 90 to 270 when the boss falls. It is
                                    // put back to 90 two steps later, after ScriptWait(10). Any
                                    // new step placed between these must keep that reset, or the
                                    // larger value stays in force after the scene.
                                    canvas.g_sleepTime = 270;
                                    ScriptNext();
                                }
                                break;
                            case 12:
                                ScriptWait(10);
                                break;
                            case 13:
                                canvas.g_sleepTime = 90;
                                // && binds tighter than ||. This step therefore holds until the
                                // role is in state 0 (standing) or 18 (standing with a gun), isS3
                                // is false and hp is above 0. While hp stays at 0 the scene never
                                // reaches ScriptEnd.
                                if (role.status != 0 && role.status != 18 || role.isS3 || role.hp <= 0) {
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
                        role.Fsetst(23);
                        ScriptNext();
                        break;
                    case 11://角色状态变回到站立
                        if (role.status != 0 && role.status != 18 || role.isS3) {
                            break;
                        }
                        ReUserCtrl();
                        CarAI = true;
                        // CarX takes the role's x at the start of the drive. Every later
                        // MoveScreen in this scene follows role.CarX, not role.x.
                        role.CarX = role.x;
                        CanMScreen = false;
                        // SpeMoveSpeed is static on GRole, so the value is shared by every role,
                        // not only this one. Step 19 and the rush scenes reset it to 0.
                        GRole.SpeMoveSpeed = 12;
                        // This places sprite[0] 100 to the left of Tools.setOffX before the car
                        // state starts. At step 12 it is given aiAct 11 and step 0, and step 14
                        // waits for it to become invisible.
                        sprite[0].x = Tools.setOffX - 100;
                        role.Fsetst(29);
                        ScriptNext();
                        break;
                    case 12:
                        // The 10000 check comes first. A role past x 10000 finishes the drive
                        // whatever isReg holds. Between x 800 and 10000 with isReg false, the
                        // method returns before MoveScreen and ShakeScreen. The screen then does
                        // not follow the car on those calls, and the step stays at 12.
                        if (role.x > 10000 && role.hp > 0) {
                            StopUserCtrl();
                            sprite[0].aiActStep = 0;
                            sprite[0].aiAct = 11;
                            sprite[0].aiActCom = false;
                            role.Fsetst_S(29);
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
                        // The button hint is drawn only while mp is at mp_max.
                        if (role.mp == role.mp_max) {
                            role.DrawButtom(role.sx + 40, role.sy - 16, role.y + 10, 4);
                        }
                        break;
                    case 13:
                        ScriptNext();
                        break;
                    case 14:
                        if (sprite[0].visible == 0) {
                            // The role runs to 50 past CarX only after sprite[0] has become
                            // invisible. The camera follows CarX on every call either way.
                            if (role.RunToPoint(role.CarX + 50, 150)) {
                                ScriptNext();
                            }
                        }
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        break;
                    case 15:
                        role.speRushTime = 50;
                        // The speed starts at 24. Step 18 takes 1 off per call while the role is
                        // in state 29, so it takes 24 such calls to reach 0 and move on.
                        GRole.SpeMoveSpeed = 24;
                        role.Fsetst(30);
                        // initIndex is reset here because steps 16 and 17 count calls in it. Each
                        // of those steps sets canvas.talkkeyPressed on its 20th call and starts
                        // the count again at 0.
                        initIndex = 0;
                        ScriptNext();
                        canvas.map.MoveScreen(role.CarX, role.y, role.dir);
                        canvas.map.ShakeScreen();
                        break;
                    case 16:
                        canvas.ShowText(null, -1, false, "美女", "哇！好刺激！这得有多快啊！ ");
                        initIndex++;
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
                        // The slowdown runs only while role.status is 29, which was set at steps
                        // 11 and 12. In any other state this step holds with the speed unchanged.
                        if (role.status == 29) {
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
                        role.Fsetst_S(0);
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
                        // Both companion slots are fully reset because the slots are reused. Any
                        // field left out keeps the previous scene's value.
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
                        // sprite[3] enters 200 to the left of setOffX and stops 50 past sprite[2].
                        sprite[3].x = Tools.setOffX - 200;
                        sprite[3].y = sprite[3].sy = 150;
                        ScriptNext();
                        break;
                    case 26:
                        sprite[3].Fsetst(25);
                        if (sprite[3].RunToPoint(sprite[2].sx + 50, sprite[3].y)) {
                            sprite[3].Fsetst(0);
                            ScriptNext();
                        }
                        break;
                    case 27:
                        // sprite[1]'s face result is ignored. Only sprite[2]'s finish moves the
                        // scene on, and sprite[2] is then hidden.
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
                        sprite[3].Fsetst(25);
                        // setOffX + 240 + 100 is 100 beyond setOffX + 240. The sprite is hidden
                        // only after reaching it.
                        if (sprite[3].RunToPoint(Tools.setOffX + 240 + 100, sprite[3].y)) {
                            sprite[3].visible = 0;
                            sprite[3].Fsetst(0);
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
                        role.Fsetst(2);
                        // role.step is set before the run that leaves to setOffX + 340.
                        role.step = 24;
                        if (role.RunToPoint(Tools.setOffX + 240 + 100, role.y)) {
                            role.Fsetst(0);
                            ScriptNext();
                        }
                        break;
                    case 35:
                        // Moving to the next rank and switching to game state 14 happen before
                        // ScriptEnd in the same call.
                        ToNextRank();                       
                        GCanvas.setST((byte) 14);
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
                                role.Fsetst(2);
                                // The role runs to (227, 150) before the boss dialogue.
                                if (role.RunToPoint(227, 150)) {
                                    role.Fsetst(0);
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
                                // State 16 is started only for a role with id 18. The next step
                                // waits for it to finish standing.
                                if (role.id == 18) {
                                    role.Fsetst_S(16);
                                }
                                ScriptNext();
                                break;
                            case 6:
                                if (role.status != 0 && role.status != 18 || role.isS3 || role.hp <= 0) {
                                    break;
                                }
                                // scriptKey is cleared once the role is standing again.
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
                                // This step holds while canvas.isBuyInfo is true.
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
                                if (role.status != 0 && role.status != 18 || role.isS3 || role.hp <= 0) {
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
                                if (role.CurRole == 0) {
                                    role.StopAllAI();
                                    sprite[6].x = 250;
                                    sprite[5].x = 250;
                                    sprite[2].x = 250;
                                    sprite[1].x = 250;
                                    ScriptNext();
                                } else {
                                    // A role other than CurRole 0 skips the walk-in and dialogue
                                    // by writing scriptStep directly. It lands on step 7, which
                                    // gives back user control and AI. In this branch only
                                    // StopUserCtrl has run, not role.StopAllAI.
                                    scriptStep = 7;
                                }
                                break;
                            case 1:
                                sprite[1].Fsetst(2);
                                sprite[2].Fsetst(2);
                                sprite[5].Fsetst(2);
                                sprite[6].Fsetst(2);
                                // All four sprites start at x 250 and head for 220, but only
                                // sprite[6]'s arrival is tested. All four are switched to state 0
                                // on that call, wherever the other three are.
                                sprite[1].RunToPoint(220, sprite[1].y);
                                sprite[2].RunToPoint(220, sprite[2].y);
                                sprite[5].RunToPoint(220, sprite[5].y);
                                if (sprite[6].RunToPoint(220, sprite[6].y)) {
                                    sprite[1].Fsetst(0);
                                    sprite[2].Fsetst(0);
                                    sprite[5].Fsetst(0);
                                    sprite[6].Fsetst(0);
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
                                    // While canvas.isBuyInfo is true, this step shows nothing and
                                    // nothing here moves it on.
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
                                role.Fsetst(2);
                                // The role runs to (57, 107), next to the dealer, before the shop
                                // opens at step 6.
                                if (role.RunToPoint(57, 107)) {
                                    role.Fsetst(0);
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
                                // Game state 19 is set and control is given back in the same step.
                                // The next call then takes control away again and resets the pose.
                                GCanvas.setST((byte) 19);
                                ReUserCtrl();
                                ScriptNext();
                                break;
                            case 7:
                                StopUserCtrl();
                                // gunId -1 gives the standing pose 0. Any gun gives pose 18,
                                // standing with a gun.
                                if (role.gunId == -1) {
                                    role.Fsetst_S(0);//站立
                                } else {
                                    role.Fsetst_S(18);//拿枪站立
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
                                role.Fsetst(2);
                                if (role.RunToPoint(211, 150)) {
                                    role.Fsetst(0);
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
                                if (role.status != 0 && role.status != 18 || role.isS3 || role.hp <= 0) {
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
                                role.Fsetst(2);
                                if (role.RunToPoint(43, 110)) {
                                    role.Fsetst(0);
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
                                // Control is given back before game state 19, the reverse of
                                // CurRank 1's order in GameRank 3. The script moves on in the same
                                // call.
                                GCanvas.setST((byte) 19);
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
                                role.Fsetst(2);
                                if (role.RunToPoint(267, 158)) {
                                    role.Fsetst(0);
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
                                if (role.status != 0 && role.status != 18 || role.isS3 || role.hp <= 0) {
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
                                role.Fsetst(2);
                                if (role.RunToPoint(107, 110)) {
                                    role.Fsetst(0);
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
                                GCanvas.setST((byte) 19);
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
                                role.Fsetst(2);
                                if (role.RunToPoint(267, role.y)) {
                                    role.Fsetst(0);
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
                                if (role.status != 0 && role.status != 18 || role.isS3 || role.hp <= 0) {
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
                                // Scrolling is off while steps 1 to 6 pan to sprite[0] and back.
                                // It is turned on again once MoveScreen reports it has reached the
                                // role.
                                CanMScreen=false;
                                ScriptNext();
                                break;
                            case 1:
                                if (sprite[0].Curindex == 0) {
                                    // One of two objects with id 73 is added at sprite[0] on every
                                    // call in steps 1 to 6: 27 above its y when Curindex is 0, 26
                                    // otherwise. It is no longer added from step 7 on.
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 27, 36, (byte) 0, sprite[0].y + 2);
                                } else {
                                    Tools.addObject(73, sprite[0].x, sprite[0].y - 26, 36, (byte) 0, sprite[0].y + 2);
                                }
                                // This step holds until MoveScreen reports that it has reached
                                // sprite[0].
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
                                // Scrolling comes back only once MoveScreen has returned to the
                                // role.
                                if (canvas.map.MoveScreen(role.x, role.y, 0)) {
                                    CanMScreen=true;
                                    ScriptNext();
                                }
                                break;    
                            case 7:
                                role.Fsetst(2);
                                if (role.RunToPoint(203, role.y)) {
                                    role.Fsetst(0);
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
                                // The ending starts only when no sprites are alive and the role
                                // stands in state 0 or 18, has no isS3 and has hp above 0.
                                if (spLiveNum == 0 && (role.status == 0||role.status==18) && !role.isS3 && role.hp > 0) {
                                    StopUserCtrl();
                                    initIndex = 0;
                                    GCanvas.setST((byte) 13);
                                    ScriptNext();
                                }
                                break;
                            case 18:                               
                            // Step 18 falls through into step 19, so both run the same face
                            // animation.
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
                                role.Fsetst(2);
                                // The role walks to x 363 before the signal shots fire at 80 past
                                // its x.
                                if (role.RunToPoint(363, role.y)) {
                                    role.Fsetst(0);
                                    ScriptNext();
                                }
                                break;
                           
                            case 23:
                                ScriptWait(5);
                                break;
                            case 24://发射信号
                                // The shot starts 80 to the right of the role, on the role's y,
                                // and shakes the map by 2, 2.
                                canvas.effect.AddShot(5, role.x + 80, role.y, 0, role.y, 0, 0, 0, 0, 0);
                                // Each of the three shots shakes the map once when fired.
                                canvas.map.SetShake(2, 2);
                                ScriptNext();
                                break;
                            case 25:
                                // vShot is a Vector. Each new signal shot waits until the previous
                                // one has left it, so three shots fire one after another.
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
                                // The chooser flags are set and the target is GameRank 6 before
                                // game state 14.
                                isChooseRank=true;
                                isRankEnd=true;
                                ToGameRank=6;
                                GCanvas.setST((byte) 14);
                                ScriptEnd();
                                // gameFinish is set in the same call, after ScriptEnd and the
                                // switch to game state 14.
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
                // hp and mp are refilled on every call before the step switch. Nothing that lowers
                // them during this sequence carries over to the next call.
                role.hp=role.hp_max;
                role.mp=role.mp_max;
                switch (scriptStep) {
                    case 0:
                        initIndex = 0;
                        StopUserCtrl();
                        role.Fsetst(2);
                        role.speedX = 16;
                        ScriptNext();
                        // Both setup actions happen in this same call: the three enemies are
                        // placed at x 600 to 640, and the role gets state 2 with speedX 16.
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
                            // On the 10th call of this step the rush is drawn, the role is
                            // switched to state 0, and the break skips the shake below. On calls 4
                            // to 9 the rush is drawn and the screen shakes. initIndex is 0 on
                            // entry because steps 3 and 4 each end by resetting it at 10.
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 68, role.sy, 1, role.y + 10);
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 19, role.sy, 1, role.y + 10);
                            role.Fsetst_S(0);
                            break;
                        }
                        if (initIndex > 3) {
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 68, role.sy, 1, role.y + 10);
                            canvas.effect.DrawRush2(GCanvas.gameTime % 2, role.sx + 19, role.sy, 1, role.y + 10);
                            canvas.map.SetShake(1, 1);
                        }
                        break;
                    case 6:
                        // This clears any info text left over from the drive before the next
                        // dialogue.
                        canvas.isInfo = false;
                        canvas.infoTime = 0;
                        canvas.strInfo = null;
                        ScriptNext();
                        break;
                    case 7:
                        canvas.ShowText(null, -1, true, "美女", "呀！怎么停了……才７０码而已。");
                        break;
                    case 8:
                        
                        // Scrolling is turned off so the scripted pans in steps 10 and 11 decide
                        // the view. Step 45 turns it back on.
                        CanMScreen = false;
                        ScriptNext();
                        break;
                    case 9:
                        ScriptWait(2);
                        break;
                    case 10:
                        if (canvas.map.MoveScreen(sprite[0].x, sprite[0].y, 0)) {

                            ScriptWait(5);
                        }
                        break;
                    case 11:
                        // The camera pans back to the role before the companions are placed.
                        if (canvas.map.MoveScreen(role.x, role.y, role.dir)) {

                            ScriptNext();
                        }
                        break;
                    case 12:
                        sprite[4].index = 0;
                        sprite[4].Nextid = 15;
                        // id must be set before GetImgIndex, which is passed sprite[4].id. Setting
                        // it afterwards would load the image for the sprite's previous id.
                        sprite[4].id = sprite[4].CurRole = 15;
                        sprite[4].nextdir = sprite[4].dir = 0;
                        sprite[4].type = 0;
                        sprite[4].x = role.sx + 75;
                        sprite[4].y = role.sy + 3;
                        sprite[4].visible = 1;
                        // Both companions are rebuilt field by field because sprite slots are
                        // reused across scenes. Any field left out keeps its value from the last
                        // occupant.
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
                        // flyY goes -3, 0, -1, 0 over four calls, one step each, giving a short
                        // double hop.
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
                        // The chained assignment turns both companions to dir 2 in one step.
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
                        role.Fsetst(24);
                        ScriptNext();
                        break;
                    case 32:
                        ScriptWait(4);
                        break;
                    case 33:
                        // Step 33 waits for the transform started at step 31 to return the role to
                        // state 0 or 18 before the line is shown.
                        if (role.status != 0 && role.status != 18) {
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
                        // The shot starts at the role's horizontal centre, x + w/2.
                        canvas.effect.AddShot(5, role.x + role.w / 2, role.y, 0, 0, 0, 0, 0, 0, 2);
                        ScriptNext();
                        break;
                    case 40:
                        // Each effect waits for the one before it. The shot from step 39 must
                        // leave vShot before the first effect 66 is added, and each effect must
                        // leave vEffect before the next step.
                        if (canvas.effect.vShot.size() == 0) {
                            // The effect is placed 27 right of and 40 above the role.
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
                        // The chained assignment turns on AI for all three enemies at once. Step
                        // 46 turns it off again in the same way.
                        sprite[2].canAI = sprite[1].canAI = sprite[0].canAI = true;
                        CanMScreen = true;
                        // The screen is locked between setOffX and 720 while the three enemies,
                        // placed at x 600 to 640, are fought.
                        canvas.map.LockSceen(Tools.setOffX, 720);
                        ScriptNext();
                        break;
                    case 46:
                        role.DrawButtom(role.x + 25, role.y - 10, 499, 4);
                        // The scene waits here until the role enters state 13 or 11. It then
                        // freezes the three enemies and holds the special attack. Step 53 releases
                        // the hold, resets speAttIndex and restarts state 13.
                        if (role.status == 13 || role.status == 11) {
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
                        role.speAttIndex=0;
                        role.Fsetst_S(13);
                        ScriptNext();
                        break;
                    case 54:
                        ReUserCtrl();
                        sprite[2].canAI = sprite[1].canAI = sprite[0].canAI = true;
                        ScriptNext();
                        break;
                    case 55:
                        // This waits until all three enemies have become invisible.
                        if (sprite[0].visible==0&&sprite[1].visible==0&&sprite[2].visible==0) {
                            ScriptNext();
                        }
                        break;
                    case 56:
                        ScriptWait(20);
                        break;
                    case 57:
                        if (role.status == 0||role.status==18) {
                            StopUserCtrl();
                            role.Fsetst_S(0);
                            role.Fsetdir(0);
                            // Scrolling is turned off before the next wave is placed, so the pans
                            // in steps 59 and 60 control the view.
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
                        // The earlier lock ended at 720, while the pan target sprite[1] sits at x
                        // 770. The lock is lifted before the pan, and the screen is locked again
                        // up to 920 once it returns to the role.
                        canvas.map.UnLockSceen();
                        if (canvas.map.MoveScreen(sprite[1].x, sprite[1].y, 0)) {

                            ScriptWait(5);
                        }
                        break;
                    case 60:
                        // Scrolling returns and the new lock up to 920 is set only when the pan
                        // back to the role completes.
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
                        // keyLock[0] is set and scriptKey is cleared before the prompt. A key read
                        // earlier then cannot satisfy the '1' test at step 66 on its first call.
                        GRole.keyLock[0] = 1;
                        canvas.scriptKey = -1;
                        canvas.ShowText(null, 125, true, "凯奇", "武器更换系统已经完成，快使用#B１号键#A发动粒子巨炮！");
                        break;
                    case 65:
                        canvas.strInfo = null;
                        canvas.strInfo = ChangeString("1号键发动粒子巨炮", 13);
                        ScriptNext();
                        break;
                    case 66:
                        canvas.DrawStaticInfo(canvas.strInfo);
                        // The flashing rectangle's x moves by 40 for each prompt: 85 for key 1
                        // here, 125 for key 3, 165 for the * key. The y of 290, the 30 by 24 size
                        // and the other arguments stay the same.
                        canvas.effect.DrawFlashRect(85, 290, 30, 24, 0xffff, 1000);
                        // scriptKey is compared with the char '1', not the number 1, so it must
                        // hold the character code.
                        if (canvas.scriptKey == '1') {
                            role.Fsetst_S(15);
                            ScriptNext();
                        }
                        break;
                    case 67:
                        role.Fsetst_S(15);
                        ScriptNext();
                        break;
                    case 68:

                        ReUserCtrl();
                        // All four enemy slots get AI here. sprite[3] was placed at step 58.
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
                            // This waits until all four enemies are invisible before image 97 is
                            // removed.
                            Tools.removeImage(97);
                        }
                        break;
                    case 76:
                        ScriptWait(30);
                        break;
                    case 77:
                        if (role.status == 0||role.status==18) {
                            ScriptNext();
                            // The script moves on and user control is taken in the same call, once
                            // the role is standing.
                            StopUserCtrl();
                        }
                        break;
                    case 78://跑到指定位置
                        // gunId -1 means no gun. The unarmed role runs with state 2 and stops in
                        // state 0, the armed one runs with 5 and stops in 18.
                        if (role.gunId == -1) {
                            role.Fsetst(2);
                        } else {
                            role.Fsetst(5);
                        }
                        // The role's centre is x + w/2. For example, x 800 with w 40 gives 820,
                        // which is right of 773, so dir 2 is used. A centre of 773 or less gives
                        // dir 0.
                        if((role.x + role.w / 2) - 773>0){
                            role.Fsetdir(2);
                        }else{
                            role.Fsetdir(0);
                        }
                        if (role.RunToPoint(773, 158)) {
                            if (role.gunId == -1) {
                                role.Fsetst(0);
                            } else {
                                role.Fsetst(18);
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
                        // The lock spans setOffX - 100 to setOffX + 340. That is 100 beyond each
                        // side of the setOffX to setOffX + 240 span used for exits elsewhere.
                        canvas.map.LockSceen(Tools.setOffX - 100, Tools.setOffX + 240 + 100);
                        ScriptNext();
                        break;
                    case 81:
                        // The first three enemies are placed at x 913 to 961 and the last three at
                        // 520 to 576. Steps 82 and 83 bring them to 823 to 863 and 691 to 723, on
                        // both sides of the role at 773.
                        SetSpriteON(7, 2, 913, 102, 700, sprite[0]);
                        SetSpriteON(7, 2, 961, 150, 700, sprite[1]);
                        SetSpriteON(17, 2, 937, 206, 700, sprite[2]);
                        SetSpriteON(14, 0, 576, 102, 700, sprite[3]);
                        SetSpriteON(7, 0, 520, 150, 700, sprite[4]);
                        SetSpriteON(14, 0, 560, 206, 700, sprite[5]);
                        ScriptNext();
                        break;
                    case 82:
                        sprite[0].Fsetst(2);
                        sprite[1].Fsetst(2);
                        sprite[2].Fsetst(2);
                        sprite[0].RunToPoint(823, sprite[0].y);
                        sprite[1].RunToPoint(863, sprite[1].y);
                        // Only the arrival of the last sprite in each group is tested. The whole
                        // group is switched to state 0 on that call.
                        if (sprite[2].RunToPoint(823, sprite[2].y)) {
                            sprite[0].Fsetst(0);
                            sprite[1].Fsetst(0);
                            sprite[2].Fsetst(0);
                            ScriptNext();
                        }
                        break;
                    case 83:
                        sprite[3].Fsetst(2);
                        sprite[4].Fsetst(2);
                        sprite[5].Fsetst(2);
                        sprite[3].RunToPoint(723, sprite[3].y);
                        sprite[4].RunToPoint(691, sprite[4].y);
                        if (sprite[5].RunToPoint(723, sprite[5].y)) {
                            sprite[3].Fsetst(0);
                            sprite[4].Fsetst(0);
                            sprite[5].Fsetst(0);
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
                        // The prompt text is built once here and drawn on every call of the next
                        // step.
                        canvas.strInfo = ChangeString("3键发动超能光子炮", 13);
                        ScriptNext();
                        break;
                    case 87:
                        canvas.DrawStaticInfo(canvas.strInfo);
                        canvas.effect.DrawFlashRect(125, 290, 30, 24, 0xffff, 1000);
                        // Key 3 starts state 31 and gives control back at once. Step 88 then waits
                        // 70 and step 89 waits for the role to stand without isS3.
                        if (canvas.scriptKey == '3') {
                            role.Fsetst(31);
                            ReUserCtrl();
                            ScriptNext();
                        }
                        break;
                    case 88:
                        ScriptWait(70);
                        break;
                    case 89:
                        // This holds until the role stands in state 0 or 18 and isS3 is false. The
                        // pose is then reset by gunId.
                        if ((role.status == 0||role.status==18) && !role.isS3) {
                            StopUserCtrl();
                            if (role.gunId == -1) {
                                role.Fsetst_S(0);
                            } else {
                                role.Fsetst_S(18);
                            }
                            ScriptNext();

                        }
                        break;
                    case 90:
                        canvas.ShowText(role, 123, true, "克鲁斯", "哇，太爽了！");
                        break;
                    case 91://跑到指定位置
                        if (role.gunId == -1) {
                            role.Fsetst(2);
                        } else {
                            role.Fsetst(5);
                        }
                        if((role.x + role.w / 2) - 773>0){
                            role.Fsetdir(2);
                        }else{
                            role.Fsetdir(0);
                        }
                        if (role.RunToPoint(773, 158)) {
                            if (role.gunId == -1) {
                                role.Fsetst(0);
                            } else {
                                role.Fsetst(18);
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
                        // The boss enters at setOffX + 240 on the role's y, then walks to x 880.
                        SetSpriteON(11, 2, Tools.setOffX + 240, role.y, 2500, sprite[1]);
                        ScriptNext();
                        break;
                    case 95:
                        sprite[1].Fsetst(2);
                        if (sprite[1].RunToPoint(880, sprite[1].y)) {
                            sprite[1].Fsetst(0);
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
                        // The prompt for the * key is built once and drawn at step 106 until that
                        // key arrives.
                        canvas.strInfo = ChangeString("请按*键变身", 13);
                        ScriptNext();
                        break;
                    case 106:
                        canvas.DrawStaticInfo(canvas.strInfo);
                        canvas.effect.DrawFlashRect(165, 290, 30, 24, 0xffff, 1000);
                        if (canvas.scriptKey == '*') {
                            // canotAuto stays true from the * key until step 119 gives control
                            // back.
                            canotAuto=true;
                            ScriptNext();
                        }
                        break;
                    case 107:
                        role.Fsetst_S(16);
                        ScriptNext();
                        break;
                    case 108:
                        // This holds until the role has id 18 and stands in state 0 or 18 after
                        // the state 16 started at step 107.
                        if (role.id==18&&(role.status==0||role.status==18)) {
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
                        // The same lock as step 80 is set, and the boss is given AI and the boss
                        // flag as control returns.
                        canvas.map.LockSceen(Tools.setOffX - 100, Tools.setOffX + 240 + 100);
                        ScriptNext();
                        break;
                    case 120:
                        // Each call sets CanotInjure again: false while the role has id 18, true
                        // otherwise, while the * key slot flashes. Once the boss's hp is at or
                        // below half, the flag is left true and the scene moves on.
                        if (role.id==18) {
                            role.DrawButtom(role.sx + role.w / 2, role.sy - 5, 499, 4);
                            CanotInjure=false;
                        }else {
                            canvas.effect.DrawFlashRect(165, 290, 30, 24, 0xffff, 1000);
                            CanotInjure=true;
                        }
                        // hp_max / 2 is integer division: 2500 gives 1250, and 2501 also gives
                        // 1250.
                        if (sprite[1].hp<=sprite[1].hp_max/2) {
                            CanotInjure=true;
                            ScriptNext();
                        }
                        break;
                    case 121://对话开始
                        StopUserCtrl();
                        canotAuto=true;
                        // Shots still in flight are cleared so none land during the dialogue. The
                        // boss's AI is also turned off in this same step.
                        canvas.effect.vShot.removeAllElements();
                        // The boss and the role are both put in state 0 before the dialogue.
                        sprite[1].Fsetst_S(0);
                        role.Fsetst_S(0);
                        sprite[1].canAI = false;
                        ScriptNext();
                        break;
                    case 122:
                        CanotInjure=false;
                        role.Fsetst_S(16);
                        // dir 2 is used when the role is right of the boss, and 0 otherwise.
                        role.Fsetdir(role.x - sprite[1].x > 0 ? 2 : 0);
                        ScriptNext();
                        break;
                    case 123:
                        if (role.status == 0||role.status==18) {
                            canvas.ShowText(sprite[1], 126, true, "巨无霸", "好，今天先放过你，不过你别高兴的太早，一旦计划成功，哼哼~~全世界都是我的了！");
                        }
                        break;
                    case 124:
                        canvas.ShowText(sprite[1], 126, true, "巨无霸", "白痴！走了！");
                        break;
                    case 125://星际
                        sprite[1].index=0;
                        // The boss sprite is handed to the canvas and the star effect is set up
                        // before game state 24 starts. Its index is reset to 0 first.
                        canvas.bian = sprite[1];
                        canvas.initStar();
                        GCanvas.setST((byte) 24);
                        ScriptNext();
                        break;
                    case 126:
                        sprite[1].Fsetdir(0);
                        sprite[1].Fsetst(4);
                        // The boss exits at setOffX + 340 and is hidden there.
                        if (sprite[1].RunToPoint(Tools.setOffX + 240 + 100, sprite[1].y)) {
                            sprite[1].visible=0;
                            ScriptNext();
                        }
                        break;
                    case 127:
                        canvas.ShowText(null, 125, true, "凯奇", "克鲁斯，为了拯救全世界人类，你必须阻止敌人！ ");
                        break;
                    // State 23 is started, and the next step waits for standing before setting
                    // role.step to 16 and running off screen.
                    case 128:
                        role.Fsetst_S(23);
                        ScriptNext();
                        break;
                    case 129:
                        if (role.status == 0||role.status==18) {
                            ScriptNext();
                            role.step=16;
                        }
                        break;
                    case 130:
                        role.Fsetdir(0);
                        role.Fsetst(2);
                        // The role leaves at setOffX + 340, after which the rank is closed out.
                        if (role.RunToPoint(Tools.setOffX + 240 + 100, role.y)) {
                            ScriptNext();
                        }
                        break;
                    case 131:
                        // The rank at index 0 is opened, and the next rank is set to 0/0. hp and
                        // mp are refilled and the gun is removed (gunId -1) before game state 14.
                        GCanvas.isRankOpen[0] = 1;
                        isChooseRank = true;
                        isRankEnd = true;
                        ToGameRank = 0;
                        ToCurRank = 0;
                        role.hp=role.hp_max;
                        role.mp=role.mp_max;
                        role.gunId=-1;

                        GCanvas.setST((byte) 14);
                        ScriptEnd();
                        break;

                }
                break;
        }
    }
}
