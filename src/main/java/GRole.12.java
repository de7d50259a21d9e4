// Per-frame state update for a role's motion: it resets the shared motion tables, then runs the
// action that matches the current status.
public class GRole {

    int id;
    int x;
    int y;
    int sx;
    int disX;
    int disY;
    int Curindex;
    int index;
    int dir;
    int nextdir;
    int status;
    int trans;
    int w;
    int h;
    int visible;
    boolean isConAtt;
    int flyY;
    int flyY2;
    int hp;
    int gunId;
    boolean isDead;
    boolean isS3;
    int speAttIndex;
    int aiAct;
    int aiActStep;
    int aiWait;
    int MotionLen;
    int gp_x;
    int gp_y;
    int gp_w;
    int gp_h;
    boolean gp_canotHit;
    int frameTimes;
    int roleHp;
    static int spriteLen;
    int gunIndex;
    int gunBullet;
    int speAttDir;
    boolean isHoldSpAtt;
    static int[] Motion;
    static int[][] addXY;
    static int[][] Action;
    Engine engine;
    GData data;
    GCanvas canvas;

    /**
     * Runs once per update: clears the shared motion tables, lets the status and direction helpers
     * settle, then runs the branch for the current status. Each branch rebuilds the Motion and
     * addXY entries it needs, because everything else reads as zero.
     */
    public void GS_move() {
        // Motion, addXY and Action are static, so every GRole shares one set. They must be cleared
        // before any branch writes to them, or offsets left by an earlier status or another role
        // would carry into this draw. The bound 55 matches the sizes set in the static block, so
        // no motion may use more than 55 frames.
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

        // The switch reads status, trans, disX and disY after these four calls, so any change they
        // make takes effect in this same update, not the next one.
        this.ChangeStatus();
        this.SetMirror();
        this.GetDistance();
        this.DealPreKey();
        byte[][] dgXY;
        switch(this.status) {
            case 0:
                this.setMotionVaules((byte)0, this.trans != 0);
                // index advances only once frameTimes has run down to zero or below. frameTimes is
                // not reset in this method.
                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index >= this.MotionLen) {
                        this.index = 0;
                    }
                }
                break;
            case 1:
                // Row layout: [0] is the frame passed to Tools.addFrame, or -1 for none. [1] is
                // the x offset when trans == 0, [3] the x offset otherwise, and [2] the y offset.
                // Rows with -1 have only three entries; they are never read past [0]. The table
                // needs a row for every index this status reaches.
                dgXY = new byte[][]{{-1, 0, 0}, {-1, 0, 0}, {4, -98, -31, -42}, {4, -98, -31, -42}, {5, -43, -34, -58}, {-1, 0, 0}};
                // The three nudges push the role back by 5, 2 and 1 pixels, opposite to the facing
                // given by trans.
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
                    // When the last frame wraps, the attack returns to idle.
                    if(this.index == this.MotionLen) {
                        this.index = 0;
                        this.Fsetst(0);
                    }
                }
                break;
            case 2:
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
            // This branch sets Motion directly and moves x/y without RoleMove. index advances on
            // every update, ignoring frameTimes.
            case 4:
                this.Motion[0] = 13;
                this.Motion[1] = 14;
                this.Motion[2] = 15;
                this.Motion[3] = 16;
                this.MotionLen = 4;
                // addXY[0][3] is written only for trans == 1; for trans == 0 it stays 0 from the
                // reset.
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
            // Statuses 5 and 8 share motion set 8 and the same rush trails.
            case 5:
            case 8:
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
            case 6:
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

                // Same row layout as in case 1. With 27 rows, index must stay below 27.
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

                // Math.max keeps gunBullet from going below 0; the same clamp is used in cases 11,
                // 13, 15 and 31.
                if(this.index == 3) {
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                --this.frameTimes;
                if(this.frameTimes <= 0) {
                    ++this.index;
                    if(this.index == this.MotionLen) {
                        this.index = 0;
                        int rnd = Tools.nextInt(0, 1);
                        // A finished combo picks a follow-up at random: rnd 0 selects status 13,
                        // any other value status 11.
                        this.Fsetst_S(rnd == 0?13:11);
                    } else if(this.index == 7 || this.index == 13 || this.index == 21) {
                        if(this.isConAtt) {
                            this.isConAtt = false;
                        } else {
                            this.index = 0;
                            this.Fsetst(0);
                        }
                    }
                }
                break;
            case 9:
                this.setMotionVaules((byte)9, this.trans != 0);
                // index advances every update here, so this motion plays at one frame per update.
                ++this.index;
                if(this.index >= this.MotionLen) {
                    this.index = 0;
                    if(this.gunId == -1) {
                        this.Fsetst(0);
                    } else {
                        this.Fsetst(18);
                    }
                }
                break;
            case 11:
                // The fixed values below are written after setMotionVaules, so they are what
                // DrawFrame_new reads. Entries from 16 up stay 0 from the reset.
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
                // Index 0 draws at x-45, y-57; index 1 at y-53; indices 2 to 15 at y-35.
                Tools.DrawFrame_new(48, this.canvas.data.effectFrameData[13], this.canvas.data.effectClipData[13], this.x + addXY[0][this.index], this.y + addXY[1][this.index], this.Motion[this.index], this.trans != 0, this.y - 2);
                if(this.index == 0) {
                    this.canvas.effect.AddEffect(40, this.x + (this.trans == 0?-13:13), this.y - 73, this.y + 2, 0, 0);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                // addObject runs on every update while index is 0 or 1, not once.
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
                        this.Fsetst(0);
                    }
                }
                break;
            case 13:
                this.setMotionVaules((byte)13, this.trans != 0);
                if(this.index == 0) {
                    this.canvas.effect.AddEffect(40, this.x + (this.trans == 0?25:-25), this.y - 62, this.y + 2, 0, 0);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                if(this.index == 2 || this.index == 6) {
                    this.canvas.effect.AddEffect(35, this.x, this.y, this.y + 2, 0, this.trans);
                }

                if(this.index < 2) {
                    Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0, 100);
                }

                // Shots fall on odd indices and step 50 pixels per shot. With dir == 2 the offsets
                // are 20, -30, -80, -130; otherwise 30, 80, 130, 180. The side depends on dir, not
                // on trans.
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
                            this.Fsetst(0);
                        } else {
                            this.Fsetst(18);
                        }
                    }
                }
                break;
            case 15:
                this.setMotionVaules((byte)15, this.trans != 0);
                if(this.index == 0) {
                    this.canvas.effect.AddEffect(40, this.x + (this.trans == 0?25:-25), this.y - 62, this.y + 2, 0, 0);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                }

                if(this.index == 2 || this.index == 6 || this.index == 10 || this.index == 14 || this.index == 18) {
                    this.canvas.effect.AddEffect(35, this.x, this.y, this.y + 2, 0, this.trans);
                }

                if(this.index < 2) {
                    Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY, 240, 320, true, 20, 0, 100);
                }

                // Same stepping as case 13. From index 11 each shot is paired at y-50 and y+50.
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
                            this.Fsetst(0);
                        } else {
                            this.Fsetst(18);
                        }
                    }
                }
                break;
            case 16:
                this.Motion[0] = 0;
                this.GS_getCurindex();
                this.canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                this.canvas.effect.AddEffect(56, this.canvas.engine.role.x + this.canvas.engine.role.w / 2, this.canvas.engine.role.y, this.canvas.engine.role.y + 10, 0, 0);
                this.index = 0;
                this.flyY2 = 0;
                this.flyY = -320;
                this.isS3 = true;
                // hp is copied to roleHp before the id switch, so the value from before the change
                // stays available.
                this.roleHp = this.hp;
                this.Fsetst(35);
                this.Fsetid(18);
                break;
            case 17:
                // Reuses motion set 9. On the last frame the role's id changes through Fsetid(6);
                // the status is left as it is.
                this.setMotionVaules((byte)9, this.trans != 0);
                if(this.index == 2) {
                    this.canvas.effect.AddEffect(0, this.sx + this.w / 2, this.y - 40, this.y + 2, 0, 0);
                }

                ++this.index;
                if(this.index >= this.MotionLen) {
                    this.index = 0;
                    this.Fsetid(6);
                }
                break;
            case 18:
                // Gun pose: addXY[0][0] is 3 only when facing trans == 0; the other side keeps the
                // 0 left by the reset.
                this.Motion[0] = 2;
                if(this.trans == 0) {
                    addXY[0][0] = 3;
                }

                // gunIndex restarts at 0 on every update in this pose.
                this.gunIndex = 0;
                this.GS_getCurindex();
                break;
            case 23:
                this.Motion[0] = 0;
                this.GS_getCurindex();
                this.canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                this.canvas.effect.AddEffect(56, this.canvas.engine.role.x + this.canvas.engine.role.w / 2, this.canvas.engine.role.y, this.canvas.engine.role.y + 10, 0, 0);
                this.index = 0;
                this.flyY2 = 0;
                this.flyY = -320;
                this.isS3 = true;
                this.Fsetid(20);
                break;
            case 24:
                // Same fall arc as case 35: from -320 it lands on the thirteenth update. This
                // branch keeps Motion[0] at 0 and leaves through Fsetst_S instead of Fsetst.
                this.flyY += this.flyY2 * this.flyY2 - this.flyY2 * 4;
                if(this.flyY >= 0) {
                    this.flyY = 0;
                    this.flyY2 = 0;
                    this.canvas.map.SetShake(4, 2);
                    this.index = 0;
                    this.isS3 = false;
                    this.Fsetst_S(0);
                } else {
                    ++this.flyY2;
                }

                this.Motion[0] = 0;
                this.GS_getCurindex();
                this.DrawShadow();
                break;
            case 31:
                this.isS3 = true;
                this.trans = 0;
                this.nextdir = 2;
                this.dir = 2;
                this.flyY -= 5;
                // The step is aiAct*aiAct/2 in integer division, so aiAct 0, 1, 2, 3, 4 moves x by
                // 0, 0, 2, 4, 8. The exit speeds up while flyY climbs 5 per update.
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

                // Once the role is 100 pixels left of the view, the shot, effect, hit and number
                // lists are emptied and the canvas moves to state 25. bs3X/bs3Y are placed 290
                // right of and 115 below the view origin.
                if(this.x < Tools.setOffX - 100) {
                    this.canvas.bs3X = Tools.setOffX + 240 + 50;
                    this.canvas.bs3Y = Tools.setOffY + 80 + 35;
                    this.aiActStep = 0;
                    this.canvas.effect.vNum.removeAllElements();
                    this.canvas.effect.vEffect.removeAllElements();
                    this.canvas.effect.vShot.removeAllElements();
                    this.canvas.effect.vHited.removeAllElements();
                    this.Fsetst_S(0);
                    this.canvas.initStar();
                    GCanvas.setST((byte)25);
                    this.gunBullet = Math.max(this.gunBullet - 1, 0);
                } else {
                    ++this.aiAct;
                }
                break;
            case 32:
                this.trans = 1;
                this.nextdir = 0;
                this.dir = 0;
                this.flyY += 5;
                // Mirror of case 31: x grows by aiAct*aiAct/2 while aiAct counts down, so the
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

                // Landing ends when flyY climbs back to 0. aiAct is reset for the next use, and
                // the role returns to the gun pose (18) if it holds a gun, otherwise to idle (0).
                if(this.flyY >= 0) {
                    this.isS3 = false;
                    this.flyY = 0;
                    this.aiAct = 0;
                    if(this.gunId == -1) {
                        this.Fsetst_S(0);
                    } else {
                        this.Fsetst_S(18);
                    }

                    this.canvas.effect.AddEffect(30, this.x + 28, this.y, this.y + 2, 0, this.trans);
                    this.canvas.effect.AddEffect(30, this.x + 10, this.y, this.y + 2, 0, this.trans);
                    this.canvas.effect.AddEffect(30, this.x + 46, this.y, this.y + 2, 0, this.trans);
                } else {
                    --this.aiAct;
                }
                break;
            // Three horizontal bands are swept top to bottom, one per index from 1 to 3. Curindex
            // -1 keeps the role's own frame out of this draw.
            case 33:
                this.Curindex = -1;
                switch(this.index) {
                    case 0:
                        this.canvas.effect.AddEffect(58, 0, 0, 10, 9, 0);
                        this.canvas.map.SetShake(20, 4);
                        ++this.index;
                        break;
                    case 1:
                        // Each band lasts four updates, with aiWait at 0, 1, 2, 3 and the ray
                        // length at aiWait*120 before the increment. Damage is applied only on the
                        // update where aiWait becomes 2, so each band hits once.
                        this.canvas.drawS3RAY(Tools.setOffX - 30, Tools.setOffY + 80, this.aiWait * 120, 10, 4, 1000);
                        ++this.aiWait;
                        if(this.aiWait == 2) {
                            for(i = 0; i < spriteLen; ++i) {
                                // Band 1 spans from setOffX-100, 440 wide, at y mapH/3 with height
                                // mapH/3. Sprites must be visible and alive, and id 10 is never
                                // injured.
                                if(this.canvas.engine.sprite[i].visible == 1 && !this.canvas.engine.sprite[i].isDead && Tools.hit(Tools.setOffX - 100, Map.mapH / 3, 440, Map.mapH / 3, this.canvas.engine.sprite[i].x, this.canvas.engine.sprite[i].y, this.canvas.engine.sprite[i].w, this.canvas.engine.sprite[i].h) && this.canvas.engine.sprite[i].id != 10) {
                                    this.canvas.engine.Injure(this.canvas.engine.sprite[i], this.GetAttack(), 0, this.canvas.engine.precent(1, 15), true);
                                }
                            }

                            for(i = 0; i < this.canvas.engine.projLen; ++i) {
                                if(Tools.isDraw(this.canvas.engine.proj[i].gp_x, this.canvas.engine.proj[i].gp_y, this.canvas.engine.proj[i].gp_w, this.canvas.engine.proj[i].gp_h, 36) && !this.canvas.engine.proj[i].gp_canotHit && this.canvas.engine.proj[i].gp_y < Tools.setOffX + 106) {
                                    // Setting gp_canotHit makes the check above skip this
                                    // projectile on later bands, so each one is converted only
                                    // once.
                                    this.canvas.engine.proj[i].gp_canotHit = true;
                                    this.canvas.engine.SetProItem(this.canvas.engine.proj[i]);
                                    this.canvas.engine.proj[i].Psetst(2);
                                }
                            }
                        }

                        // (aiWait - 2) * 120 >= 240 holds once aiWait reaches 4. aiWait is then
                        // zeroed so the next band starts its ray from length 0.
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
                                if(Tools.isDraw(this.canvas.engine.proj[i].gp_x, this.canvas.engine.proj[i].gp_y, this.canvas.engine.proj[i].gp_w, this.canvas.engine.proj[i].gp_h, 36) && !this.canvas.engine.proj[i].gp_canotHit && this.canvas.engine.proj[i].gp_y < Tools.setOffX + 213) {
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
                    // After the third band, images 108 and 109 are released and the role enters
                    // status 32.
                    case 4:
                        this.index = 0;
                        Tools.removeImage(108);
                        Tools.removeImage(109);
                        this.Fsetst(32);
                }
                break;
            case 34:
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
                        // The charge runs for at least 15 updates and keeps going while
                        // isHoldSpAtt is set. speAttDir 0 to 3 maps to DrawButtom's last argument
                        // 3, 1, 2, 0; other values draw nothing but still count.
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
                            // speAttIndex is zeroed so the next special attack again gets its full
                            // 15 updates.
                            this.speAttIndex = 0;
                            this.index = 0;
                            this.Fsetst(0);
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
                            // With a gun held, the charge ends in the gun pose (18) instead of
                            // idle.
                            this.speAttIndex = 0;
                            this.index = 0;
                            this.Fsetst(18);
                        }
                }
                break;
            case 35:
                // Fall arc: each update adds flyY2*flyY2 - 4*flyY2. From flyY = -320 and flyY2 =
                // 0, as set in cases 16 and 23, the steps are 0, -3, -4, -3, 0, then 5, 12, 21 and
                // so on. The role rises 10 pixels to -330, then drops faster each update. At flyY2
                // = 12 the total reaches +18, and it is clamped to 0 on landing.
                this.flyY += this.flyY2 * this.flyY2 - this.flyY2 * 4;
                if(this.flyY >= 0) {
                    this.flyY = 0;
                    this.flyY2 = 0;
                    this.canvas.map.SetShake(4, 2);
                    this.index = 0;
                    this.isS3 = false;
                    this.Fsetst(0);
                } else {
                    ++this.flyY2;
                }

                this.setMotionVaules((byte)0, this.trans != 0);
                this.DrawShadow();
        }

    }

    static {
        // Sized to 55 to match the clearing loops in GS_move. A motion with more frames would
        // index past the end.
        Motion = new int[55];
        addXY = new int[2][55];
        Action = new int[2][55];
    }
}
