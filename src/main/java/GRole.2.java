/**
 * One actor object. The gp_ fields serve the objects driven by P_move and chosen by gp_id. The
 * other fields serve the AI enemies driven by AI_paxing, AI_redfly and RedFlyRB_move.
 */
public class GRole {

    int x, y, sx, sy;
    int GotoX, GotoY;
    int speedX, speedY;
    int disX, disY;
    int index;
    int nextdir;
    int status;
    int trans;
    int step;
    int w;
    int attRange, attRange1;
    int feelRange;
    int visible;
    boolean canAI;
    boolean AutoAI;

    int MotionLen;
    int gp_id;    //主角0    小怪ID
    int gp_x, gp_y, gp_sx, gp_sy, gp_Curindex, gp_index, gp_w;
    int gp_hitX, gp_hitY, gp_hitW, gp_hitH;
    boolean gp_visible;
    int gp_status, gp_nextstatus;
    boolean gp_isSpecail;
    int[] gp_DownId = new int[2];
    int gp_DownIdLen;
    boolean gp_isDown;
    int gp_DownY;
    int gp_DownIndex;
    int gp_MotionLen;
    /**
     * The frame tables are static, so every instance shares them. A move method must refill them
     * on each call before reading them, and a frame index must stay below 55.
     */
    static int[] Motion = new int[55];
    static int[][] addXY = new int[2][55];
    static int[][] Action = new int[2][55];
    int[] keyC = new int[2];
    int[] keyCdir = new int[2];
    int keyCindex, keyTime;
    Engine engine;
    GCanvas canvas;


