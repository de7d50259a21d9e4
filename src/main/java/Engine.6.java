public final class Engine {   
    GRole role;//主角
    int RankNum;//当前进度逻辑索引
    int GameRank;//关卡索引
    GCanvas canvas;
    int scriptVar[] = new int[100];//脚本逻辑用全局变量  
    int CurRank ;//当前进度显示索引
    int spLiveNum;//战斗记数
    int powernum;
    boolean CanotInjure;
    int comboTime;
    int combo;
    int comboY;
    int comboATT;//连击攻击加成
    int comboJumpIndex;
    GRole[] proj;
    boolean isTFMer;
    boolean isCloseToTF;
    int GunFireWait;
    boolean userCtrl;

    public void CheckJiguan() {//关卡机关
        // Traps and bombs run only under user control, and never in rank 50.
        if(!userCtrl || GameRank == 50 ) return;
        int temp;

        if(GameRank == 1) {
            // In rank 1 a single trap effect spawns 100 to 120 pixels ahead of the hero, dealing a
            // tenth of max HP.
            if(!isJiguan && precent(1, 50)) {
                isJiguan = true;
                temp = Tools.getRandom(100,120); 
                canvas.effect.AddEffect(57, role.x + temp, role.y, role.y, 0, role.hp_max/10);
            }
            return ;
        }       

        if(!isJiguan && precent(1, 60)) {//砖块
            isJiguan = true;
            // All four bricks share one column, offset up to 50 pixels either side of the hero.
            // Once isJiguan is set, no more bricks or rank-1 traps drop, and nothing in this class
            // clears it.
            temp = precent(1, 2) ? Tools.getRandom(0, 50) : -Tools.getRandom(0, 50);
            // The bricks start at map height and are stacked 40 pixels apart upward.
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH, Map.mapH, 0, role.hp_max / 10);
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH - 40, Map.mapH - 40, 0, role.hp_max / 10);
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH - 80, Map.mapH - 80, 0, role.hp_max / 10);
            canvas.effect.AddEffect(57, role.x + temp, Map.mapH - 120, Map.mapH - 120, 0, role.hp_max / 10);
        }
        
        if(precent(1, 250)) {//炸弹
            canvas.effect.AddEffect(68, role.x , role.y, role.y, 0, 0);
        }
    }
   
    boolean isJiguan = false;//是否受到关卡机关伤害
    public void CheckHPMP_FlashRect() {
        if(role.status != 17) {
            role.EatItem(1);
            role.EatItem(0);     
        }        

        if(GameRank != 50 && GameRank != 1 && role.id != 18) {
            // The flash rects are skipped in ranks 50 and 1 and in the truck form. The first one
            // also needs at least 240 MP.
            if(role.mp >= 240) canvas.effect.DrawFlashRect(125, 290, 30, 24, 0xffff, 501);
            canvas.effect.DrawFlashRect(165, 290, 30, 24, 0xffff, 501);  
        }
        // GunFireWait counts down once per call and stops at 0.
        GunFireWait = Math.max(0, GunFireWait - 1);
    }
    
    public void CheckTFMer() {
         boolean t1 = false,t2 = false,t3 = false;
        if(!isTFMer) return;
                for(int i = 0; i < canvas.map.ObjectData.length; i++) {
                    switch(canvas.data.GetObject(canvas.map.ObjectData[i][0], 0)) {
                        case 5://存档提示
                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 50,60,100,
                                            role.x, role.y, role.w, 20)) {
                                t1 = true;
                                role.DrawButtom(canvas.map.ObjectData[i][1] + 32,
                                        canvas.map.ObjectData[i][2] - 20,
                                        canvas.map.ObjectData[i][2] + 1, 4);

                                // This break leaves only the switch, so the loop still checks the
                                // remaining objects. The prompt opens only when scriptKey is 53 or
                                // -5.
                                if(canvas.scriptKey != 53 && canvas.scriptKey != -5 ) break;
                                if(scriptVar[RankNum] == 1) {
                                    canvas.SetBuyInfo("前方有强大敌人，是否存档？", 29);
                                }
                            }
                            break;
                        case 6://强化能力

                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 10,50,40,
                                            role.x, role.y, role.w, 20)) {
                                t2 = true;
                                role.DrawButtom(canvas.map.ObjectData[i][1] + 25,
                                        canvas.map.ObjectData[i][2] - 20,
                                        canvas.map.ObjectData[i][2] + 1, 4);

                                if(canvas.scriptKey != 53 && canvas.scriptKey != -5 ) break;
                                if(scriptVar[RankNum] == 1) {
                                    canvas.SetBuyInfo("是否强化自身能力？", 19);
                                }
                            }
                            break;
                        case 7://卡车变身
                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 50,50,100,
                                            role.x, role.y, role.w, 20)) {
                                t3 = true;
                                role.DrawButtom(canvas.map.ObjectData[i][1] + 32,
                                        canvas.map.ObjectData[i][2] - 20,
                                        canvas.map.ObjectData[i][2] + 1, 4);
                                if(canvas.scriptKey != 53 && canvas.scriptKey != -5 ) break;
                                if(scriptVar[RankNum] == 1 && !canvas.isInfo) {
                                    if(Message.pay5 == 0) {
                                        canvas.SetBuyInfo("克鲁斯神马的弱爆了！立刻变身成凯奇大卡车，君临地球，睥睨天下！一炮轰死巨无霸！是否前往商城购买变身？", 38);
                                    } else {
                                        if(role.bianHp == 0) {
                                            canvas.SetBuyInfo("不好！凯奇大卡车能量不足，是否立即充满能量？", 38);
                                        } else {
                                            canvas.SetInfo("凯奇大卡车能量充足！快去把巨无霸轰飞！");
                                        }
                                        break;
                                    }
                                    
                                }
                            }
                            break;
                        case 8:
                            if(Tools.hit(canvas.map.ObjectData[i][1], canvas.map.ObjectData[i][2] + 50,50,100,
                                            role.x, role.y, role.w, 20)) {
                                t3 = true;
                                if(canvas.scriptKey == 53 || canvas.scriptKey == -5) {
                                    if(scriptVar[RankNum] == 1) {
                                    }
                                }
                            }

                            break;
                    }
                }
                // Any of the three prompt areas counts as being close, including object type 8.
                isCloseToTF = t1 || t2 || t3;
                // The key is consumed on every call, even when no object was in range, so one
                // press opens at most one prompt.
                canvas.scriptKey = -1;

    }
    
    public void CheckRankEnd() {//关卡结束判断 
        // Leaving the rank needs all of these: touching the right map edge, no counted enemies
        // left, the rank's script flag at 1, the hero alive, and isS3 off. ToNextRank runs before
        // the state switches to 14.
        if(Rolehit(Map.mapW) && spLiveNum == 0 && scriptVar[RankNum] == 1 && role.hp > 0 && !role.isS3) {
            ToNextRank();
            GCanvas.setST((byte) 14) ;
        }
    }
    
    boolean Rolehit(int x) {//主角碰到
        // For id 0, role.x is the horizontal centre and only an 8-pixel strip is tested. Other ids
        // use role.x as the left edge with full size. The target is a 5-wide strip ending at x.
        if(role.id == 0 && Tools.hit(role.x - role.w/2 , role.y, role.w, 8,
                                x - 5 , Map.mapH, 5, Map.mapH)) { return true;  }
        if(role.id != 0 && Tools.hit(role.x , role.y, role.w, role.h,
                                x - 5 , Map.mapH, 5, Map.mapH)) { return true;  }
        return false;
    }

    boolean isShowLeader;
    int LeaderY;
    int LeaderIndex;
    int LeaderStep;

    public void CheckCarHit(GRole f) {
        // Only a car in AI action 6 hurts the hero, and status 30 is immune.
        if(role.status != 30 && f.aiAct == 6 && Tools.hit(f.sx, f.sy, f.w, f.h, role.sx, role.sy, role.w, role.h)) {//汽车撞人
            canvas.effect.AddEffect(1, f.x + f.w, f.y - f.h / 3, 500, 0, 0);
            canvas.effect.AddEffect(1, f.x + f.w - 5,f.y - f.h * 2 / 3, 500, 0, 0);
            f.aiActCom = true;
            role.flyY = -2;
            Injure(role,role.hp_max / 10,10,false,false);
        }
    }
    public void CheckCarProHit(GRole f) {
        if(!userCtrl || proj[0].gp_canotHit || !proj[0].gp_speHit) return;

        if(Tools.hit(f.sx, f.sy, f.w, f.h, proj[0].gp_hitX, proj[0].gp_hitY, proj[0].gp_hitW, proj[0].gp_hitH)) {
            // The projectile is disabled before the damage is applied, so it scores at most one
            // hit.
            proj[0].gp_canotHit = true;
            proj[0].Psetst(2);
            if(f.id == 20) {
                   if(f.status != 30) {
                        Injure(role,role.hp_max / 10,10,false,false);
                        role.flyY = -4;
                   }
            } else {//其他
                  f.flyY = -4;
            }
        }
    }
    
    public void Injure(GRole defF, int att, int attMode, boolean isBaoji, boolean isDrawHit2) {
        // Targets in that invulnerability window, or already in status 17, take nothing. Ids 9, 10
        // and 12 below are never hurt.
        if(defF.bossWuDiTime > 0 || defF.status == 17 )return;
        switch(defF.id) {
            case 9:case 10:case 12:
                return;
        }

        switch(defF.id) {
            case 0: case 16: case 18: case 20:
                canvas.effect.AddEffect(60,0,0,0,0,0);
                // Attack mode 4, or rank 1, gives the hero no MP when hit. The same condition
                // skips the hit status below.
                if(attMode == 4 || GameRank == 1) break;
                if(Message.pay6 == 1) {//能量燃料
                    role.mp = Math.min(role.mp_max, role.mp + 10);
                } else { role.mp = Math.min(role.mp_max, role.mp + 2);  }
                break;
            default:
                if(Sound.IsYinXiao) Sound.playmusic(3,0);
                switch(role.status) {
                    case 15: case 31:case 33: break;
                    default:
                        if(Message.pay6 == 1) {//能量燃料
                            role.mp = Math.min(role.mp_max, role.mp + 10);
                        } else { role.mp = Math.min(role.mp_max, role.mp + 2);  }
                        
                }

                    //连击开始
                    comboTime = 25;
                    if(comboTime > 0) {
                        combo++;
                        comboJumpIndex = 2;//跳字
                        comboY = -10;
                        if(combo > 5 && combo <= 10) {
                            comboATT = 5;
                        }else if(combo > 10 && combo <= 15) {
                            comboATT = 10;
                        }else if(combo > 15 && combo <= 20) {
                            comboATT = 15;
                        }else if(combo > 20 && combo <= 30) {
                            comboATT = 20;
                        }else if(combo > 30) {
                            comboATT = 30;
                        }
                    } else {
                        combo = 1;
                        comboATT = 0;
                    }
                    break;
        }

        if(attMode != 4 && GameRank != 1) defF.Fsetst(9);

       
        switch(attMode) {//攻击方式
            case 0://普通
                canvas.effect.AddEffect(39 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                    ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);
                if(role.id == 0 && role.status == 6) {
                    switch(role.index) {
                        case 3: case 9: case 17: case 23://有第二特效
                            canvas.effect.AddEffect(41 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0, role.dir == 2  ? 0 : 1);
                            break;
                    }
                }
                break;
                                
            case 1://飞行道具                    
                canvas.effect.AddEffect(22 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);                
                canvas.effect.AddEffect(22 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);
                break;

            case 2://爆炸类道具
                canvas.effect.AddEffect(0 ,defF.sx + Tools.getRandom(defF.w / 4 ,defF.w * 3 / 4)
                                ,defF.sy + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4), defF.y + 10,0,0);
                break;
        }

         defF.aiActCom = true;//角色受攻击行为中表演结束
         switch(defF.id) {
             case 0: case 16:
             case 20:
                 // In rank 50 the hero forms still show the hit but lose no HP.
                 if(GameRank != 50) defF.hp = Math.max(defF.hp - att, 0);
                break;
             case 18://卡车变身
                role.bianHp = Math.max(role.bianHp - att, 0);
                break;
             default:         
             // The combo bonus is a percentage of the base attack, applied before the critical
             // bonus, so the two stack. For example, att 100 with comboATT 10 gives 110.
             att += att * comboATT / 100;//连击攻击加成
             int attack = att;
             // A critical hit adds one and a half times the boosted value, giving 2.5 times in
             // all. For example, 110 + 110*3/2 = 110 + 165 = 275.
             attack += isBaoji ? attack * 3 / 2 : 0;
            
             // CanotInjure blocks HP loss only for non-hero targets. The damage number is still
             // shown.
             if(!CanotInjure) defF.hp = Math.max(defF.hp - attack, 0);

             if(isBaoji || isDrawHit2) {
                canvas.map.notDrawMap = 5;
                canvas.effect.Add2Hited(defF.x + Tools.getRandom(defF.w / 4 , defF.w * 3 / 4)
                                    ,defF.y + defF.flyY - Tools.getRandom(defF.h * 3 / 4 , defF.h / 4)
                                    ,200, defF.y + 9);
            }

            if(isBaoji) {
                canvas.effect.AddNum(attack,defF.sx + defF.w / 2, defF.sy - defF.h + defF.flyY
                                            , defF.sx - role.sx > 0 ? 2 : 0, 1);  
            } else {
                canvas.effect.AddNum(attack,defF.sx + defF.w / 2, defF.sy - defF.h + defF.flyY
                                            , defF.sx - role.sx > 0 ? 2 : 0, 0);  
            }

            if(defF.isBoss) {//BOSS连续受击后短暂无敌
                      defF.bossHitedTime++;
                      // After 6 counted hits a boss gets 30 ticks of bossWuDiTime, during which
                      // the guard at the top of Injure ignores all damage. Rank 50 never grants
                      // this.
                      if(defF.bossHitedTime >= 6 && GameRank != 50) {
                          defF.bossHitedTime = 0;
                          defF.bossWuDiTime = defF.bossWuDiTime_max = 30;
                      }
            }
            break;
        }

        // The truck form's damage goes to role.bianHp, not defF.hp. Once that reaches 0 the form
        // ends here, skipping the death and drop handling below.
        if(defF.id == 18) {//卡车能量耗尽
            if(role.bianHp == 0) {
                defF.Fsetst_S(16);      
                return ;
            }
        }

         if(defF.hp == 0) {//死掉处理

                 switch(defF.id) {
                     case 0: case 16: case 20:
                     // Each stored powernum revives the dying hero by 600 HP, capped at hp_max.
                     // The loop stops once HP is full, so spare powernum is kept. Death status 17
                     // is set only if none were left.
                     while(powernum > 0 && defF.hp != defF.hp_max) {
                         powernum--;
                         defF.hp = Math.min(defF.hp_max, defF.hp + 600);
                         canvas.effect.AddWord(63 ,defF.x - 10, defF.y - defF.h, 0, -15, 0, defF.y + 10, 0, 0, 0);
                     }
                     if(defF.hp == 0) defF.Fsetst_S(17); 
                     break;

                     default:
                       CheckDead(defF);
                       defF.Fsetst(17);
                } 
                DropItem(defF);
         }
     
    }//End Injure

    void DropItem(GRole f) {
        switch(f.id) {
            case 0: case 16: case 18: case 20:
                break;
            default:
                 if(!f.isBoss) {//普通怪
                     for(int i = Tools.getRandom(1, 3); i > 0; i--) {
                         canvas.effect.AddItem(2, f.x + f.w / 2, f.y, 0, 0, 0,precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10),precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));
                     }
                      if(precent(1, 5)) {//概率飞出,只常用道具
                          canvas.effect.AddItem(precent(1, 3) ? 1 : 0, f.x + f.w / 2, f.y, 0, 0, 0
                                                                                , precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10)
                                                                                ,precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));
                      }
                 } else {//BOSS
                    // A boss's drop counts come from its own fields. Ordinary enemies drop 1 to 3
                    // coins of type 2 instead.
                    for(int i = 0; i < f.DropCoinNum ; i++) {
                        canvas.effect.AddItem(2, f.x + f.w / 2, f.y, 0, 0, 0
                                                , precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10),precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));

                    }
                    for(int i = 0; i < f.DropItemNum; i++) {
                          canvas.effect.AddItem(precent(1, 3) ? 1 : 0, f.x + f.w / 2, f.y, 0, 0, 0,
                                                                                precent(1, 2) ? -Tools.getRandom(3, 10) : Tools.getRandom(3, 10)
                                                                                ,precent(1, 2) ? -Tools.getRandom(3, 5) : Tools.getRandom(3, 5));
                    }
                 }
            break;
        }


    }//DropItem

    void CheckDead(GRole f) {
        // The isDead guard makes spLiveNum drop only once per enemy, even if it is hit again at 0
        // HP. Rank 50 never counts kills or grants experience.
        if(f.isDead || GameRank == 50) return;
        GetExp(f);
        spLiveNum--;
        if(spLiveNum == 0) {
            // The leader is not shown when the last enemy falls in rank 6 at progress 14.
            if(GameRank != 6 || CurRank != 14) ShowLeader(150);
        }
        f.isDead = true;
    }

    void ShowLeader(int y) {
        isShowLeader = true;
        LeaderY = y;
        LeaderStep = 0;
        LeaderIndex = 0;
    }

    int Get_getExp(GRole f) {
        return f.getExp * (Message.pay2 == 1 ? 2 : 1);//双倍经验
    }

    void GetExp(GRole f) {
        if(Get_getExp(f) == 0 || GameRank == 50) return;
        role.exp += Get_getExp(f);//当前经验
        // The level cap of 90 ends the loop, so excess experience can stay at or above exp_max at
        // level 90.
        while(role.exp >= role.exp_max && role.level < 90) {
            LevelUp(role, false);//升级
        }
        return;
    }

    void LevelUp(GRole f, boolean isBuy) {
        if(role.level >= 90) return;
        f.level = Math.min(90, f.level + 1);
        // Integer division rounds the new level up to even before scaling. Reaching level 4 adds
        // 40 max HP, and reaching level 5 adds 60.
        f.hp_max += (f.level + 1) / 2 * 2 * 10;
        f.hp = f.hp_max;
        f.mp = f.mp_max;
        // Attack grows by 10 only when the new level is odd.
        f.Attack += (f.level % 2 * 10);//攻击
        f.Attack_Gun += 20;//枪攻击力
        // A bought level-up (isBuy) that arrives before the bar is full keeps the current
        // experience and exp_max.
        if(role.exp >= role.exp_max) {
            f.exp = Math.max(0, f.exp - f.exp_max);
            f.exp_max = GetStandardExpMax(f.level);
        }
        if(!isBuy) canvas.effect.AddEffect(62 ,f.x + 25, f.y - f.h - 20, f.y, 0, 0);
    }
   
}
