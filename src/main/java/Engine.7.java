public final class Engine {

public void SetProItem(GRole target)
{
int i;
	if (precent(1, 3))//召唤道具
	{		
		canvas.effect.AddItem(precent(1, 5) ? 1 : 0, target.gp_x + target.gp_hitW / 2, target.gp_y, 0, 0, 0, precent(1, 2) ? -Tools.getRandom(1, 13) : Tools.getRandom(1, 13), precent(1, 2) ? -Tools.getRandom(1, 5) : Tools.getRandom(1, 5));
		
	}
	for (i = Tools.getRandom(1, 3); i > 0; i--)//金币
	{
	canvas.effect.AddItem(2, target.gp_x + target.gp_hitW / 2, target.gp_y, 0, 0, 0, precent(1, 2) ? -Tools.getRandom(1, 10) : Tools.getRandom(1, 10), precent(1, 2) ? -Tools.getRandom(1, 5) : Tools.getRandom(1, 5));
		
	}
}
public void CheckCarItemHit(GRole actor)
{
	int[] temp = null;
	for (int i = 0; i < canvas.effect.vItem.size(); i++)
	{
		temp = (int[]) canvas.effect.vItem.elementAt(i);
		if (Tools.hit(actor.sx, actor.sy, 80, 25, temp[6], temp[7], temp[8], temp[9]))
		{
canvas.effect.AddWord(59, role.x, role.y - role.h, 0, -15, 0, role.y + 10, 0, 0, temp[0]);
			switch (temp[0])
			{
// Each pickup is capped (999 here, 99999 for score) so the counters cannot grow past what they may
// hold.
case 0: powernum = Math.min(999, powernum + 1);//防止超出子弹数值越界
	break;

case 1: enegynum = Math.min(999, enegynum + 1);
break;

case 2: score = Math.min(99999, score+ 10);
break;
			}
			// Removing shifts the next item into slot i, so i is stepped back to keep it from
			// being skipped.
			canvas.effect.vItem.removeElementAt(i);
			i--;
		}
	}
}

	public void GetAttArea(GRole actor)
	{
		int i;
		int[] area = new int[4];
		switch (actor.status)
		{
		case 1:
		case 6:
		case 7:
		case 12:
		case 13:

				// Frames with no entry below keep a zero box, so the attack width is 0 for them.
				for (i = 0; i < 4; i++)
				{
					area[i] = 0;
				}
				switch (actor.id)
				{
				case 0:
					switch (actor.status)
					{
					case 1:
						switch (actor.index)
						{
						case 2:
							area[0] = -15;
							area[1] = 10;
							area[2] = 147;
							area[3] = 82;
							break;
						}
						break;
					case 6:
						switch (actor.index)
						{
						case 3:
							area[0] = 15;
							area[1] = 10;
							area[2] = 113;
							area[3] = 95;
							break;
						case 9:
							area[0] = -15;
							area[1] = 10;
							area[2] = 147;
							area[3] = 82;
							break;
						case 17:
							area[0] = -16;
							area[1] = 10;
							area[2] = 140;
							area[3] = 83;
							break;
						case 23:
							area[0] = -15;
							area[1] = 10;
							area[2] = 147;
							area[3] = 82;
							break;
						}
						break;
					}
					break;
				case 5:
					switch (actor.Curindex)
					{
						case 9:
							area[0] = 60;
							area[1] = 0;
							area[2] = 70;
							area[3] = 70;
							break;
						case 12:
							area[0] = 52;
							area[1] = 0;
							area[2] = 70;
							area[3] = 70;
							break;
					}
					break;
				case 11:
					switch (actor.index)
					{
						case 7:
						case 11:
						case 15:
							area[0] = 64;
							area[1] = 0;
							area[2] = 80;
							area[3] = 63;
							break;
					}
					break;
				case 16:
					switch (actor.status)
					{
					case 6:
						switch (actor.index)
						{
							case 2:
								area[0] = 47;
								area[1] = 0;
								area[2] = 70;
								area[3] = 87;
								break;
							case 7:
								area[0] = 44;
								area[1] = 0;
								area[2] = 100;
								area[3] = 88;
								break;
						}
						break;
					case 13:
						switch (actor.index)
						{
							case 9:
							case 13:
								area[0] = 44;
								area[1] = 0;
								area[2] = 120;
								area[3] = 87;
								break;
						}
						break;
					}
					break;
				case 18:
					switch (actor.status)
					{
					case 2:
						switch (actor.index)
						{
							case 0:
								area[0] = 0;
								area[1] = 0;
								area[2] = 116;
								area[3] = 45;
								break;
						}
						break;
					}
					break;
				case 19:
					switch (actor.Curindex)
					{
					case 9:
								area[0] = 52;
								area[1] = 24;
								area[2] = 56;
								area[3] = 67;
								break;
							case 12:
								area[0] = 53;
								area[1] = -10;
								area[2] = 55;
								area[3] = 66;
								break;
					}
					break;
				}
				// Offsets face right; for dir 2 the box is mirrored across the sprite. With
				// sx=100, w=50, offset -15 and width 147 it starts at 18, otherwise at 85.
				actor.attArea[0] = actor.dir == 2 ? actor.sx + actor.w - area[0] - area[2] : actor.sx + area[0];
				actor.attArea[1] = actor.sy - area[1];
				actor.attArea[2] = area[2];
				actor.attArea[3] = area[3];
		
			break;
		// Any status not listed has no attack box at all.
		default:
			for (i = 0; i < 4; i++)
			{
				actor.attArea[i] = 0;
			}
		}
			
	}
	public void ScriptEnd()
	{
		scriptStep = 0;
		// RankNum indexes a 100-slot array, so it must stay in 0 to 99.
		scriptVar[RankNum] = 1;
	}
	
	int[] scriptVar = new int[100];
	int RankNum;
	int CurRank;
	int ToCurRank;
	int enegynum;
	int powernum;
	int score;
	boolean canotAuto;
	boolean isRankEnd;
	boolean isChooseRank;
	GCanvas canvas;
	int scriptStep;
	GRole role;
        boolean userCtrl;
	int GameRank;
        int ToGameRank;
        GRole[] proj;
	void StopUserCtrl()
	{
		userCtrl = false;
		canotAuto = true;
		Release_canvers();
	}
	
	void Release_canvers()
	{
            canvas.keys = 0;	
	}
	void ScriptNext()
	{
		scriptStep++;
	}
	void ReUserCtrl()
	{
	userCtrl = true;
	canotAuto = false;
	// Leftover speed and distance are cleared so the role does not keep drifting once control
	// returns.
	this.role.speedY = this.role.disY = this.role.speedX = this.role.disX = 0;
	}
int initIndex;
	void ScriptWait(int time)
	{
            // The post-increment means a wait of 3 advances on the fourth call (counts 0, 1, 2,
            // 3); the counter is reset for the next wait.
            if (initIndex++ >= time)
            {
                initIndex = 0;
                ScriptNext();
            }
	}
	
	//精灵放置于舞台
	void SetSpriteON(int id,int dir,int x,int y,int hp, GRole actor)
	{
	// The id is set first because the image lookups below read actor.id.
	actor.Nextid= actor.id=actor.CurRole=id;	
	actor.visible=1;
	actor.hp_max= actor.hp= hp;	
	actor.nextdir=actor.dir=dir;
	actor.x=actor.sx=x;
	actor.y=actor.sy=y;
	actor.aiActCom = true;
	actor.imgIndex=canvas.data.GetImgIndex(actor.id,1);
	actor.step=canvas.data.GetImgIndex(actor.id,2);
	actor.index=0;
	actor.flyY=0;	
	actor.Fsetst_S(0);
Engine.this.GetFirstCurindex(actor);
	actor.canAI=false;
	actor.AutoAI=false;
	}
	void DisGun()
	{
		role.gunId = -1;
	}
public boolean precent(int ya,int yb)
{
if(Tools.rnd.nextInt(yb)>=(yb-ya))
	return true;
	return false;
}
void SetRandomProj()
{
if(role.status==17)return;
	// Only one special projectile is live at a time; a new one may spawn only after the last is
	// retired.
	if (!proj[0].gp_speHit)
		{
			if (precent(1, 20))
			{
				proj[0].gp_speHit = true;
				proj[0].gp_imgIndex = 86;
				switch (proj[0].gp_imgIndex)
				{
case 86:
proj[0].gp_w = 43;
proj[0].gp_h = 46;

	break;
}
					proj[0].gp_nextstatus = proj[0].gp_status = 0;
					proj[0].gp_x = proj[0].gp_sx = Tools.setOffX + 240 + 10;
                    proj[0].gp_y = proj[0].gp_sy = Tools.getRandom(Map.mapH - 130, Map.mapH);
                    GetProjIDWH(proj[0],proj[0].gp_imgIndex);
					proj[0].gp_visible = true;
					proj[0].gp_canotHit = false;
				
			}
		}
		else
		{
			// Retired once its right edge passes the view's left edge (setOffX) or it was hidden.
			if (proj[0].gp_x + proj[0].gp_hitW < Tools.setOffX || !proj[0].gp_visible)
			{
				proj[0].gp_speHit = false;
				proj[0].gp_visible = false;
			}
		}
int y,i;
		if (precent(1, 100))
		{
			y= Tools.getRandom(Map.mapH - 130, Map.mapH);
			canvas.effect.AddEffect(68, Tools.setOffX + 240 + 30, y, y, 0, 0);
		}
		if (precent(1, 30))
		{
			y= Tools.getRandom(Map.mapH - 130, Map.mapH);
			canvas.effect.AddItem(1, Tools.setOffX + 240 + 10, y, 0, 0, y, 0, 0);
		}

		if (precent(1, 60))//1/60 概率召唤出一堆金币
		{
			for (i = Tools.getRandom(1, 6); i > 0; i--)
			{
                            y= Tools.getRandom(Map.mapH - 130, Map.mapH);
                            canvas.effect.AddItem(2, Tools.setOffX + 240 + 10+Tools.getRandom(0, 100), y, 0, 0, 0, 0, 0);
			}
		}
	}
	void ToNextRank()
	{
		canvas.isBuyInfo = false;
		// Each GameRank ends at a fixed CurRank (4, 6, 8, 10, 12, 14); before that only ToCurRank
		// advances. GameRank 1 ends at once, and GameRank 6 sets no ToGameRank.
		switch (GameRank)
		{
		case 0:
			if (CurRank == 4)
			{
				ToGameRank = 1;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 1:
			ToGameRank = 2;
			isRankEnd = true;
			isChooseRank = true;
			break;
		case 2:
			if (CurRank == 6)
			{
				ToGameRank = 3;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 3:
			if (CurRank == 8)
			{
				ToGameRank = 4;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 4:
			if (CurRank == 10)
			{
				ToGameRank = 5;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 5:
			if (CurRank == 12)
			{
				ToGameRank = 6;
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		case 6:
			if (CurRank == 14)
			{
				isRankEnd = true;
				isChooseRank = true;
				break;
			}
			isRankEnd = false;
			isChooseRank = false;
			ToCurRank++;
			break;
		}
	}
public void AI_wztTank(GRole actor)
{
	int dx;
	int fx;
	
	dx = role.x + 25;
	fx = actor.x + 25;
	
	// On GameRank 12 a living tank at half hp or less is forced into action 9 on every call, ahead
	// of the IsCanotAi check.
	if (GameRank == 12 && actor.hp <= actor.hp_max / 2 && actor.hp > 0)
	{
		actor.aiAct = 9;
		actor.aiActCom = false;
	}
	else
	{
		if (actor.IsCanotAi())
			return;
		if (actor.IsToStop())
		{
			actor.aiActCom = false;
			actor.aiAct = 7;
		}
		else
		{
			if (actor.aiActCom)
			{
				if (dx - fx > 0)
					actor.Fsetdir(0);
				else
					actor.Fsetdir(2);
		
				actor.aiActCom = false;
				actor.aiActStep = 0;
				// Acts only when within attRange1 horizontally and 15 vertically; past attRange it
				// picks from 0/5/7, within it from 1/5/7.
				if (Math.abs(dx - fx) <= actor.attRange1 && Math.abs(role.y - actor.y) <= 15)
				{
					int r;
					if (Math.abs(dx - fx) > actor.attRange)
					{
						r=Tools.getRandom(0, 9);
						if (r < 4)
						{
							actor.aiAct = 0;
						}
						else if (r < 6)
						{
							actor.aiAct = 5;
						}
						else 
						{
							actor.aiAct = 7;
							actor.aiWait = Tools.getRandom(5, 7);
						}
					}
					else
					{
						r=Tools.getRandom(0, 9);
						if (r < 4)
						{
							actor.aiAct = 1;
						}
						else if (r < 6)
						{
							actor.aiAct = 5;
						}
						else 
						{
							actor.aiAct = 7;
							actor.aiWait = Tools.getRandom(5, 7);
						}
					}
				}
				else
				{
					actor.aiAct = 6;
				}
			}
				
		}
	}
	switch (actor.aiAct)
	{
	case 0:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(6);
			actor.aiActStep++;
			break;
		case 1:
			// Step 0 starts the motion; step 1 waits until the last frame before finishing.
			if (actor.index >= actor.MotionLen - 1)
			{
				actor.Fsetst(0);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case 1:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(7);
			actor.aiActStep++;
			break;
		case 1:
			if (actor.index >= (actor.MotionLen - 1))
			{
				actor.Fsetst(0);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case 5:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(2);
			actor.speedY = actor.speedX = 0;
			// Retreats to one side of the role; the left offset adds the tank's width so it ends
			// clear of the role.
			actor.GotoX = dx + (precent( 1, 2)? Tools.getRandom(60, 120) : -Tools.getRandom(60 + actor.w, 120 + actor.w));
			actor.GotoY = role.y;
			actor.aiActStep++;
			break;
		case 1:
			actor.Fsetst(2);
			if (actor.RunToPoint(actor.GotoX, actor.GotoY))
			{
				actor.Fsetst(0);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case 6:
		switch (actor.aiActStep)
		{
		case 0:
			actor.Fsetst(2);
			actor.speedY = actor.speedX = 0;
			actor.GotoX = dx +(precent(1, 2) ? -actor.attRange : actor.attRange);
			actor.GotoY = role.y + (precent(1, 2)? Tools.getRandom(0, 10) : -Tools.getRandom(0, 10));
			actor.aiActStep++;
			break;
		case 1:
			actor.Fsetst(2);
			if (actor.RunToPoint(actor.GotoX, actor.GotoY))
			{
				actor.Fsetst(0);
				actor.aiActCom = true;
			}
			break;
		}
		break;
	case 7:
		actor.Fsetst(0);
		// Counts aiWait down to 0, then marks the action done.
		if (actor.aiWait - 1 < 0)
		{
			actor.aiActCom = true;
		}
		else
		{
			actor.aiWait--;
		}
		break;
	case 9:
		actor.aiActCom = true;
		actor.index=0;
		canvas.bian = actor;
		// Its boss timers are zeroed before the canvas switches to state 24.
		canvas.bian.bossWuDiTime_max = canvas.bian.bossWuDiTime = 0;
		canvas.initStar();
		GCanvas.setST((byte)24);
		break;
	}
	}

}