    /**
     * Advances one object by one tick. A hidden object does nothing. A status set by Psetst only
     * takes effect here, on the following call.
     */
    public void P_move() {

        if (!gp_visible)
            return;
        // Cleared first, so frames left by another instance or status read as 0 instead of stale
        // values.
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
        // This must run before the tables are read. A status change restarts gp_index at 0, so the
        // new sequence starts from its first frame.
        P_changeStatus();
        switch (gp_id) {
            case 0: // 主角
                switch (gp_status) {
                    case 0:
                        Motion[0] = 0;
                        P_getCurindex();
                        break;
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
                    case 2:
                        Motion[0] = 2;
                        Motion[1] = 3;
                        gp_MotionLen = 2;
                        // Per-frame draw offsets. Frame 0 is drawn 4 right and 7 up; frame 1 is
                        // drawn 7 left and 21 up.
                        addXY[0][0] = 4;
                        addXY[0][1] = -7;
                        addXY[1][0] = -7;
                        addXY[1][1] = -21;
                        P_getCurindex();
                        // After the second frame the object hides itself, and the visibility check
                        // above stops further updates.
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
                    case 2://攻击
                        Motion[0] = 2;
                        Motion[1] = 2;
                        Motion[2] = 2;
                        Motion[3] = 2;
                        Motion[4] = 2;
                        gp_MotionLen = 5;
                        P_getCurindex();
                        // Runs only on the first frame, so the effect is added once per attack
                        // cycle, not on every tick.
                        if (gp_index == 0) {
                            canvas.effect.AddEffect(0, gp_x + 15, gp_y - 15, gp_y + 2, 0, 0);
                        }
                        if (++gp_index >= gp_MotionLen) {
                            gp_index = 0;
                            Psetst(3);
                        }

                        break;
                    case 3://消失
                        Motion[0] = 2;
                        // The -1 entries alternate with frame 2 until the object is hidden after
                        // the eighth frame.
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
                    // Only one or two supports are handled; any other gp_DownIdLen never falls.
                    // This check follows the status switch, so an object hidden this tick does not
                    // start falling.
                    switch (gp_DownIdLen) {
                        case 1:
                            if (!canvas.engine.proj[gp_DownId[0]].gp_visible) {
                                // Called on each tick until MuFall sets gp_isDown, which ends this
                                // check. While falling, the hit box sits on gp_DownY with height
                                // 10.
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

    /**
     * Applies a pending status. gp_index restarts only when the status actually changes, so
     * requesting the current status again keeps the animation running.
     */
    public void P_changeStatus() {
        if (gp_status != gp_nextstatus) {
            gp_index = 0;
            gp_status = gp_nextstatus;
        }
    }

    /**
     * gp_index selects both the frame and its draw offset, so it must be below 55.
     */
    public void P_getCurindex() {
        gp_Curindex = Motion[gp_index];
        gp_sx = gp_x + addXY[0][gp_index];
        gp_sy = gp_y + addXY[1][gp_index];
    }

    /**
     * The byte cast wraps values outside -128..127. The new status is applied at the next
     * P_changeStatus.
     */
    public void Psetst(int st) {
        int value = st;

        gp_nextstatus = (byte) value;
    }

    /**
     * Takes one step along the fall table per call. The cumulative drop runs 1, 3, 7, 24, 22, 24,
     * so it overshoots by 2 and settles 24 below the start. After six calls it marks itself landed
     * and no longer special, which stops further calls. gp_DownIndex must be below 6 on entry.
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
        // Clears the two-slot key buffer only once more than one tick has passed since keyTime.
        // With keyTime 100, the buffer is cleared from gameTime 102 on.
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

    int aiAct, aiActStep, aiWait;
    boolean aiActCom;

    /**
     * One AI decision tick. rx is the role's x plus 25, and fx is this actor's horizontal centre;
     * all ranges below are measured between them.
     */
    public void AI_paxing() {
        int rx = canvas.engine.role.x + 25;
        int fx = x + w / 2;

        // canAI latches true once the role comes within feelRange horizontally. Nothing here
        // clears it.
        if (IsCanAutoAi() && Math.abs(fx - rx) < feelRange) {
            canAI = true;
        }


        // While status is 9 or 17 the AI does nothing, and aiActCom is set so a fresh action is
        // chosen once that status ends.
        if (IsCanotAi())
            return;

        if (IsToStop()) {
            aiActCom = false;
            aiAct = 7;
        } else {
            // A new action is picked only after the previous one reports completion through
            // aiActCom.
            if (aiActCom) {
                aiActCom = false;
                aiActStep = 0;
                // Direction 0 when the role is to the right, 2 otherwise.
                if (fx < rx) {
                    Fsetdir(0);
                } else {
                    Fsetdir(2);
                }
                // Near means within attRange1 horizontally and 20 vertically. Then a roll below 1
                // attacks, a roll below 4 wanders, and any other roll waits 3 to 7 calls. When
                // far, the actor always approaches.
                if (Math.abs(rx - fx) <= attRange1 && Math.abs(canvas.engine.role.y - y) <= 20) {
                    int random = Tools.getRandom(0, 10);
                    if (random < 1) {
                        aiAct = 0;
                    } else if (random < 4) {
                        aiAct = 5;
                    } else {
                        aiWait = Tools.getRandom(3, 7);
                        aiAct = 7;
                    }
                } else {
                    aiAct = 6;
                }
            }
        }

        switch (aiAct) {
            case 0://攻击

                switch (aiActStep) {
                    case 0:
                        aiWait = Tools.getRandom(1, 2);
                        Fsetst(6);
                        aiActStep++;
                        break;
                    case 1:
                        if (aiWait <= 0) {
                            Fsetst(0);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case 5://随机游走
                switch (aiActStep) {
                    case 0:
                        Fsetst(0);
                        speedX = 0;
                        speedY = 0;
                        // The target lies 20 to 50 further from the role horizontally, and 20 to
                        // 50 above or below.
                        GotoX = fx + (fx > rx ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        GotoY = y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(2);
                        if (RunToPoint(GotoX, GotoY)) {
                            Fsetst(0);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case 6://接近主角当前位置
                switch (aiActStep) {
                    case 0:
                        Fsetst(0);
                        speedX = 0;
                        speedY = 0;
                        // The target lies between the role and up to attRange1 toward this actor's
                        // side, within 10 vertically.
                        GotoX = rx + (fx > rx ? Tools.getRandom(0, attRange1) : -Tools.getRandom(0, attRange1));
                        GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools.getRandom(0, 10));
                        aiActStep++;
                        break;
                    case 1:
                        // When precent(1, 15) holds, the approach is dropped for a wait of 5 to 8.
                        // This break leaves only the inner switch.
                        if (canvas.engine.precent(1, 15)) {
                            speedX = 0;
                            speedY = 0;
                            aiAct = 7;
                            aiWait = Tools.getRandom(5, 8);
                            aiActStep = 0;
                            break;
                        } else {
                            Fsetst(2);
                            if (RunToPoint(GotoX, GotoY)) {
                                Fsetst(0);
                                aiActCom = true;
                            }
                        }
                        break;
                }
                break;
            case 7://站立等待
                Fsetst(0);
                // Completes when aiWait is 0 or less, otherwise counts down. A wait of 3 completes
                // on the fourth call.
                if (aiWait - 1 < 0) {
                    aiActCom = true;
                } else {
                    aiWait--;
                }
                break;
        }
    }

    /**
     * Moves on one axis at a time: vertically until within 10 of dy, then horizontally until the
     * centre is within step/2 of dx. Returns true only on arrival, with both speeds zeroed. With
     * step 4, arrival needs a gap of at most 2. With step 0 the actor never moves, and arrives
     * only if already there.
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

    public boolean IsCanAutoAi() {
        // Auto AI can switch on only while canAI is still false and the engine's Canpress is set.
        if (AutoAI && !canAI && canvas.engine.Canpress) {
            return true;
        }
        return false;
    }

    public boolean IsCanotAi() {
        if (status == 9 || status == 17) {
            aiActCom = true;
            return true;
        }
        return false;
    }

    public boolean IsToStop() {
        // The AI keeps acting only while canAI is set and the role's isS3 is false. Otherwise it
        // stands and waits.
        if (!canvas.engine.role.isS3 && canAI) {
            return false;
        }

        return true;
    }

    public void Fsetdir(int dir) {
        int value = dir;

        // Same byte cast as in Psetst.
        nextdir = (byte) value;
    }

    /*红飞*/
    public void RedFlyRB_move() {


        // The shared static tables are cleared as in P_move, since each status case fills only the
        // entries it uses.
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

        int cmd = status;

        switch (cmd) {
            case 0: // 站立
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;

                // trans selects mirrored x offsets. Each x offset below has one value for trans ==
                // 0 and a mirrored value otherwise.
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
                // The wrap test is equality, so index must be below MotionLen on entry or it runs
                // past the table.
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


                // Index 0 adds the effect and index 9 fires the shot, each once per attack. The
                // shot's horizontal speed is -10 when trans is 0 and 10 otherwise, and it carries
                // GetAttack().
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
                        // gameTime % 2 alternates the rush frame on every tick during the attack.
                        // Standing and moving switch it by frame pair instead.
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
                        // These frames pass the opposite of trans to DrawRush3.
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 22 : 30), sy - 7, (trans == 0 ? 1 : 0), y);
                        canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 35 : 17), sy - 2, (trans == 0 ? 1 : 0), y);
                        break;
                }

                // After 14 frames the attack ends and the status returns to 0.
                if (++index == MotionLen) {
                    index = 0;
                    Fsetst(0);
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

                if (index == 0) {
                    canvas.effect.DrawRush3(0, sx + (trans == 0 ? 18 : 34), sy - 6, trans, y - 2);
                    canvas.effect.DrawRush3(0, sx + (trans == 0 ? 36 : 16), sy - 3, trans, y - 2);
                }

                // Returns to standing after 6 frames.
                if (++index == MotionLen) {
                    index = 0;
                    Fsetst(0);
                }
                break;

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

                // After the eighth frame the actor is hidden by setting visible to 0, and index
                // restarts.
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
        // Uses the same decision scheme as AI_paxing, with a wait of 2 to 5 when near and an
        // approach target exactly attRange from the role on this actor's side.
        int rx = canvas.engine.role.x + 25;
        int fx = x + w / 2;

        if (IsCanAutoAi() && Math.abs(fx - rx) < feelRange) {
            canAI = true;
        }


        if (IsCanotAi())
            return;

        if (IsToStop()) {
            aiActCom = false;
            aiAct = 7;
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
                        aiAct = 0;
                    } else if (random < 4) {
                        aiAct = 5;
                    } else {
                        aiWait = Tools.getRandom(2, 5);
                        aiAct = 7;
                    }
                } else {
                    aiAct = 6;
                }
            }

        }

        switch (aiAct) {
            case 0://攻击
                switch (aiActStep) {
                    case 0:
                        Fsetst(6);
                        aiActStep++;
                        break;
                    case 1:
                        // The attack completes once the animation reaches its last frame, rather
                        // than through aiWait.
                        if (index == MotionLen - 1) {
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case 5://随机移动
                switch (aiActStep) {
                    case 0:
                        Fsetst(2);
                        speedX = 0;
                        speedY = 0;
                        GotoX = fx + (fx > rx ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        GotoY = y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(2);
                        if (RunToPoint(GotoX, GotoY)) {
                            Fsetst(0);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case 6://移向主角
                switch (aiActStep) {
                    case 0:
                        Fsetst(2);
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
                            aiAct = 7;
                            aiWait = Tools.getRandom(5, 8);
                            aiActStep = 0;
                            break;
                        }
                        Fsetst(2);
                        // Reaching the target does not reset the status to 0. It stays at 2 until
                        // the next action sets it.
                        if (RunToPoint(GotoX, GotoY)) {
                            aiActCom = true;
                        }
                        break;
                }
                break;

            case 7://站立等待
                Fsetst(0);
                if (aiWait - 1 < 0) {
                    aiActCom = true;
                } else {
                    aiWait--;
                }
                break;
        }
    }
}
