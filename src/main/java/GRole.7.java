/**
 * 类名称：GRole.java. 类描述：角色类
 * <p>
 */
public class GRole {
    Engine engine;
    GData data;

    // 角色坐标
    int x, y;
    int sx, sy;
    int disX, disY;
    int index, status, trans, w, flyY;
    /**
     * These tables are static, so every GRole shares one copy. Each *_move call rebuilds them from
     * scratch, so they hold only the latest caller's frames. Length 55 bounds MotionLen; the
     * longest action here uses 19.
     */
    static int Motion[] = new int[55], addXY[][] = new int[2][55], Action[][] = new int[2][55];
    /**
     * Number of frames in the current action. index counts from 0 up to MotionLen - 1, then wraps
     * or ends the action.
     */
    int MotionLen;
    GCanvas canvas;

    /** Weizt 动作逻辑处理 */
    public void Weizt_move() {
        // Clearing first lets each status write only the entries it uses; every slot it skips
        // reads as 0.
        int i, j;
        // 清空动作帧与偏移表
        for (i = 0; i < 55; i++)
            Motion[i] = 0;
        // addXY and Action are static, so going through engine.role reaches the same arrays as the
        // bare names used below.
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.addXY[i][j] = 0;
        for (i = 0; i < 2; i++)
            for (j = 0; j < 55; j++)
                this.engine.role.Action[i][j] = 0;
        // The switch below reads status, trans, disX and disY only after these three calls.
        ChangeStatus();
        SetMirror();
        GetDistance();
        switch (status) {
            case 0:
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
            case 2:
                Motion[0] = 10;
                Motion[1] = 11;
                Motion[2] = 12;
                Motion[3] = 0;
                Motion[4] = 13;
                Motion[5] = 0;
                MotionLen = 6;
                // Only the trans == 1 facing gets offsets. With trans == 0 the walk frames keep
                // the zero offsets from the clearing step.
                if (trans == 1) {
                    addXY[0][0] = 0;
                    addXY[0][1] = -9;
                    addXY[0][2] = -6;
                    addXY[0][3] = 0;
                    addXY[0][4] = -9;
                    addXY[0][5] = 0;
                }
                // The walk moves by disX, disY on every call, not only when the frame changes.
                RoleMove(disX, disY);
                GS_getCurindex();
                index++;
                if (index == MotionLen) {
                    index = 0;
                }
                break;
            case 9:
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
                    // One-shot action: after the 6th frame, index returns to 0 and status goes to
                    // 0.
                    Fsetst(0);
                }
                break;
            case 13:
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
                // Motion is filled for 15 frames but MotionLen is 19, so frames 15 to 18 use
                // motion 0 and zero offsets from the clearing step.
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
                // This is tested before index++, so the effect is added once per run, on the third
                // frame.
                if (index == 2) {
                    canvas.effect.AddEffect(21, x, y, y + 2, 0, trans);
                }
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    Fsetst(0);
                }
                break;
            case 14:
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
                // Frames 5 to 13 are the Motion 3 stretch. Moving 20 per frame there gives 9 × 20
                // = 180 pixels in the facing direction, toward negative x when trans == 0.
                if (index > 4 && index < 14) {
                    RoleMove(trans == 0 ? -20 : 20, 0);
                }
                // The effect and shot switches run after GS_getCurindex and before index++, so
                // both use the same frame number as the rest of this call.
                GS_getCurindex();
                // 按当前帧绘制冲刺特效
                switch (index) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                        // Run-up and recovery frames (0 to 3 and 14 to 18) draw DrawRush3. Frames
                        // 4 to 13 draw the clip and DrawRush1 effects instead. GCanvas.gameTime %
                        // 2 alternates between 0 and 1.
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
                    // Shots alternate. Frames 5, 7, 9 and 13 shoot at x, y - 20, and frames 6, 8,
                    // 10 and 12 shoot at x + 50. Frame 11 fires nothing.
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
                    Fsetst(0);
                }
                break;
            case 17:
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
                // hands over to Fsetid(6).
                if (index == 3) {
                    canvas.effect.AddEffect(51, (sx + (w / 2)), sy - 64,
                            y + 2, 0, 0);
                }
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    // This action ends with Fsetid(6) rather than Fsetst, unlike the other
                    // one-shot actions here.
                    Fsetid(6);
                }
                break;
            case 23:
                Motion[0] = 4;
                if (trans == 0) {
                    addXY[0][0] = -3;
                } else {
                    addXY[0][0] = 1;
                }
                addXY[1][0] = 5;
                GS_getCurindex();
                // Single-frame status: the tables are set for frame 0, then Fsetid(12) is called
                // at once. index is reset so the next action starts at frame 0.
                Fsetid(12);
                index = 0;
                break;
            case 24:
                Motion[0] = 4;
                if (trans == 0) {
                    addXY[0][0] = -3;
                } else {
                    addXY[0][0] = 1;
                }
                addXY[1][0] = 5;
                GS_getCurindex();
                // This is the same single frame as status 23, but it returns to status 0 instead
                // of changing id.
                Fsetst(0);
                index = 0;
                break;
        }
    }

    /** HongzzF 动作逻辑处理 */
    public void HongzzF_move() {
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
            case 0:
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
                // flyY follows index before it advances: frame 0 gives -35 and frame 1 gives -34,
                // a 1-pixel bob.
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
            case 2:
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
                // HongzzF moves by adding disX, disY to x, y directly instead of calling RoleMove.
                x += disX;
                y += disY;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                }
                break;
            case 24:
                // No frames are set here. Fsetid(9) is called and index restarts at 0.
                Fsetid(9);
                index = 0;
                break;
            case 25:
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
                // This matches status 2, except that flyY is left at whatever value it last held.
                x += disX;
                y += disY;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                }
                break;
            case 26:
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
            case 27:
                Motion[0] = 0;
                if (trans == 0) {
                    addXY[0][0] = -51;
                } else {
                    addXY[0][0] = -37;
                }
                // This single frame sets the resting flyY of -34 and then returns to status 0.
                flyY = -34;
                GS_getCurindex();
                Fsetst(0);
                break;
        }
    }

    /** HongzzB 动作逻辑处理 */
    public void HongzzB_move() {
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
            case 23:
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
                    // After the 3rd frame, status is set to 27 before Fsetid(10) is called.
                    Fsetst(27);
                    Fsetid(10);
                }
                break;
            case 24:
                Motion[0] = 2;
                Motion[1] = 1;
                Motion[2] = 0;
                // Only 3 frames are filled but MotionLen is 5, so frames 3 and 4 use motion 0 and
                // zero offsets. The filled frames are those of status 23 in reverse order.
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
                // flyY is reset to 0 on every frame of this status.
                flyY = 0;
                addXY[1][0] = -49;
                addXY[1][1] = -46;
                addXY[1][2] = -24;
                GS_getCurindex();
                index++;
                if (index >= MotionLen) {
                    index = 0;
                    // After 5 frames, status is set to 24 before Fsetid(8) is called.
                    Fsetst(24);
                    Fsetid(8);
                }
                break;
        }
    }

}
