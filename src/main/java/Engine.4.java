public final class Engine {
    GRole[] proj;
    int projLen;
    GCanvas canvas;
    GRole role;
    GRole[] sprite;

    /**
     * Resolves one melee attack box held in attArea as {x, y, width, height}. Attacker ids 0, 16
     * and 18 strike sprites and projectiles; every other attacker can only strike role.
     */
    public void CheckHit(GRole attacker) {
        // A zero width or height means there is no live attack box this frame, so nothing is
        // tested.
        if (attacker.attArea[2] == 0 || attacker.attArea[3] == 0) {
            return;
        }
        // Id 18 enters this branch but has no case in the switch, so it damages no sprite; it can
        // still knock projectiles below.
        if (attacker.id == 0 || attacker.id == 16 || attacker.id == 18) {
            for (int i = 0; i < GRole.spriteLen; i++) {
                if (Tools.isDraw(sprite[i].sx, sprite[i].sy, sprite[i].w, sprite[i].h, 36)
                        && sprite[i].visible == 1
                        && !sprite[i].isDead
                        && Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                                sprite[i].x, sprite[i].sy + sprite[i].flyY, sprite[i].w, sprite[i].h)) {
                    switch (attacker.id) {
                        case 0:
                            Injure(sprite[i], attacker.GetAttack(), 0, precent(1, 15), false);
                            break;
                        case 16:
                            if (attacker.status == 13) {
                                Injure(sprite[i], attacker.GetAttack(), 0, precent(1, 15), true);
                            } else {
                                Injure(sprite[i], attacker.GetAttack(), 0, precent(1, 15), true);
                            }
                            break;
                    }
                }

            }
            // Projectiles need a y within 39 of the attacker's y as well as an overlapping box, so
            // objects in another depth lane are ignored.
            for (int i = 0; i < projLen; i++) {
                if (Tools.isDraw(proj[i].gp_x, proj[i].gp_y, proj[i].gp_w, proj[i].gp_h, 36)
                        && proj[i].gp_visible
                        && !proj[i].gp_canotHit
                        && Math.abs(proj[i].gp_y - attacker.y) < 40
                        && Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                                proj[i].gp_x, proj[i].gp_y, proj[i].gp_w, proj[i].gp_h)) {
                    // Psetst(1) runs before gp_canotHit and SetProItem, and Psetst(2) runs after.
                    // Setting gp_canotHit keeps this projectile from being hit again by a later
                    // check.
                    proj[i].Psetst(1);
                    proj[i].gp_canotHit = true;
                    SetProItem(proj[i]);
                    proj[i].Psetst(2);
                }
            }
        } else if (IsRoleCanHit(role) && Math.abs(role.y - attacker.y) < 40) {
            // A role with id 0 is tested at sx, sy, and any other role at x, y.
            if (role.id == 0 && Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                    role.sx, role.sy, role.w, role.h)) {
                Injure(role, attacker.GetAttack(), 0, false, false);
            } else if (Tools.hit(attacker.attArea[0], attacker.attArea[1], attacker.attArea[2], attacker.attArea[3],
                    role.x, role.y, role.w, role.h)) {
                Injure(role, attacker.GetAttack(), 0, false, false);
            }
        }
    }

    /**
     * True unless isS3 is set or status is one of the listed values. All shot and melee damage to
     * role is gated through this check.
     */
    boolean IsRoleCanHit(GRole target) {
        if (target.isS3) {
            return false;
        }
        switch (target.status) {
            case 9:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
            case 17:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
                return false;
        }
        return true;
    }

    /**
     * Each entry of vShot is an int[]. vt[0] is the kind; vt[1..4] are x, y, width and height;
     * vt[8] is the value passed to Injure. The other slots depend on the kind.
     */
    public void CheckShot() {
        int[] vt = null;
        // The loop runs backwards because several cases call removeElementAt(i). Removing the
        // current entry only shifts entries above i, which have already been visited, so no shot
        // is skipped or seen twice.
        for (int i = canvas.effect.vShot.size() - 1; i >= 0; i--) {
            vt = (int[]) canvas.effect.vShot.elementAt(i);
            // A shot with zero width or height cannot hit anything and is passed over.
            if (vt[3] == 0 || vt[4] == 0) {
                continue;
            }
            switch (vt[0]) {
                case 0:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1] - vt[3] / 2, vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        if (vt[11] == 1) {
                            Injure(role, vt[8], 4, false, false);
                        } else {
                            Injure(role, vt[8], 10, false, false);
                        }
                    }
                    break;
                case 4:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        // When vt[9] is 0, the box ends at vt[1]; otherwise it starts 20 to the
                        // left of vt[1]. The sprite box is 20 wider than the projectile box below.
                        // With vt[1] = 100, vt[3] = 30 and vt[9] = 0, sprites are tested from 70
                        // with width 50 and projectiles from 70 with width 30.
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1] - 20, vt[2] + vt[4] / 2, vt[3] + 20, vt[4],
                                        sprite[j].sx, sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }
                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 6:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1] - 25, vt[2] + 25, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 2, false, false);
                        // After this removal, vt still refers to the removed array, and break
                        // leaves the switch before vt is read again.
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 8:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(vt[6] - role.y) < 40) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 15:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(vt[6] - role.y) < 40) {
                        Injure(role, vt[8], 0, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                // A kind 14 shot is consumed by the first sprite it meets, or else by the first
                // projectile. Both loops read the local vt, so the projectile loop still runs
                // after the entry has left the list.
                case 14:
                    // the shot is taken out of the list at most once
                    boolean removed = false;
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            // A sprite with bossWuDiTime above 0 is skipped without consuming the
                            // shot, and the loop goes on to the next sprite.
                            if (sprite[j].bossWuDiTime > 0) {
                                continue;
                            }
                            // On a sprite hit, a kind 70 shot is added at the same point, carrying
                            // vt[8] and vt[10] + 10. This shot itself deals no damage.
                            canvas.effect.AddShot(70, vt[1], vt[2], 0, 0, 0, vt[8], 0, vt[10] + 10, 0);
                            canvas.effect.vShot.removeElementAt(i);
                            removed = true;
                            break;
                        }
                    }

                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], proj[j].gp_x,
                                        proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                            canvas.effect.AddEffect(0, vt[9] == 0 ? vt[1] : vt[1] + vt[3], vt[2], vt[10], 0, 0);
                            // Removing index i a second time would delete a different entry, or go
                            // past the end of the list.
                            if (!removed) {
                                canvas.effect.vShot.removeElementAt(i);
                            }
                            break;
                        }
                    }
                    break;
                case 18:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }

                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 69:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }

                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 5:
                    // vt[11] picks the side. 1 tests only role, 0 tests sprites and projectiles,
                    // and any other value hits nothing.
                    switch (vt[11]) {
                        case 1:
                            if (IsRoleCanHit(role)
                                    && Tools.hit(vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                                Injure(role, vt[8], 0, false, false);
                            }
                            break;
                        case 0:
                            for (int j = 0; j < GRole.spriteLen; j++) {
                                if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                        && sprite[j].visible == 1
                                        && !sprite[j].isDead
                                        && Tools.hit(vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].x, sprite[j].y, sprite[j].w, sprite[j].h)) {
                                    Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                                }
                            }
                            for (int j = 0; j < projLen; j++) {
                                if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                        && proj[j].gp_visible
                                        && !proj[j].gp_canotHit
                                        && Tools.hit(vt[1] - 20, vt[2] + vt[4] / 2, vt[3], vt[4],
                                                proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                                    proj[j].gp_canotHit = true;
                                    SetProItem(proj[j]);
                                    proj[j].Psetst(2);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 65:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h) && Math.abs(role.y - vt[2]) < 40) {
                        Injure(role, vt[8], 0, false, false);
                    }
                    break;
                case 70:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[1] - vt[3] / 2, vt[2] + vt[4] / 2, vt[3], vt[4],
                                        sprite[j].sx, sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {
                            Injure(sprite[j], vt[8], 0, precent(1, 15), false);
                        }
                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[1] - vt[3] / 2, vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 36:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(role.y - vt[2] - vt[4]) < 40) {
                        Injure(role, vt[8], 0, false, false);
                    }
                    break;
                case 71:
                    for (int j = 0; j < GRole.spriteLen; j++) {
                        if (Tools.isDraw(sprite[j].sx, sprite[j].sy, sprite[j].w, sprite[j].h, 36)
                                && sprite[j].visible == 1
                                && !sprite[j].isDead
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], sprite[j].sx,
                                        sprite[j].sy + sprite[j].flyY, sprite[j].w, sprite[j].h)) {

                            Injure(sprite[j], vt[8], 0, precent(1, 15), true);
                        }
                    }
                    for (int j = 0; j < projLen; j++) {
                        if (Tools.isDraw(proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h, 36)
                                && proj[j].gp_visible
                                && !proj[j].gp_canotHit
                                && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2] + vt[4] / 2, vt[3], vt[4],
                                        proj[j].gp_x, proj[j].gp_y, proj[j].gp_w, proj[j].gp_h)) {
                            proj[j].gp_canotHit = true;
                            SetProItem(proj[j]);
                            proj[j].Psetst(2);
                        }
                    }
                    break;
                case 54:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 55:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(role.y - vt[10]) < 40) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 19:
                    if (IsRoleCanHit(role)
                            && Math.abs(role.y - vt[10]) < 40
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 0, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 20:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[9] == 0 ? vt[1] - vt[3] : vt[1], vt[2], vt[3], vt[4], role.x, role.y, role.w, role.h)) {
                        Injure(role, vt[8], 2, false, false);
                        canvas.effect.vShot.removeElementAt(i);
                    }
                    break;
                case 38:
                    if (IsRoleCanHit(role)
                            && Tools.hit(vt[1] - 15, vt[2] + vt[4] / 2, vt[3], vt[4], role.x, role.y, role.w, role.h)
                            && Math.abs(role.y - vt[2]) < 20) {
                        Injure(role, vt[8], 4, false, false);
                    }
                    break;
            }
        }
    }
}
