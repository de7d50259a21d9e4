public class GRole {
    /**
     * Held state of the four direction keys, shared by every instance. Indices 0 and 2 are the
     * vertical pair (they clear speedY) and 1 and 3 the horizontal pair (they clear speedX).
     */
    static boolean[] keyPress = new boolean[4];
    public static final byte M_CURINDEX = 0;
    public static final byte M_TRANS = 1;
    public static final byte M_FRAMETIMES = 2;
    public static final byte M_ADJUSTX = 3;
    public static final byte M_ADJUSTXDGX = 4;
    public static final byte M_ADJUSTY = 5;
    public static final byte M_ADJUSTYDGX = 6;
    static int spriteLen;
    /**
     * Static scratch tables shared by all instances. DrawSpeCar overwrites slots 0..3 on every
     * call in status 30, so their contents never last between calls.
     */
    static int[] Motion = new int[55];
    static int[][] addXY = new int[2][55];
    int imgIndex;
    int Curindex;

    String[][] SpeWord;
    int SpeWordIndex;
    int SpeWordTime;
    GCanvas canvas;

    int id;
    int x;
    int y;
    int sx;
    int sy;
    int speedX;
    int speedY;
    int status;
    int nextstatus;
    int trans;
    int w;
    int h;
    int visible;
    int flyY;
    int hp;
    int hp_max;

    boolean canAI;
    boolean isBoss;
    int bossWuDiTime;
    int bossWuDiTime_max;

    int wheelindex;
    int gp_id;
    int gp_imgIndex;
    int gp_x;
    int gp_y;
    int gp_sx;
    int gp_sy;
    int gp_Curindex;
    int gp_w;
    int gp_h;
    boolean gp_visible;
    boolean gp_isSpecail;
    int gp_drawLev;
    int mirror;

    //--------- Sprite ---------
    public void StopAllAI() {
        // Clears both flags. StartAllAI restores only AutoAI, so canAI stays false after a
        // stop/start cycle.
        for (int i = 0; i < spriteLen; i++) {
            canvas.engine.sprite[i].AutoAI = false;
            canvas.engine.sprite[i].canAI = false;
        }
    }

    void StartAllAI() {
        // Only the first spriteLen entries are touched, so engine.sprite must hold at least that
        // many.
        for (int i = 0; i < spriteLen; i++) {
            canvas.engine.sprite[i].AutoAI = true;
        }
    }

    void EatItem(int type) {
        // A role with id 18 never uses up items.
        if (canvas.engine.role.id == 18) return;
        switch (type) {
            case 0:
                // Health is used only when at least 600 is missing, so none of the 600 is wasted.
                // For example, with hp_max 1000 and hp 450 the 550 missing is too little and
                // nothing happens.
                if (canvas.engine.powernum > 0 && canvas.engine.role.hp_max - canvas.engine.role.hp >= 600) {
                    canvas.engine.powernum--;
                    canvas.engine.role.hp = Math.min(canvas.engine.role.hp_max, canvas.engine.role.hp + 600);
                    canvas.effect.AddWord(63, canvas.engine.role.x - 10, canvas.engine.role.y - canvas.engine.role.h, 0, -15, 0, canvas.engine.role.y + 10, 0, 0, 0);
                }
                break;
            case 1:
                // Energy is used whenever mp is below max, and the 40 is capped. For example, mp
                // 90 of 100 ends at 100.
                if (canvas.engine.enegynum > 0 && canvas.engine.role.mp != canvas.engine.role.mp_max) {
                    canvas.engine.enegynum--;
                    canvas.engine.role.mp = Math.min(canvas.engine.role.mp_max, canvas.engine.role.mp + 40);
                    canvas.effect.AddWord(63, canvas.engine.role.x - 10, canvas.engine.role.y - canvas.engine.role.h, 0, -15, 0, canvas.engine.role.y + 10, 0, 0, 1);
                }
                break;
        }
    }

    public void GS_paint() {
        // A Curindex of -1 means there is no frame to draw.
        if (visible == 0 || Curindex == -1) return;
        if (!Tools.isDraw(sx, sy, w, h, 36)) return;
        switch (id) {
            case 6:
            case 9:
            case 10:
            case 12:
            case 13:
            case 15:
            case 20:
            case 21:
                break;
            default:
                DrawShadow();
                break;
        }
        switch (id) {
            case 0:
                DrawSpeWord(x + 25, y - 80, 499, SpeWordIndex);
                // Only ids 0 and 16 add engine.roleX. It is set to 0 after every sprite that gets
                // this far, so it must be set just before the sprite that uses it.
                Tools.addFrame(imgIndex, GData.dhfFrameData, GData.dhfClipData, sx + canvas.engine.roleX, sy + flyY, Curindex, mirror != 0, (byte) 36, y);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
            case 14:
            case 15:
            case 17:
            case 19:
                Tools.DrawFrame_new(imgIndex, canvas.data.spriteFrameData[id], canvas.data.spriteClipData[id], sx, sy + flyY, Curindex, trans != 0, y);
                break;
            case 16:
                DrawSpeWord(x + 25, y - 80, 499, SpeWordIndex);
                Tools.DrawFrame_new(imgIndex, canvas.data.spriteFrameData[id], canvas.data.spriteClipData[id], sx + canvas.engine.roleX, sy + flyY, Curindex, trans != 0, y);
                break;
            case 20:
            case 21:
                if (canvas.engine.GameRank == 1) DrawSpeCar();
                else DrawCar();
                break;
            default:
                Tools.DrawFrame((short) imgIndex, canvas.data.spriteFrameData[id], canvas.data.spriteClipData[id], sx, sy + flyY, Curindex, trans != 0, y);
                break;
        }
        canvas.engine.roleX = 0;
        // The backdrop is 62 wide starting at x-2, and the fill is at most 59. For example, 30 of
        // 60 ticks left gives 30*59/60 = 29 px. bossWuDiTime_max must be nonzero, and in status 17
        // the bar is hidden.
        if (bossWuDiTime > 0 && status != 17) {
            Tools.addObject((byte) 1, x - 2, y - 100, 62, 8, true, 36, 0, y);
            Tools.addObject((byte) 1, x, y - 101, bossWuDiTime * 59 / bossWuDiTime_max, 6, true, 36, 0x00ffff, y);
        }
        if (isBoss && canAI) {
            Tools.addObject((byte) 1, x - 2, y - 90, 62, 8, true, 0, 36, y);
            // Same layout as above, scaled by hp/hp_max, so hp_max must be nonzero.
            Tools.addObject((byte) 1, x, y - 91, hp * 59 / hp_max, 6, true, 36, 0x00ff0000, y);
        }
    }

    void DrawSpeWord(int x, int y, int lev, int index) {
        // 0 means no speech is shown. Each call counts up, and the call that pushes the count past
        // 25 still draws, then resets it. Starting from 1, the text shows for 25 calls.
        if (SpeWordTime == 0) return;
        if (++SpeWordTime > 25) SpeWordTime = 0;
        // The two colours swap on even and odd gameTime, so the text flashes. Each string is drawn
        // first in black, offset by one pixel, as a shadow. SpeWord[index] needs at least two
        // entries.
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

    void DrawCar() {
        if (visible == 0) return;
        Tools.addObject(imgIndex, sx, sy + flyY, 36, (trans == 0 ? (byte) 0 : (byte) 1), y);
        // The wheels are drawn only in status 2 while gameStatus is 4. Otherwise only the body is
        // drawn.
        if (status != 2 || GCanvas.gameStatus != 4) return;
        int x1 = 0, x2 = 0;
        switch (id) {
            case 20:
                if (trans == 0) {
                    x1 = 8;
                    x2 = 57;
                } else {
                    x1 = 10;
                    x2 = 59;
                }
                break;
            case 21:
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
        // wheelindex cycles through 0..2, forward when trans is 0 and backward when it is not.
        if (trans == 0) wheelindex = wheelindex + 1 > 2 ? 0 : wheelindex + 1;
        else wheelindex = wheelindex - 1 < 0 ? 2 : wheelindex - 1;
    }

    void DrawSpeCar() {
        int x1 = 0, x2 = 0;
        Tools.addObject(imgIndex, sx, sy + flyY, 36, (trans == 0 ? (byte) 0 : (byte) 1), y);
        // Status 30 adds the effect and the line sets before the wheels. Statuses 29 and 2 draw
        // only the wheels. Any other status draws only the body.
        switch (status) {
            case 30:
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
                // flogIndex cycles 0..3 on the engine and advances once per call. Several cars in
                // status 30 in one frame each advance it.
                canvas.engine.flogIndex = canvas.engine.flogIndex + 1 > 3 ? 0 : canvas.engine.flogIndex + 1;
                // This is positioned from x and y with the offsets above, not from sx and sy. It
                // is depth-sorted at sy+3.
                Tools.DrawFrame((short) 27, canvas.data.effectFrameData[29], canvas.data.effectClipData[29], x + addXY[0][canvas.engine.flogIndex], y + addXY[1][canvas.engine.flogIndex], Motion[canvas.engine.flogIndex], trans != 0, sy + 3);
                // The line set is chosen by wheelindex before this call advances it below.
                switch (wheelindex) {
                    case 0:
                        // Each line's end y is raised by Tools.setOffY. Light lines sort at sy+5
                        // and the dark ones at sy+2.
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
            case 29:
            case 2:
                break;
            default:
                return;
        }
        switch (id) {
            case 20:
                if (trans == 0) {
                    x1 = 8;
                    x2 = 57;
                } else {
                    x1 = 10;
                    x2 = 59;
                }
                break;
            case 21:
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
        // gp_px is a one-draw offset. It is cleared only when the projectile is actually drawn.
        if (gp_visible && gp_Curindex != -1 && Tools.isDraw(gp_x, gp_y, gp_w, gp_h, 36)) {
            // A special projectile sorts by gp_drawLev instead of its own y.
            Tools.DrawFrame_new(gp_imgIndex, canvas.data.projectFrameData[gp_id], canvas.data.projectClipData[gp_id], gp_sx + gp_px, gp_sy, gp_Curindex, false, gp_isSpecail ? gp_drawLev : gp_y);
            gp_px = 0;
        }
    }

    //移动 
    int gp_px;

    public void ItemMove(int x, int y, int w, int h, int mx, int my) {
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
    }

    //-------------------------GS Event-----------------------------------
    void GS_keyrelese(int key) {
        // Without user control, any release drops all held keys and leaves speed and status
        // unchanged.
        if (!canvas.engine.userCtrl) {
            UnPress();
            return;
        }
        switch (key) {
            case 50:
            case -1:
                keyPress[0] = false;
                // Vertical speed stops only when neither vertical key is still held.
                if (!keyPress[2]) {
                    speedY = 0;
                }
                break;
            case 56:
            case -2:
                keyPress[2] = false;
                if (!keyPress[0]) {
                    speedY = 0;
                }
                break;
            case 52:
            case -3:
                keyPress[3] = false;
                if (!keyPress[1]) {
                    speedX = 0;

                }
                break;
            case 54:
            case -4:
                keyPress[1] = false;

                if (!keyPress[3]) {
                    speedX = 0;
                }
                break;
        }
        // nextstatus is checked too, so a pending change into these states is also caught. Status
        // 2 ends only when no key is left held. Statuses 8 and 5 end on any release.
        if ((status == 2 || nextstatus == 2) && !checkPress()) {
            speedX = 0;
            speedY = 0;
            Fsetst(0);
        } else if (status == 8 || nextstatus == 8) {
            // id 0 goes to state 1 and other ids go to state 0.
            if (id == 0) Fsetst(1);
            else Fsetst(0);
            speedX = 0;
            speedY = 0;
            UnPress();
        } else if (status == 5 || nextstatus == 5) {
            Fsetst(18); speedX = 0; speedY = 0; UnPress();
        }
    }

    static boolean checkPress() {
        // True if any of the four keys is held.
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



}
