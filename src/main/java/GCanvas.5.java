import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

	public final class GCanvas extends Canvas {

	static byte gameStatus=0;
	static int index; 
	static int gameTime=0;
	Engine engine;
	Map map;
	GEffect effect;
	GData data;
   /*选关---------*/
	int index_2;
	static int g_index=0;
	static int [] isRankOpen=new int[7];
	 
    /*---------------*/
	/*商城-----------*/
	static int index_1;
	 
    /*---------------*/
	 
	String [] blackWord;
	void DrawChooseRank(Graphics g)
	{
		int x=Tools.setOffX;
		int y=Tools.setOffY;
		// img, str and isRankOpen all hold 7 entries, so index_2 must stay within 0..6.
		int [] img={10,11,12,14,10,15,11};
		String []strA=null;
		String [] str=new String[7];
		 
		
		str[0]="喧闹都市，充满现代化的大都市，喧闹繁华的不夜城。 ";
		str[1]="海边高速，通往郊外的海边高速，夜晚飙车的好去处。";
		str[2]="废弃工厂，曾经的汽车加工工厂，是个藏匿的好地点。";
		str[3]="都市屋顶一，敌人就在那，快去粉碎他们的阴谋。 ";
		str[4]="繁华都市，辣妹经常出没的地方，好好把握机会哟！ ";
		str[5]="都市屋顶二，摩天高楼的顶端，等待你去占领。";
		str[6]="海边微风，分外舒适，与敌人来场真正的巅峰对决吧。 ";
		int c=0x07004B;
		 
		g.setColor(c);
		g.fillRect(0,0,208,208);

		Tools.addObject(116,x+208/2+2,y+1,Graphics.TOP|Graphics.RIGHT,(byte)0,100);
		Tools.addObject(116,x+208/2-2,y+1,Graphics.TOP|Graphics.LEFT,(byte)1,100);
		Tools.addObject((byte)4,"关卡选择",x+208/2,y+4,Graphics.HCENTER|Graphics.TOP,0x98E3FD,100);
		
		// The arrows appear only when a neighbouring rank exists. They shift by one pixel on two
		// of every four values of index.
		if(index_2>0)Tools.addObject(79,x+3 +(index%4<2?0:-1),y+80,Graphics.TOP|Graphics.LEFT, (byte) 0,1);
		if(index_2<6)Tools.addObject(79, x+208 - 18+(index%4<2?0:1),y+80,Graphics.TOP|Graphics.LEFT,(byte) 1,1);
		// Any value other than 1 counts as a locked rank.
		if(isRankOpen[index_2]!=1)
		{
			// 未开启的关卡显示锁
			Tools.addObject(133, x+80+15 ,y+75,Graphics.TOP|Graphics.LEFT, (byte) 0,200);
		}
		
		int tempy=20+25;
		Tools.addObject(img[index_2],x+208/2,y+tempy-25,Graphics.TOP|Graphics.HCENTER,(byte)0,100);
		
		Tools.addObject((byte)1, x+208/2-50, y +tempy+100-25, Tools.getImage(img[index_2]).getWidth(), Tools.getImage(img[index_2]).getHeight() , false,Graphics.TOP|Graphics.HCENTER, 0x08D4F8,100);
		Tools.addObject((byte)1, x+208/2-50-2, y +tempy+100+2-25, Tools.getImage(img[index_2]).getWidth()+4, Tools.getImage(img[index_2]).getHeight() +4, false, Graphics.TOP|Graphics.HCENTER, 0x08D4F8,100);
		
		tempy=135+17;
		Tools.addObject((byte)1, x , y +tempy+64-15-12-9-2, 206, 54, true,Graphics.TOP|Graphics.HCENTER, 0x08D4F8, 100); 
		Tools.addObject((byte)1, x+2 , y +tempy+2+60-15-12-9-2, 202, 50, true,Graphics.TOP|Graphics.HCENTER, 0x505468, 100); 
		String temp="第"+(index_2+1)+"关";
		
		Tools.addObject((byte)4,temp, x+208/2, y +tempy+4-30,Graphics.TOP|Graphics.HCENTER,0xFFFFFF,100);
		
		strA=engine.ChangeString(str[index_2], 16);
		for(int i=0;i<strA.length;i++)
		{
			Tools.addObject((byte)4,strA[i],x+2+1,y+tempy+20+i*18-15-2-15,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
		}
		strA=null;
		Tools.addObject((byte)4,"菜单",x+2,y+208-2,Graphics.LEFT|Graphics.BOTTOM,0x98E3FD,100);
		Tools.addObject((byte)4,"ＯＫ／５　确定",x+208/2,y+208-10-12,Graphics.HCENTER|Graphics.BOTTOM,0x98E3FD,100);
		// The colour alternates each frame of gameTime, so the hint blinks.
		Tools.addObject((byte)4,"０键切换角色",x+208/2,y+208-10,Graphics.HCENTER|Graphics.BOTTOM,gameTime%2==0?0xFF0000:0xFEC23A,100);
		Tools.addObject((byte)4,"商城",x+208-2,y+208-2,Graphics.RIGHT | Graphics.BOTTOM ,0x98E3FD,100);		
	}
	void DrawStartEffect()
	{
		if(drawOpenEft())
		{
			Tools.removeImage(74);
			if(engine.isChooseRank)gameStatus=27;
			else gameStatus=4;
			// Resetting initIndex lets the next opening effect start from a full cover, and lets
			// the reset above run again.
			engine.initIndex=0;
		}	
	}
	boolean drawOpenEft()
	{
		int moveMax = 10;
		// sw and sh shrink from half the screen to zero over moveMax steps; multiplying before
		// dividing keeps the steps even, e.g. initIndex 3 gives 7*208/2/10 = 72.
		int sw = (moveMax - engine.initIndex) * 208/2 / moveMax;
		int sh = (moveMax - engine.initIndex) * 208/2 / moveMax;
		// This runs on the second frame of the effect, and only at this rank, level and script
		// step. It puts the role back at a fixed spot with two sprites beside it. A role with id
		// 18 goes back to id 0 if Lastid is 0, and to 16 otherwise.
		if(engine.initIndex==1&&engine.GameRank==6&&engine.CurRank==14&&engine.scriptStep==18)
		{
			effect.FreeAllVector();
			if (engine.role.id == 18) {   
				if (engine.role.Lastid == 0)
				{
					engine.role.Nextid = engine.role.id = engine.role.Lastid = 0;
				}else{
					engine.role.Nextid = engine.role.id = engine.role.Lastid = 16;
				}
				Tools.removeImage(data.GetImgIndex(engine.role.id, 1));
				engine.role.imgIndex = data.GetImgIndex(engine.role.id, 1); // 图片id
				engine.role.step = data.GetImgIndex(engine.role.id, 2); // 行走动作数量
				engine.role.Curindex = 0;
				engine.role.GS_getRoleSize();
			}
			
			engine.role.x = engine.role.sx= 219;
			engine.role.y = engine.role.sy  = 150;
			engine.role.nextdir=engine.role.dir = 0;
			engine.role.Fsetst_S(0);
			engine.DisGun();
			engine.role.GS_getRoleSize();
			engine.GetFirstCurindex(engine.role);
			engine.SetSpriteStatus(engine.role);
			engine.role.SetMirror();
			map.AdjustScreen(engine.role.x, engine.role.y, 0);
			engine.SetSpriteON(15, 0,engine.role.x + 60, engine.role.sy + 10, 10, engine.sprite[1]);
		    engine.sprite[1].Curindex = 0;
		    engine.sprite[1].type = 0;
		    engine.sprite[1].trans = 0;			
			engine.SetSpriteON(15, 2,engine.role.x + 90, engine.role.y + 10, 10, engine.sprite[2]);
			engine.sprite[2].Curindex = 2;
		    engine.sprite[2].type = 1;
			engine.sprite[2].trans = 0;		
		}
		// The cover is still drawn at initIndex == moveMax with zero size, so it returns true only
		// on the twelfth call after initIndex is reset to 0.
		if (engine.initIndex<= moveMax ) {
			Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY,  sw, sh, true, Graphics.TOP|Graphics.LEFT, 0, 1000);
			Tools.addObject((byte)1, Tools.setOffX +208 - sw, Tools.setOffY,  sw, sh, true, Graphics.TOP|Graphics.LEFT, 0, 1000);
			Tools.addObject((byte)1, Tools.setOffX, Tools.setOffY + 208,  sw, sh, true,  Graphics.BOTTOM|Graphics.LEFT, 0, 1000);
			Tools.addObject((byte)1, Tools.setOffX +208 - sw, Tools.setOffY + 208, sw, sh, true,  Graphics.BOTTOM|Graphics.LEFT, 0, 1000);

			Tools.addObject(74, Tools.setOffX + sw, Tools.setOffY + sh, 0, 0,32, 32, Graphics.BOTTOM|Graphics.RIGHT, 0, 1000);
			Tools.addObject(74, Tools.setOffX +208 - sw, Tools.setOffY + sh, 32, 0, 32, 32, Graphics.BOTTOM|Graphics.LEFT, 0, 1000);
			Tools.addObject(74, Tools.setOffX + sw, Tools.setOffY  + 208 - sh, 0, 32, 32, 32, Graphics.TOP|Graphics.RIGHT, 0, 1000);
			Tools.addObject(74, Tools.setOffX + 208 - sw, Tools.setOffY  + 208 - sh, 32, 32, 32, 32, Graphics.TOP|Graphics.LEFT, 0, 1000);

			engine.initIndex++;
			return false;
		}
		return true;
	}
	void DrawPassGame(Graphics g)
	{
		String[] str=new String[2];
		 
		int x=Tools.setOffX; 
		int y=Tools.setOffY;
		int c=0x07004B;
		g.setColor(c);
		g.fillRect(0,0,208,208);
		str[0]="恭喜通关！";
		str[1]="感谢使用！";
		for(int i=0;i<2;i++)
		Tools.addObject((byte)4,str[i],x+208/2,y+208/2-30+i*20,Graphics.HCENTER|Graphics.TOP,0xFFFFFF,100);
		// g_index is shared with DrawWord and DrawBuy and is not reset here. It must already hold
		// a suitable start value, or the 20-frame wait is cut short.
		g_index++;
		if(g_index>=20)
		{
			engine.isRankEnd=true;
			engine.isChooseRank=true; 
			engine.userCtrl=true;
			setST((byte)3);
		}		
	}
	
	void DrawWord(Graphics g)
	{
		int x=Tools.setOffX; 
		int y=Tools.setOffY;
		drawCleanScreen(g, 0);
		Tools.addObject((byte) 1, x, y,  208, 20, true, 0, 20,10);
		Tools.addObject((byte) 1, x, y + 208-20,  208, 30, true, Graphics.TOP|Graphics.LEFT, 0,10);
		// Lines start at the bottom edge and rise 3 px a frame. With 5 lines, fin = (100+208+20)/3
		// = 109, so the screen ends at g_index 99, ten frames before the last line has fully
		// scrolled past.
		int fin=(blackWord.length*20+208+20)/3;
		for(int i=0;i<blackWord.length;i++)
		Tools.addObject((byte)4,blackWord[i],Tools.setOffX+208/2,Tools.setOffY+208+i*20-(g_index)*3,Graphics.TOP|Graphics.HCENTER,0xFFF8A9,2);
		g_index++;
		if(g_index>=fin-10)
		{
			g_index=0;
			// blackWord is cleared here, so it must be set again before this screen is shown
			// another time.
			blackWord=null;
			engine.GameRank=50;
			engine.scriptStep=0;
			setST((byte)5);
		}
		Tools.addObject((byte)4,"跳过", x + 208 - 12, y + 208 - 15 + 12, Graphics.BOTTOM | Graphics.RIGHT, 0xFFFFFF, 20);
	}
	
	void DrawIsExitGame(Graphics g)
	{
		int c=0x07004B;
		g.setColor(c);
		g.fillRect(0,0,208,208);
		Tools.addObject((byte)4,"是否退出游戏？",Tools.setOffX+208/2,Tools.setOffY+208/2-0,Graphics.HCENTER|Graphics.TOP,0xFFFFFF,100);
		Tools.addObject((byte)4,"是",Tools.setOffX+2,Tools.setOffY+208-2,Graphics.LEFT|Graphics.BOTTOM,0xFFFFFF,100);
		Tools.addObject((byte)4,"否",Tools.setOffX+208-2,Tools.setOffY+208-2,Graphics.RIGHT | Graphics.BOTTOM ,0xFFFFFF ,100);
	}
	void DrawBuy(Graphics g)
	{
		int x=Tools.setOffX; 
		int y=Tools.setOffY;
		String [] str=new String[4];
		String [] str1=new String[8];
		String [] str1_info=new String[8];
		String [] str2=new String[2];
		String [] str2_info=new String[2];
		String temp=null;
		int [] GunSetXY={0,2,4,2};
		
		String []strA=null;
		str[0]="商城";
		str[1]="变身";
		str[2]="属性";
		
		int c=0x07004B;
		g.setColor(c);
		g.fillRect(0,0,208,208);

		Tools.addObject(116,x+208/2+2,y + 1,Graphics.TOP|Graphics.RIGHT,(byte)0,100);
		Tools.addObject(116,x+208/2-2, y + 1,Graphics.TOP|Graphics.LEFT,(byte)1,100);
		
		Tools.addObject((byte)1, x , y +30+3,  208, 2,  true,Graphics.TOP|Graphics.LEFT,  0x98E3FD,100);		
		for(int i=0;i<3;i++)
		Tools.addObject((byte)4,str[i],x+30+i*50+16,y+60-40-3,Graphics.TOP|Graphics.LEFT,0x98E3FD,100);
		
		// This gives x = 43 + 50*index_1, three pixels left of the tab label it frames.
		Tools.addObject((byte)1, x  +20+index_1 * 50+5+ 16 + 2,y +55+3-40+2-5+3, 29, 14,  false,Graphics.TOP|Graphics.LEFT,   0xFEC23A,100);   
		Tools.addObject((byte)4,str[index_1],x+30+index_1*50+16,y+60-40-3,Graphics.TOP|Graphics.LEFT,0xFEC23A,100);
		// index_1 picks the tab. Only str[0..2] are set, so it must stay within 0..2.
		switch(index_1){
		case 0:
		str1[0]="血蓝大礼包";
		str1[1]="连升五级";
		str1[2]="变身召唤";
		str1[3]="三倍攻击";
		str1[4]="双倍经验";
		str1[5]="超级能量";
		str1_info[0]="立即获得５０血量块和５０能量块，居家旅行必备！";
		str1_info[1]="升级太无味？杀怪太漫长？体验飞一般的升级速度！";
		str1_info[2]="强力变身，自动攻击，每击必爆！还能开启强力凯奇大哥的使用权！";
		str1_info[3]="攻击翻倍，体验杀敌快感！";
		str1_info[4]="经验翻倍，升级不用愁！";
		str1_info[5]="５倍速度累积能量，技能放放放！ ";
		 
		// 前四项在左列，其余在右列
		for(int i=0;i<6;i++)
		{
			// g_index is the selected item. str1_info holds text only for 0..5, so g_index must
			// stay in that range. The selected item is skipped here and drawn again in highlight
			// below.
			if(i<4&&i!=g_index)
				Tools.addObject((byte)4,str1[i],x+11+16,y+95+i*20-45-3-5,Graphics.TOP|Graphics.LEFT,0x98E3FD,100);
			else if(i!=g_index)
				Tools.addObject((byte)4,str1[i],x+104+8+16,y+95+(i-4)*20-45-3-5,Graphics.TOP|Graphics.LEFT,0x98E3FD,100);
				
		}
		if(g_index<4)
		{
			Tools.addObject(engine.role.CurRole==0?67:68,x,y+95+g_index*20-45-3-5,Graphics.TOP|Graphics.LEFT,(byte)0,100);
			Tools.addObject((byte)4,str1[g_index],x+11+16,y+95+g_index*20-45-3-5,Graphics.TOP|Graphics.LEFT,0xFEC23A,100);
		}
		else
		{
			Tools.addObject(engine.role.CurRole==0?67:68,x+104-3,y+95+(g_index-4)*20-45-3-5,Graphics.TOP|Graphics.LEFT,(byte)0,100);
			// -25-20 equals the -45 used for the other rows, so the highlighted item lines up with
			// its column.
			Tools.addObject((byte)4,str1[g_index],x+104+8+ 16,y+95+(g_index-4)*20-25-20-3-5,Graphics.TOP|Graphics.LEFT,0xFEC23A,100);
		}

		Tools.addObject((byte)1, x , y + 95-20+50+3-7,  206 ,  56, false,Graphics.TOP|Graphics.LEFT,   0x98E3FD,100); 
		strA=engine.ChangeString(str1_info[g_index], 17);
		for(int i=0;i<strA.length;i++)
		{
			Tools.addObject((byte)4,strA[i],x + 2,y+130+i*20+20-20-7,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
		}
		strA=null;	
		Tools.addObject((byte)4,"确定" ,Tools.setOffX +2, Tools.setOffY + 208 - 2, Graphics.LEFT | Graphics.BOTTOM, 0x98E3FD, 100);
		Tools.addObject((byte)4, "返回", Tools.setOffX + 208 - 2, Tools.setOffY + 208 - 2, Graphics.RIGHT | Graphics.BOTTOM, 0x98E3FD, 100);
		Tools.addObject((byte)4, "５键购买", Tools.setOffX +208/2, Tools.setOffY + 208 - 20+5, Graphics.HCENTER | Graphics.BOTTOM, gameTime%2==0?0xFF0000:0xFEC23A, 100);
		break;
		case 1:
			GRole.Motion[0]=0;
			GRole.Motion[1]=1;
			GRole.Motion[2]=2;
			Tools.addObject(7, x + 104, y + 170-50-5-10,  Graphics.BOTTOM| Graphics.HCENTER, (byte) 0, 100);
			// GunSetXY indexed by gameTime%4 makes the stars bob by 0, 2, 4 and 2 px.
			effect.DrawItemStar(gameTime%2, x + 104 - 55, y +160+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 - 30, y +130+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 , y +125+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 + 30, y +150+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 - 10, y +150+ GunSetXY[gameTime%4]-55-10, 0, 100);
			effect.DrawItemStar(gameTime%2, x + 104 + 50, y +160+ GunSetXY[gameTime%4]-55-10, 0, 100);
			Tools.addObject((byte)1, x , y + 210-50-35-5-10,  206 ,  67, false,Graphics.TOP|Graphics.LEFT,   0x98E3FD,100); 
			strA=engine.ChangeString("霸气的变身，华丽的攻击，威猛的攻击强度，次次暴击，５键立刻拥有！", 17);
			for(int i=0;i<strA.length;i++)
			{
				Tools.addObject((byte)4,strA[i],x+2,y+215+i*20-85-5-10,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			}
			strA=null;			
			Tools.addObject((byte)4,"５键购买" ,Tools.setOffX + 208/2, Tools.setOffY + 208 - 20+5, Graphics.HCENTER | Graphics.BOTTOM, gameTime%2==0?0xFF0000:0xFEC23A, 100);		
			Tools.addObject((byte)4, "返回", Tools.setOffX + 208 - 2, Tools.setOffY + 208 - 2, Graphics.RIGHT | Graphics.BOTTOM, 0x98E3FD, 100);
	 	break;
		case 2:
			// This moves the whole stats block 40 px down.
			y+=40;
			temp="等级：Lv"+engine.role.level;
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+10,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
		 	temp="攻击力："+engine.role.GetAttack();
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+35,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
			// A role with id 18 shows its own bianHp pool instead of hp.
			if(engine.role.id==18)temp="血量值：" + engine.role.bianHp + "/" + engine.role.bianHp_max;
			else temp="血量值：" + engine.role.hp + "/" + engine.role.hp_max;
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+60,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
		 	temp="能量值：" + engine.role.mp + "/" + engine.role.mp_max;
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+90,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			 		 
			// Integer percent, e.g. exp 45 of 120 gives 37%. An exp_max of 0 throws
			// ArithmeticException.
			temp="当前经验："+engine.role.exp*100/engine.role.exp_max+"%";
			Tools.addObject((byte)4,temp,x+208/2-60+16,y+120,Graphics.TOP|Graphics.LEFT,0xFFFFFF,100);
			
			Tools.addObject((byte)4, "返回", Tools.setOffX + 208 - 2, Tools.setOffY + 208 - 2, Graphics.RIGHT | Graphics.BOTTOM, 0x98E3FD, 100);
			Tools.addObject((byte)4,"５键购买强化自身" ,Tools.setOffX+208/2,Tools.setOffY+208-20,Graphics.HCENTER|Graphics.BOTTOM,gameTime%2==0?0xFF0000:0xFEC23A,100);
			
			break;
		}
	
		 
	}
	}
