/**
 * Per-role state and the per-type move and AI routines for a robot and two kinds of car.
 */
public class GRole {

    int id;

    int Lastid;

    int x;

    int y;

    int sx;

    int sy;

    int GotoX;

    int GotoY;

    int speedX;

    int speedY;

    int disX;

    int disY;

    int Curindex;

    int index;

    int status;

    int nextstatus;

    int trans;

    int step;

    int w;

    int attRange;

    int feelRange;

    int visible;

    int flyY;

    int flyY2;

    int hp;

    boolean isS3;

    boolean canAI;

    int aiAct;

    int aiActStep;

    int aiWait;

    boolean aiActCom;

    int MotionLen;

    int frameTimes;

    int roleHp;

    static final int MAX_MOTION = 55;

    /**
     * These motion tables are static, so every GRole shares them. Each move method must fill them
     * for the current status in the same frame it reads them.
     */
    static int[] Motion = new int[MAX_MOTION];

    static int[][] addXY = new int[2][MAX_MOTION];

    static int[][] Action = new int[2][MAX_MOTION];

    static int SpeMoveSpeed;

    Engine engine;

    GData data;

    GCanvas canvas;

    // 机器人
    public void YsRobot_move() {
        // Clear the shared tables first. A status that fills fewer entries, or only one facing's
        // offsets, then sees zeros instead of values left by the previous call or by another role.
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
        // Runs before the switch, which reads status, trans and disX/disY.
        ChangeStatus();
        SetMirror();
        GetDistance();

        switch (status) {
            case 0:// 站立
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;
                GS_getCurindex();
                if (++index >= MotionLen)
                    index = 0;
                break;
            case 2:// 跑
                Motion[0] = 2;
                Motion[1] = 3;
                Motion[2] = 4;
                Motion[3] = 5;
                MotionLen = 4;
                // Only the mirrored facing gets an offset. It is on the fourth run frame.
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
            case 6:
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
                // Draws an effect frame on these Curindex values, with x offsets picked per
                // facing.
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

                // A one-shot animation: after its last frame the robot returns to status 0.
                if (++index >= MotionLen) {
                    index = 0;
                    Fsetst(0);
                }
                break;
            case 7:// 开炮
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
                // Fire once, at index 2, the third of the twelve frames.
                if (index == 2)
                    canvas.effect.AddShot(36, x
                                    + (trans == 0 ? 16 : 33), y - 64, 0,
                            0, 0, GetAttack(), trans, y + 2, 0);
                if (++index >= MotionLen) {
                    index = 0;
                    Fsetst(0);
                }
                break;
            case 9:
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
                    Fsetst(0);
                }
                break;
            case 17:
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
                // index 3 is the last frame here. When the animation ends, the role changes its id
                // to 6 rather than its status.
                if (index == 3) {
                    canvas.effect.AddEffect(0, sx + w / 2, sy - 60, y + 2, 0, 0);
                }
                if (++index >= MotionLen) {
                    index = 0;
                    Fsetid(6);
                }
                break;
        }
    }

    public void AI_ysrobot() {
        // Both x values are shifted by 25 before comparing, so the distance is measured between
        // the two points 25 px right of each x.
        int roleX = canvas.engine.role.x + 25;
        int selfX = x + 25;
        if (IsCanAutoAi()) {
            // Once the role comes within feelRange, canAI is set. Nothing here clears it.
            if (Math.abs(selfX - roleX) < feelRange) {
                canAI = true;
            }
        }
        if (IsCanotAi())
            return;

        // A forced stop overrides any choice, and clearing aiActCom keeps a new act from being
        // picked this tick.
        if (IsToStop()) {
            aiActCom = false;
            aiAct = 7;
        } else if (aiActCom) {
            aiActCom = false;
            aiActStep = 0;
            if (roleX - selfX > 0)
                Fsetdir(0);
            else
                Fsetdir(2);

            // Attack only when within attRange horizontally and within 20 px vertically. At
            // exactly attRange neither inner branch assigns, so the previous aiAct runs again from
            // step 0.
            if (Math.abs(roleX - selfX) <= attRange && Math.abs(canvas.engine.role.y - y) <= 20) {
                if (Math.abs(roleX - selfX) < attRange) {
                    // Thresholds 3, 6 and 8 split p into act 0, act 1, act 5 and a timed wait (act
                    // 7).
                    int p = Tools.getRandom(0, 10);
                    if (p < 3)
                        aiAct = 0;
                    else if (p < 6)
                        aiAct = 1;
                    else if (p < 8)
                        aiAct = 5;
                    else {
                        aiAct = 7;
                        aiWait = Tools.getRandom(5, 7);
                    }
                }
            } else
                aiAct = 6;
        }
        switch (aiAct) {
            case 0:
                switch (aiActStep) {
                    case 0:
                        Fsetst(6);
                        aiActStep++;
                        break;
                    case 1:
                        // Done once the move method's index reaches the last frame. The move
                        // method then wraps index and returns to status 0 on its own.
                        if (index >= MotionLen - 1) {
                            Fsetst(0);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case 1:
                switch (aiActStep) {
                    case 0:
                        Fsetst(7);
                        aiActStep++;
                        break;
                    case 1:
                        if (index >= MotionLen - 1) {
                            Fsetst(0);
                            aiActCom = true;
                        }
                        break;
                }
                break;
            case 5:
                switch (aiActStep) {
                    case 0:
                        Fsetst(2);
                        speedX = 0;
                        speedY = 0;
                        // Aim 60 to 120 px to one side of the role, on its row.
                        GotoX = roleX
                                + (canvas.engine.precent(1, 2)
                                ? Tools.getRandom(60, 120)
                                : -Tools.getRandom(60, 120));
                        GotoY = canvas.engine.role.y;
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

            case 6:
                switch (aiActStep) {
                    case 0:
                        Fsetst(2);
                        speedX = 0;
                        speedY = 0;
                        // Aim for attRange to the left or right of the role, up to 10 px off its
                        // row.
                        GotoX = roleX
                                + (canvas.engine.precent(1, 2) ? -attRange : attRange);
                        GotoY = canvas.engine.role.y
                                + (canvas.engine.precent(1, 2)
                                ? Tools.getRandom(0, 10)
                                : -Tools.getRandom(0, 10));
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

            case 7:
                Fsetst(0);
                // Counts aiWait down once per tick. For example, aiWait 5 means five decrements,
                // and completion on the sixth tick.
                if (aiWait - 1 < 0) {
                    aiActCom = true;
                } else
                    aiWait--;
                break;
        }
    }

    // 车子
    public void Car_move() {
        ChangeStatus();
        SetMirror();
        GetDistance();
        // The car has a single frame, so Curindex is fixed at 0.
        Curindex = 0;
        switch (status) {

            case 0:
                sx = x;
                sy = y;
                break;

            case 2:
                x += disX;
                y += disY;
                sx = x;
                sy = y;

                break;

            case 29:// 特殊移动 随主角移动
                x += disX;
                y += disY;
                // Keep y within the band [mapH - 130, mapH]. For example, mapH 240 gives a y from
                // 110 to 240. The max must come before the min.
                y = Math.max(Map.mapH - 130, y);
                y = Math.min(Map.mapH, y);

                sx = x;
                sy = y;
                // x is pushed by SpeMoveSpeed after sx and sy are recorded, so the drawn position
                // lags x by that amount for this frame.
                x += SpeMoveSpeed;
                break;
        }
    }

    public void AI_Car() {
        if (!canvas.engine.CarAI)
            return;
        // Outside acts 6, 10 and 11, steer vertically toward the role's sy at half a step when the
        // gap exceeds step/4. For example, step 8 gives a threshold of 2 and speedY ±4, and the
        // sign always points toward the role.
        if (!(aiAct == 11 || aiAct == 6 || aiAct == 10)) {
            if (Math.abs(y - canvas.engine.role.sy) > step / 4) {
                speedX = 0;
                speedY = (y - canvas.engine.role.sy > 0) ? -step / 2 : step / 2;
            }
        }

        if (aiActCom) {
            aiActCom = false;
            aiActStep = 0;
            // After act 5 finishes, switch to act 10 only if precent(1, 15) holds and the car is
            // within one step of the role vertically. Otherwise act 5 restarts. Any other finished
            // act goes to act 5.
            if (aiAct == 5) {
                if (canvas.engine.precent(1, 15)
                        && Math.abs(y - canvas.engine.role.sy) <= step) {
                    aiAct = 10;
                }
            } else
                aiAct = 5;
        }

        switch (aiAct) {
            case 5:
                switch (aiActStep) {
                    case 0:
                        Fsetst(29);
                        speedX = 0;
                        GotoX = -50;
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(29);
                        if (CarRunToPoint(GotoX + Tools.setOffX, step))
                            aiActCom = true;
                        break;
                }
                break;
            case 6:
                switch (aiActStep) {
                    case 0:
                        Fsetst(29);
                        speedX = 0;
                        speedY = 0;
                        // GotoX is taken relative to the car's sx: the role's sx minus sx, 80 px
                        // behind, plus a random shift.
                        GotoX = canvas.engine.role.sx
                                - sx
                                - 80
                                + (canvas.engine.precent(1, 2)
                                ? Tools.getRandom(0, 20)
                                : -Tools.getRandom(0, 40));
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(29);

                        // Leaves the chase either on arrival or when aiActCom was already set, and
                        // always falls back to act 5.
                        if (CarRunToPoint(GotoX + Tools.setOffX, step + 12) || aiActCom) {
                            aiAct = 5;
                            aiActStep = 0;
                        }
                        break;
                }
                break;
            case 7:
                speedX = 0;
                Fsetst(29);
                if (--aiWait < 0) {
                    aiActCom = true;
                }
                break;
            case 10:
                Fsetst(29);
                speedY = 0;
                // Emits two objects per tick for eight ticks, swapping the 19/0 argument between
                // the two positions each tick, then hands over to act 6 at step 8.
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
                        aiAct = 6;
                        aiActStep = 0;
                        break;
                }

                break;
            // Drives off to -100 plus setOffX, then turns CarAI off and hides the car. Nothing in
            // this file selects act 11.
            case 11:
                switch (aiActStep) {
                    case 0:
                        Fsetst(29);
                        speedX = 0;
                        speedY = 0;
                        GotoX = -100;
                        aiActStep++;
                        break;
                    case 1:
                        Fsetst(29);
                        if (CarRunToPoint(GotoX + Tools.setOffX, step)) {
                            canvas.engine.CarAI = false;
                            aiActCom = true;
                            aiActStep = 0;
                            visible = 0;
                            Fsetst(0);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Moves a full step per call and stops within step/2 of dx. For example, with step 8 and a gap
     * of 5 it moves 8 and ends 3 away, which is within 4, so it does not swing back and forth. The
     * parameter step hides the field of the same name.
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
            case 0:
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

                Tools.addObject(9, sx
                                + (trans == 0 ? 1 : 83), sy - 29, 36, (byte) 0,
                        y + 2);
                // isGunFire lets only one shot through until it is cleared. This method never
                // clears it.
                if (!canvas.engine.isGunFire && !canvas.engine.canotAuto && canvas.engine.Canpress) {
                    canvas.engine.isGunFire = true;
                    canvas.effect.AddShot(69, sx
                                    + (trans == 0 ? 0 : 116), sy - 36, 0, 0, 0,
                            canvas.engine.role.GetAttack(), trans, y + 2, 0);
                }
                // Uses == rather than >=, so index must never be left past MotionLen by other
                // code, or it will not wrap.
                if (++index == MotionLen)
                    index = 0;
                break;
            case 2:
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

            case 9:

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
                    Fsetst(0);
                }

                break;

            // BOOM is a single frame. It sets up the drop from -320, restores hp from roleHp,
            // moves on to status 35 and switches id back to Lastid.
            case 16:// BOOM 动画

                Motion[0] = 0;
                addXY[0][0] = -31;
                GS_getCurindex();

                canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                canvas.effect.AddEffect(56, sx + 57, y, y + 10, 0, 0);

                index = 0;
                flyY2 = 0;
                flyY = -320;
                // isS3 stays true for the whole drop, which blocks control in isRoleCanCtrl until
                // landing.
                isS3 = true;
                hp = roleHp;
                Fsetst(35);
                Fsetid(Lastid);

                break;

            case 35:// 出场后掉落
                // Drop curve for the car's entry: with n = flyY2, each frame adds n*n - 4*n, which
                // gives 0, -3, -4, -3, 0, 5, 12, ... So from -320 it first rises a little, then
                // falls ever faster until flyY reaches 0, where it lands, shakes the map and
                // returns to status 0.
                flyY += flyY2 * flyY2 - flyY2 * 4;
                if (flyY >= 0) {
                    flyY = 0;
                    flyY2 = 0;
                    canvas.map.SetShake(4, 2);
                    index = 0;
                    isS3 = false;
                    // Fsetst_S sets status and nextstatus at once and resets index and frameTimes.
                    Fsetst_S(0);
                } else
                    flyY2++;
                Motion[0] = 0;
                addXY[0][0] = -31;
                GS_getCurindex();

                Tools.addObject(sx, sy, 115, y - 3);

                break;

        }
    }

    /**
     * 处理方向键移动
     */
    public void DealPreKey_QTZCAR() {
        // Directions are checked in the order up, down, left, right, and only the first pressed
        // one acts. Up and down leave the facing unchanged.
        if (canvas.engine.Canpress && canvas.engine.userCtrl) {
            if (hp > 0) {
                if (canvas.IsPressed(-1) || canvas.IsPressed('2')) {
                    if (isRoleCanCtrl()) {
                        Fsetst(2);
                        speedY = -step;
                    }

                } else if (canvas.IsPressed(-2) || canvas.IsPressed('8')) {
                    if (isRoleCanCtrl()) {
                        Fsetst(2);
                        speedY = step;
                    }

                } else if (canvas.IsPressed(-3) || canvas.IsPressed('4')) {
                    if (isRoleCanCtrl()) {
                        Fsetdir(2);
                        Fsetst(2);
                        speedX = -step;
                    }

                } else if (canvas.IsPressed(-4) || canvas.IsPressed('6')) {
                    if (isRoleCanCtrl()) {
                        Fsetdir(0);
                        Fsetst(2);
                        speedX = step;
                    }

                }
            }
        }
    }

    public void Fsetst_S(int value) {
        index = 0;
        frameTimes = 0;
        status = nextstatus = value;
    }

    /**
     * 检测道具碰撞,获得道具
     */
    public void CheckHitItem() {
        int[] item = null;
        for (int i = 0; i < canvas.effect.vItem.size(); i++) {
            item = (int[]) canvas.effect.vItem.elementAt(i);
            // Role id 0 uses a hit box centred on x, and other ids use one that starts at x.
            // item[1], item[2], item[8] and item[9] give the item's box, and item[0] gives its
            // type.
            if (id == 0) {
                if (!Tools.hit(x - w / 2, y, w, 20, item[1], item[2], item[8], item[9]))
                    continue;
            } else if (!Tools.hit(x, y, w, 20, item[1], item[2], item[8], item[9]))
                continue;

            canvas.effect.AddWord(59, canvas.engine.role.x, canvas.engine.role.y
                    - canvas.engine.role.h, 0, -15, 0, canvas.engine.role.y + 10, 0,
                    0, item[0]);
            switch (item[0]) // 道具类型
            {
                case 0:// 血量增加
                    // Pickups cap power and energy at 999 and score at 99999, and show a notice
                    // when a block counter is already full.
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

            // Only one item is picked up per call, so the i-- before the break never affects the
            // loop.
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
        if (isS3)
            return false;
        switch (status) {
            case 6:
            case 11:
            case 12:
            case 13:
            case 15:
            case 34:
                return false;
        }
        return true;
    }

}
