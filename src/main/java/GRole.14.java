public class GRole
{
  int id;

  int x;

  int y;

  int sx;

  int sy;

  int speedX;

  int speedY;

  int Curindex;

  int index;

  int dir;

  int status;

  int trans;

  int step;

  boolean isConAtt;

  int AttTime;

  int mp;

  int mp_max;

  int Attack;

  int Attack_Gun;

  int gunId;

  int speRushTime;

  int MotionLen;

  int frameTimes;

  int mirror;

  int bianHp;

  int gunBullet;

  int[] keyC = new int[2];

  int[] keyCdir = new int[2];

  int keyCindex;

  int keyTime;

  int SpeWordIndex;

  int SpeWordTime;

  static int SpeMoveSpeed;

  GCanvas canvas;

  static boolean[] keyPress = new boolean[4];

  void GS_ctrl(int code)
  {
    // All input is ignored while status is 17.
    if ((this.canvas.engine.Canpress) && (this.status != 17))
    {
      int i;
      // In rank 1 the role moves freely in four directions, with no facing or dash handling.
      if (this.canvas.engine.GameRank == 1)
      {
        switch (code)
        {
        case 50:
        case -1:
          this.speedX = 0; this.speedY = (-this.step);
          break;
        case 52:
        case -3:
          this.speedX = (-this.step);
          this.speedY = 0;
          break;
        case 54:
        case -4:
          this.speedX = this.step;
          this.speedY = 0;
          break;
        case 56:
        case -2:
          this.speedX = 0; this.speedY = this.step;
          break;
        case 53:
        case -5:
          if (this.status != 30)
          {
            // The rush needs exactly full energy and empties it. SpeMoveSpeed is static, so every
            // role shares it.
            if (this.mp == this.mp_max)
            {
              this.mp = 0;
              this.speRushTime = 50;
              SpeMoveSpeed = 24;
              Fsetst(30);
            }
            else
            {
              this.canvas.SetInfo("需要满格能量");
            }
          }
        }
      }
      else
      {
        switch (code)
        {
        case 50:
        case -1:
          if (!isRoleCanCtrl())
            return;

          keyPress[0] = true;

          if ((this.gunId != -1) && (this.id != 18))
          {
            Fsetst(5);
            this.speedY = (-this.step - 4);
          }
          else
          {
            Fsetst(2);
            this.speedY = (-this.step);
          }

          break;
        case 52:
        case -3:
          if (!isRoleCanCtrl())
            return;

          keyPress[3] = true;

          // keyTime records only the first press of a pair. keyCindex is capped at 1, so a third
          // press overwrites slot 1.
          if (this.keyCindex == 0)
            this.keyTime = GCanvas.gameTime;

          this.keyC[this.keyCindex] = 1;
          // Direction code 2 means left and 1 means right. A dash needs both slots to match.
          this.keyCdir[this.keyCindex] = 2;
          this.keyCindex = Math.min(1, this.keyCindex + 1);
          Fsetdir(2);

          if (this.id == 18)
          {
            this.speedX = (-this.step);
            Fsetst(2);
          }
          else
          {
            // two presses in the same direction start a dash
            if ((this.keyC[0] == 1) && (this.keyC[1] == 1) && (this.keyCdir[0] == 2) && (this.keyCdir[1] == 2))
            {
              Fsetst(8);
              this.speedX = (-this.step - 4);
              for (i = 0; i < 2; i++)
                this.keyC[i] = 0;

              this.keyCindex = 0;
            }
            else
            {
              this.speedX = (-this.step);
              Fsetst(2);
            }
          }

          break;
        case 54:
        case -4:
          if (!isRoleCanCtrl())
          {
            return;
          }
          keyPress[1] = true;
          if (this.keyCindex == 0)
            this.keyTime = GCanvas.gameTime;

          this.keyC[this.keyCindex] = 1;
          this.keyCdir[this.keyCindex] = 1;
          this.keyCindex = Math.min(1, this.keyCindex + 1);
          Fsetdir(0);

          if (this.id == 18)
          {
            this.speedX = this.step;
            Fsetst(2);
          }
          else if ((this.keyC[0] == 1) && (this.keyC[1] == 1) && (this.keyCdir[0] == 1) && (this.keyCdir[1] == 1))
          {
            Fsetst(8);
            this.speedX = (this.step + 4);
            for (i = 0; i < 2; i++)
              this.keyC[i] = 0;

            this.keyCindex = 0;
          }
          else
          {
            this.speedX = this.step;
            Fsetst(2);
          }

          break;
        case 56:
        case -2:
          // Unlike the other directions, this flag is set even when control is then refused.
          keyPress[2] = true;
          if (!isRoleCanCtrl())
            return;

          if ((this.gunId != -1) && (this.id != 18))
          {
            Fsetst(5);
            this.speedY = (this.step + 4);
          }
          else {
            Fsetst(2);
            this.speedY = this.step;
          }
          break;
        case 53:
        case -5:
          if ((this.id == 18) || (this.canvas.engine.isCloseToTF))
            return;

          UnPress();
          this.isConAtt = false;

          // Status 6 only queues a follow-up attack through isConAtt. Statuses 0 and 2 start an
          // attack, and 5 and 18 fire the gun.
          switch (this.status)
          {
          case 0:
          case 2:
            Fsetst(6);
            break;
          case 5:
          case 18:
            gunKey();
            break;
          case 6:
            this.isConAtt = true;
          }

          break;
        case 42:
          // The purchase prompt appears when bianHp is 0 outside rank 50, or when pay5 is 0.
          // UnPress runs in every case.
          if (((this.bianHp == 0) && (this.canvas.engine.GameRank != 50)) || (Message.pay5 == 0))
          {
            this.canvas.SetBuyInfo("克鲁斯神马的弱爆了！立刻变身成凯奇大卡车，君临地球，睥睨天下！一炮轰死巨无霸！是否前往商城购买变身？", 38);
          }

          else if (isRoleCanCtrl())
            this.canvas.engine.role.Fsetst_S(16);

          UnPress();
          break;
        case 49:
          if (this.id == 18)
          {
            this.canvas.SetInfo("此状态不能使用粒子巨炮");
            return;
          }
          if (isRoleCanCtrl())
          {
            // This cannon costs 180 energy and the one below costs 240. Neither is available to id
            // 18.
            if (this.mp >= 180)
            {
              Fsetst_S(15);
              this.mp -= 180;
            }
            else
            {
              this.canvas.SetInfo("能量不足");
            }
          }
          UnPress();
          break;
        case 51:
          if (this.id == 18)
          {
            this.canvas.SetInfo("此状态不能使用超能光子炮");
            return;
          }
          if (isRoleCanCtrl())
          {
            if (this.mp >= 240)
            {
              Fsetst_S(31);
              this.mp -= 240;
            }
            else
            {
              this.canvas.SetInfo("能量不足");
            }
          }
          UnPress();
          break;
        }
      }
    }
  }

  void SetSpeWord(int time, int Index)
  {
    this.SpeWordTime = time;
    this.SpeWordIndex = Index;
  }

  void gunKey()
  {
    switch (this.id)
    {
    case 0:
      if (this.canvas.engine.GunFireWait <= 0)
      {
        // Seven ticks must pass before the next shot is allowed.
        this.canvas.engine.GunFireWait = 7;
        // With trans 0 the shot starts left of the role and flies left at -15. The recoil values
        // gunX and roleX push the other way.
        if (this.trans == 0)
        {
          this.canvas.effect.AddEffect(9, this.x - 8, this.y - 36, this.y + 3, 0, this.trans);
          this.canvas.effect.AddShot(14, this.x - 41, this.y - 51, -15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = 2;
          this.canvas.engine.roleX = 1;
        }
        else
        {
          this.canvas.effect.AddEffect(9, this.x + 59, this.y - 36, this.y + 3, 0, this.trans);
          this.canvas.effect.AddShot(14, this.x + 66, this.y - 51, 15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = -2;
          this.canvas.engine.roleX = -1;
        }
        CheckAttTime();
        if (this.AttTime >= 3)
        {
          this.AttTime = 0;
          this.canvas.engine.roleX = (this.dir == 0 ? -8 : 8);
          this.canvas.engine.gunX = (this.dir == 0 ? -9 : 9);
          Fsetst(34);
        }
      }
      break;
    case 16:
      if (this.canvas.engine.GunFireWait <= 0)
      {
        this.canvas.engine.GunFireWait = 7;
        if (this.trans == 0)
        {
          // Same as id 0, but the muzzle and shot sit 9 pixels higher.
          this.canvas.effect.AddEffect(9, this.x - 8, this.y - 45, this.y + 3, 0, this.trans);
          this.canvas.effect.AddShot(14, this.x - 41, this.y - 60, -15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = 2;
          this.canvas.engine.roleX = 1;
        }
        else
        {
          this.canvas.effect.AddEffect(9, this.x + 59, this.y - 45, this.y + 3, 0, this.trans);
          this.canvas.effect.AddShot(14, this.x + 66, this.y - 60, 15, 0, 0, GetAttack(), this.trans, this.y + 2, 0);
          this.canvas.engine.gunX = -2;
          this.canvas.engine.roleX = -1;
        }
        CheckAttTime();
        if (this.AttTime >= 3)
        {
          this.AttTime = 0;
          this.canvas.engine.roleX = (this.dir == 0 ? -8 : 8);
          this.canvas.engine.gunX = (this.dir == 0 ? -9 : 9);
          Fsetst(34);
        }
      }
      break;
    }
  }

  void CheckAttTime()
  {
    // A gap under 15 ticks since the last shot adds to the chain count, and a longer gap restarts
    // it at 1.
    if (GCanvas.gameTime - this.AttTime < 15)
      this.canvas.engine.role.AttTime += 1;
    else {
      this.canvas.engine.role.AttTime = 1;
    }

    // AttTime is left holding this call's gameTime, which the next call measures its gap against.
    this.AttTime = GCanvas.gameTime;
  }

  /**
   * A bullet bonus adds 200, and pay1 == 1 triples most results. Example: Attack 10, gunBullet 1,
   * Attack_Gun 20, status 12, pay1 1 gives (210 + 20) * 2 * 3 = 1380.
   */
  public int GetAttack()
  {
    int temp = Message.pay1 == 1 ? 3 : 1;
    int att = this.Attack;

    if (this.gunBullet > 0) att += 200;
    switch (this.id)
    {
    // Ids other than 0, 16 and 18 get the bare Attack, with no bullet bonus and no multiplier.
    default:
      return this.Attack;
    case 0:
      switch (this.status)
      {
      default:
        if (this.gunId == -1) return att * temp;
        return (att + this.Attack_Gun) * temp;
      case 12:
        return (att + this.Attack_Gun) * 2 * temp;
      case 33:
        return (att + this.Attack_Gun) * 16 * temp;
      case 11:
      case 13:
        return att * 2 * temp;
      // Status 15 has no return of its own and falls out to the plain gun formula below.
      case 15:
      }
      return (att + this.Attack_Gun) * temp;

    case 16:
      switch (this.status)
      {
      default:
        if (this.gunId == -1) return att * temp;
        return (att + this.Attack_Gun) * temp;
      case 12:
        return (att + this.Attack_Gun) * 2 * temp;
      case 31:
        return (att + this.Attack_Gun) * 16 * temp;
      case 11:
      case 13:
        return att * 2 * temp;
      case 15:
      }
      return (att + this.Attack_Gun) * temp;
    // Id 18 always uses a fixed multiplier of 5 and ignores pay1.
    case 18:
    }
    return (att + this.Attack_Gun) * 5;
  }

  private void setMotionVaules(byte st, boolean ref)
  {
    this.Curindex = Engine.getMotinVaule(st, (byte) 0, this.index);

    // When ref is set, the mirror flag read from the motion table is flipped with XOR 1, and the x
    // anchor comes from column 4 instead of column 3.
    this.mirror = ((byte)(ref ? Engine.getMotinVaule(st, (byte) 1, this.index) ^ 0x1 : Engine.getMotinVaule(st, (byte) 1, this.index)));

    this.sx = (this.x + Engine.getMotinVaule(st, ref ? (byte) 4 : (byte) 3, this.index) * -1);
    this.sy = (this.y + Engine.getMotinVaule(st, (byte) 5, this.index) * -1);

    // frameTimes is reloaded only once it has run out, so calling this mid-frame does not restart
    // the current frame's timer.
    if (this.frameTimes <= 0)
      this.frameTimes = Engine.getMotinVaule(st, (byte) 2, this.index);

    this.MotionLen = Engine.getMotionLength(st);
  }
}
