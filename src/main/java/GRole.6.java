public class GRole {

    int id;
    int type;
    int x;
    int y;
    int sx;
    int sy;
    int speedX;
    int speedY;
    int disX;
    int disY;
    int Curindex;
    int index;
    int dir;
    int status;
    int trans;
    int step;
    int w;
    int shy;
    int shw;
    int flyY;
    int flyY2;
    int hp;
    int gunId;

    boolean isS3;
 
    int MotionLen;
    /**
     * Motion, addXY and Action are static, so every GRole shares one set of frame buffers.
     * Npc_move, WeiztT_move and WeiztB_move zero them before filling. GSCar_move only overwrites
     * the entries it sets, so any other entry keeps the last role's value.
     */
    static int[] Motion = new int[55];
    static int[][] addXY = new int[2][55];
    static int[][] Action = new int[2][55];
    /**
     * This is static as well, so the speed set in statuses 17 and 30 applies to every role that
     * reads it.
     */
    static int SpeMoveSpeed;

    /**
     * The key argument of DrawButtom picks a row here, so key must stay within 0..4. The four
     * values of a row go to Tools.addObject after the position.
     */
    static int[][] keyButtom_up = {
        {10, 9, 10, 8},
        {0, 9, 10, 8},
        {9, 0, 9, 9},
        {0, 0, 9, 9},
        {38, 10, 10, 7}
    };
    static int[][] keyButtom_down = {
        {28, 0, 10, 8},
        {18, 0, 10, 8},
        {29, 8, 9, 9},
        {20, 8, 9, 9},
        {38, 0, 10, 7}
    };

    Engine engine;
    GCanvas canvas;

 
    public void DealPreKey() {
        // No input is taken while control is disabled, while the role is dead (hp at or below 0),
        // or while it is in status 8.
        if (!canvas.engine.Canpress || !canvas.engine.userCtrl || this.hp <= 0 || this.status == 8) {
            return;
        }
 
        // The else-if chain handles one direction per call, in the order up, down, left, right,
        // and each direction answers to two key codes. Only the matching speed component is set;
        // the other one keeps its value.
        if (canvas.IsPressed(-1) || canvas.IsPressed(50)) {
            if (isRoleCanCtrl() != false) {
                // A gunId of -1 selects status 2; any other gun id selects status 5.
                if (gunId == -1) {
                    Fsetst(2);
                }else{
                    Fsetst(5);
                }
                this.speedY = -this.step;
            }
        } else if (canvas.IsPressed(-2) || canvas.IsPressed(56)) {
            if (isRoleCanCtrl() != false) {
                if (gunId == -1) {
                    Fsetst(2);
                }else{
                    Fsetst(5);
                }
                this.speedY = this.step;
            }
        } else if (canvas.IsPressed(-3) || canvas.IsPressed(52)) {
            if (isRoleCanCtrl() != false) {
                // Only horizontal input changes facing: 2 goes with a negative speedX and 0 with a
                // positive one.
                Fsetdir(2);
                if (gunId == -1) {
                    Fsetst(2);
                }else{
                    Fsetst(5);
                }
                this.speedX = -this.step;
            }
        } else if (canvas.IsPressed(-4) || canvas.IsPressed(54)) {
            if (isRoleCanCtrl() != false) {
                Fsetdir(0);
                if (gunId == -1) {
                    Fsetst(2);
                }else{
                    Fsetst(5);
                }
               this.speedX = this.step;
            }
        }
    }

        public void DrawShadow() {
        
        // Role id 0 gets a 10-pixel-high ellipse, w wide, at sx. Other ids draw a shadow object
        // placed by shy and shw.
        if(id == 0)
        {
            Tools.addARC((byte)0x02, this.sx, this.y - 5, this.w, 10, 0, 360, true, 0x14, 0x212121, this.y - 3);
        }
        else
        {
            Tools.addObject(sx, shy,shw, y - 3);
        }
       
    }


    public void DrawButtom(int x, int y, int lev, int key)
    {
        // The button art alternates between two frames on even and odd game ticks. The key glyph
        // sits 15 pixels above in one frame and 12 in the other.
        if(GCanvas.gameTime%2 == 0)
        {
            Tools.addObject(117, x, y, 0, 24, 42, 26, 33, 0, lev);
            Tools.addObject(118, x, y-15, keyButtom_up[key][0], keyButtom_up[key][1], keyButtom_up[key][2], keyButtom_up[key][3], 33, 0, lev);
        }else
        {
            Tools.addObject(117, x, y, 0, 0, 42, 23, 33, 0, lev);
            Tools.addObject(118, x, y-12, keyButtom_down[key][0], keyButtom_down[key][1], keyButtom_down[key][2], keyButtom_down[key][3], 33, 0, lev);
        }
    }

    public void Npc_move()
	{
		int i,j;
		for(i = 0; i < 55; i++)
			Motion[i] = 0;
        
		for(i = 0; i < 2; i++)
			for(j = 0; j < 55; j++)
				addXY[i][j] = 0;
		
		// Types 0 and 1 hold each frame for two ticks (0,0,1,1 or 2,2,3,3). Type 1 takes the
		// opposite trans for the same dir. Any other type leaves Motion zeroed and index
		// unchanged.
		switch(type)
		{
            case 0:
                Motion[0] = 0;
                Motion[1] = 0;
                Motion[2] = 1;
                Motion[3] = 1;
                MotionLen = 4;
                GS_getCurindex();
                trans = (dir == 0 ? 0 : 1);
                index++;
                if(index >= MotionLen) index = 0;
                break;

            case 1:
                Motion[0] = 2;			
                Motion[1] = 2;
                Motion[2] = 3;
                Motion[3] = 3;
                MotionLen = 4;	
                GS_getCurindex();
                trans = (dir == 0 ? 1 : 0);
                index++;
                if(index >= MotionLen) index = 0;
                break;
		}
	}
    


    int  speRushTime;
    int CarX;
    
    public void GSCar_move()
	{
    	// Status, facing and disX/disY are refreshed before the switch, so each case works on this
    	// tick's values.
    	ChangeStatus();
    	SetMirror();
    	GetDistance();
		// Cases that don't call GS_getCurindex draw frame 0.
		Curindex = 0;
 
        switch(status)
    	{
            // Status 2 moves first and then falls into status 0, so sx and sy follow the new
            // position.
            case 2:
                x += disX;
                y += disY;
                // falls through
            case 0:
                sx = x - 16;
                sy = y;
                break;
            
            // The frames alternate -1 and 0 over six ticks. The effect fires on the last frame,
            // just before id switches to 6.
            case 17:
                SpeMoveSpeed = 0;
                Motion[0] = -1;
                Motion[1] = 0;
                Motion[2] = -1;
                Motion[3] = 0;
                Motion[4] = -1;
                Motion[5] = 0;
                MotionLen = 6;
                
                Curindex = Motion[index];
                if(index == 5){
                    canvas.effect.AddEffect(51, this.sx + 60 + Tools.setOffX, this.sy - 25, this.y + 2, 0, 0);
                }

                index++;
                if(index >= MotionLen)
                {
                    index = 0;
                    Fsetid(6);
                }
                break;
                
            case 23:
                 	
                // Each tick adds flyY2*flyY2 - 4*flyY2, so the offset first dips (0, -3, -4, -3,
                // 0) and then grows faster every tick. Starting from -320 with flyY2 = 0, the
                // running sum reaches 18 when flyY2 = 12. The role therefore lands on the
                // thirteenth tick, and flyY is clamped to 0.
                flyY += flyY2*flyY2 - flyY2*4;
                if(flyY >= 0)
                {
                    flyY = 0;
                    flyY2 = 0;
                    canvas.map.SetShake(4, 2);
                    index = 0;
                    isS3 = false;
                    Fsetst_S(0);
                }
                else
                    flyY2++;
                Motion[0] = 0;
                addXY[0][0] = -16;
                GS_getCurindex();
                DrawShadow();
                break;
                 
            case 24:
                
                Motion[0] = 0;
                addXY[0][0] = -16;
                GS_getCurindex();
                canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
                canvas.effect.AddEffect(56, sx + w/2, y, y + 10, 0, 0) ;
                index = 0;
                flyY2 = 0;
                // This is the start height for the drop that status 23 plays out; together with
                // flyY2 = 0 it fixes the landing at thirteen ticks.
                flyY = -320;
                isS3 = true;
                Fsetid(0);
                break;
	 
            case 29:
                // The car carries the role: CarX and x both advance by SpeMoveSpeed, then input
                // adds disX. The clamps keep x within CarX-24..CarX+72 and y within the bottom 130
                // pixels of the map. For example, CarX 100 allows x from 76 to 172.
                CarX += SpeMoveSpeed;
                x += SpeMoveSpeed;
                x += disX; 		
                x = Math.max(CarX - 24, x);
                x = Math.min(CarX + 72, x);
                y += disY;
                y = Math.max(Map.mapH - 130, y);
                y = Math.min(Map.mapH, y);
                sx = x - 16;
                sy = y;

		break;	
            case 30:
		CarX += SpeMoveSpeed;
		x += SpeMoveSpeed; 	
		x += disX; 		
		x = Math.max(CarX - 24, x);
		x = Math.min(CarX + 72, x);
		y += disY; 		
		y = Math.max(Map.mapH - 130, y);
		y = Math.min(Map.mapH, y);
		sx = x - 16;
		sy = y;
			
		// The counter is decremented before the test, so a value of 0 or less ends the rush on the
		// first tick. The role then drops back to status 29 at speed 12, and that speed applies to
		// all roles.
		if(-- speRushTime <= 0)
		{
			Fsetst(29);
			speRushTime = 0;
			SpeMoveSpeed = 12;
		}
		// The screen shakes on every tick of the rush, not only when it starts.
		canvas.map.SetShake(1, 1);    
		break;	
        }
    }
    
    
    public void WeiztT_move()
    {
	int i,j;
	for(i = 0; i < 55; i++)
		Motion[i] = 0;

	for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			addXY[i][j] = 0;		
    
    for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			Action[i][j] = 0;
    
    ChangeStatus();
    SetMirror();
    GetDistance();
    switch(status)
    {
        case 0:
            Motion[0] = 0;
            // Throughout this method the x offset is -25 when trans is 0 and -18 otherwise, with
            // small per-frame changes in some attacks.
            if(trans == 0)
                addXY[0][0] = -25;
            else					
                addXY[0][0] = -18;
            GS_getCurindex();
            break;
            
        case 2:             
            Motion[0] = 1;
            Motion[1] = 2;
            Motion[2] = 0;	
            Motion[3] = 2;	
            MotionLen = 4;		
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -25;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -18;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                
            }
            // Status 2 moves through RoleMove, while status 4 adds disX and disY directly.
            RoleMove(disX, disY);					
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;				
            }				
            break;			 
            
        case 4: 
            Motion[0] = 1;
            Motion[1] = 2;
            Motion[2] = 0;	
            Motion[3] = 2;	
            MotionLen = 4;		
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -25;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -18;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
            }
            x += disX;        
            y += disY;        
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;			
            }
            break;
			
        case 6:
            Motion[0] = 3;
            Motion[1] = 4;
            Motion[2] = 5;
            Motion[3] = 6;
            Motion[4] = 8;	
            Motion[5] = 8;
            Motion[6] = 8;	
            Motion[7] = 8;
            MotionLen = 8;	
            if(trans == 0)
            {
                addXY[0][0] = -26;
                addXY[0][1] = -25;
                addXY[0][2] = -24;
                addXY[0][3] = -25;
                addXY[0][4] = -25;
                addXY[0][5] = -25;
                addXY[0][6] = -25;
                addXY[0][7] = -25;
            }
            else
            {
                addXY[0][0] = -14;
                addXY[0][1] = -16;
                addXY[0][2] = -16;
                addXY[0][3] = -15;
                addXY[0][4] = -18;
                addXY[0][5] = -18;
                addXY[0][6] = -18;
                addXY[0][7] = -18;
                
            }
            
            // The effect is spawned on frame 0 and the shot on frame 2, with speed -12 when trans
            // is 0 and 12 otherwise. After eight frames the role returns to status 0.
            if(index == 0 )
            {
                canvas.effect.AddEffect(23, x + (trans == 0 ? -12 : 70), y - 39, y + 2, 0, trans);
            }
            else if(index == 2) 
            {
                canvas.effect.AddShot(54, x + (trans == 0 ? -47 : 93), y - 35, trans == 0 ? -12 : 12, 0, 0, GetAttack(), 0, y + 4, trans);
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;
               Fsetst(0);
            }		
			
            break;			 
		 
        case 7:
            Motion[0] = 0;
            Motion[1] = 7;
            Motion[2] = 0;
            Motion[3] = 0;
            Motion[4] = 8;	
            Motion[5] = 0;
            Motion[6] = 0;
            Motion[7] = 0;
            Motion[8] = 0;  
            Motion[9] = 0;
            Motion[10] = 0;
            Motion[11] = 0;
            Motion[12] = 0;  
            MotionLen = 13;	
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -24;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                addXY[0][4] = -24;
                addXY[0][5] = -25;
                addXY[0][6] = -25;
                addXY[0][7] = -24;
                addXY[0][8] = -25;
                addXY[0][9] = -25;
                addXY[0][10] = -24;
                addXY[0][11] = -25;
                addXY[0][12] = -25;
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -19;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                addXY[0][4] = -19;
                addXY[0][5] = -18;
                addXY[0][6] = -18;
                addXY[0][7] = -19;
                addXY[0][8] = -18;
                addXY[0][9] = -18;
                addXY[0][10] = -19;
                addXY[0][11] = -18;
                addXY[0][12] = -18;
                
            }
            
            // Shots leave on frames 1, 4, 7 and 10, alternating speed 18 and 13, with the sign
            // mirrored by trans.
            switch(index)
            {
                case 1:
                        if(trans == 0)
                        {
                            canvas.effect.AddEffect(24, x + 40, y - 30, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 13, y - 45, -18, 5, 0, GetAttack(), trans, y + 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddEffect(24, x + 18, y - 30, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 45, y - 45, 18, 5, 0, GetAttack(), trans, y + 2, 0);
                        }
                        break;

                case 4:
                        if(trans == 0)
                        {				
                            canvas.effect.AddEffect(24, x + 29, y - 26, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 6, y - 37, -13, 5, 0, GetAttack(), trans, y + 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddEffect(24, x + 29, y - 26, y + 2, 0, trans);
                            canvas.effect.AddShot(55, x + 52, y - 37, 13, 5, 0, GetAttack(), trans, y + 2, 0);
                       }
                       break;
                    case 7:
                        if(trans == 0)
                        {	
                            canvas.effect.AddShot(55, x + 27, y - 50, -18, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddShot(55, x + 31, y - 50, 18, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        break;

                    case 10:
                        if(trans == 0)
                        {	
                            canvas.effect.AddShot(55, x + 10, y - 50, -13, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        else
                        {
                            canvas.effect.AddShot(55, x + 48, y - 50, 13, 5, 0, GetAttack(), trans, y - 2, 0);
                        }
                        break;		
            }
			
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;
               Fsetst(0);
			
            }			
            break;
		 
        case 9: 
            Motion[0] = 0;
            Motion[1] = 0;
            Motion[2] = 0;
            Motion[3] = 0;
            Motion[4] = 0;	
            Motion[5] = 0;
            MotionLen = 6;	
            if(trans == 0)
            {
                addXY[0][0] = -15;
                addXY[0][1] = -13;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                addXY[0][4] = -25;
                addXY[0][5] = -25;
                
            }
            else
            {
                addXY[0][0] = -28;
                addXY[0][1] = -30;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                addXY[0][4] = -18;
                addXY[0][5] = -18;
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;
               Fsetst(0);	
            }		
            break;			 
			
        case 17:
            Motion[0] = -1;
            Motion[1] = 0;
            Motion[2] = -1;
            Motion[3] = 0;
            Motion[4] = -1;	
            Motion[5] = 0;
            MotionLen = 6;	
            if(trans == 0)
            {
                addXY[0][0] = -25;
                addXY[0][1] = -25;
                addXY[0][2] = -25;
                addXY[0][3] = -25;
                addXY[0][4] = -25;
                addXY[0][5] = -25;
            }
            else
            {
                addXY[0][0] = -18;
                addXY[0][1] = -18;
                addXY[0][2] = -18;
                addXY[0][3] = -18;
                addXY[0][4] = -18;
                addXY[0][5] = -18;
                
				}
				GS_getCurindex();				
            // The effect fires on frame 5, the last of six, just before id switches to 6.
            if(index == 5)
            {
                canvas.effect.AddEffect(51, this.sx + w/2, this.sy - 25, this.y + 2, 0 , 0);
            }
            index ++;
            if(index >= MotionLen)
            {
                index = 0;
                Fsetid(6);
            }
            break;
		 	
    // Status 24 hands over at once to id 12 and restarts the animation at index 0.
    case 24:
        Fsetid(12);
        index = 0;
        break;

    default:break;
   }				
}

    
    public void WeiztB_move()
	{
	int i,j;
	for(i = 0; i < 55; i++)
		Motion[i] = 0;

	for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			addXY[i][j] = 0;		
    
    for(i = 0; i < 2; i++)
		for(j = 0; j < 55; j++)
			Action[i][j] = 0;
    
    ChangeStatus();
    SetMirror();
    GetDistance();
    switch(status)
    {
        // Statuses 23 and 24 play the same three frames forward and backward, with mirrored
        // offsets. 23 ends as id 13 in status 0; 24 ends as id 11 in status 24.
        case 23:
            Motion[0] = 0;
            Motion[1] = 1;
            Motion[2] = 2;
            MotionLen = 3;	
            if(trans == 0)
            {
                addXY[0][0] = -10;
                addXY[0][1] = -6;
                addXY[0][2] = -12;
            }
            else					
            {
                addXY[0][0] = -1;
                addXY[0][1] = 7;
                addXY[0][2] = 1;
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
               index = 0;				
               Fsetid(13);	
               Fsetst(0);
            }	
            break;
		 	
        case 24:
            Motion[0] = 2;
            Motion[1] = 1;
            Motion[2] = 0;	 
            MotionLen = 3;	
            if(trans == 0)
            {
                addXY[0][0] = -12;
                addXY[0][1] = -6;
                addXY[0][2] = -10;						
            }
            else					
            {
                addXY[0][0] = 1;
                addXY[0][1] = 7;
                addXY[0][2] = -1;
            }
            GS_getCurindex();				
            index ++ ;				
            if(index >= MotionLen)				
            {
                index = 0;				
                Fsetid(11);	
                Fsetst(24);
            }	
            break;		 	
    }
}
 

 }
