import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GCanvas extends Canvas{
    static byte gameStatus=0;
    Engine engine;
    Message msg;	
    static int g_index;//记录选中角色
    int chooseRoleID;//游戏角色ID
    
    static int[] isRankOpen=new int[7];//课程关卡数组记录关卡是否可以选择(1：可选)
    int index_2=0;//当前选中的关卡下标
    static int index_1=0;//角色切换步骤计数
    boolean isReg;//用户是否注册
    static boolean payText;//游戏试用用户角色付费提示
    
    void DrawChooseRole( Graphics g) {
		int x = Tools.setOffX;
		int y = Tools.setOffY;
		drawCleanScreen(g, 0);
		moveStar();
		drawStar(g);
		Tools.addObject(116, x,y+104-50, 36,(byte)0, 100);
		Tools.addObject(116, x,y+104+50, 20,(byte)2, 100);
		Tools.addObject((byte) 4, "选择角色", x+2, y+104-30, 36, 0x9AE6FF, 100);
		int sx = x + 104 - 30;
		Tools.addObject(115, sx,y+104 - 20, 0, 0, 30, 8, Graphics.HCENTER | Graphics.BOTTOM, 0, 100);
		Tools.addObject(115, sx,y+104 + 20, 0, 8, 30, 8, Graphics.HCENTER | Graphics.TOP, 0, 100);
		// The highlighted entry reads from source x 0, the other from x 54.
		Tools.addObject(140, sx,y+104, g_index == 0 ? 0 : 54, 0, 54, 18, Graphics.HCENTER | Graphics.BOTTOM, 0, 100);
		Tools.addObject(140, sx + 10,y+104, g_index == 1 ? 0 : 54, 18, 54, 18, Graphics.HCENTER | Graphics.TOP, 0, 100);
		
		Tools.addObject(g_index == 0 ? 16 : 17,x+104+30,y+104,Graphics.HCENTER | Graphics.VCENTER,(byte)0,100);
		// Image 133 is drawn only while the second role is highlighted and pay5 is 0.
		if (g_index==1&&Message.pay5==0) {
			Tools.addObject(133,x+104-90,y+104,Graphics.HCENTER | Graphics.VCENTER,(byte)0,100);
		}
		
		Tools.addObject((byte) 4, "确定", Tools.setOffX + 2, Tools.setOffY + 208 - 2,
				36, 0x9AE6FF, 100);
		Tools.addObject((byte) 4, "返回", Tools.setOffX + 208 - 2,
				Tools.setOffY + 208 - 2,Graphics.BOTTOM | Graphics.RIGHT, 0x9AE6FF, 100);
        }
        
        /**
         * Runs one step per call: clear images, one call with no action, apply the role, report
         * it, then switch to status 28 on the fourth call. Callers must reset index_1 to 0 first.
         */
        void ChangeRole() {
		switch (index_1) {
		case 0:
			SetInfo("角色切换中……");
			Tools.removeAllImage();
			break;
		case 2:
			// Ids are rewritten only when the role actually changes; the head image is reloaded
			// either way.
			if (engine.role.id != chooseRoleID) {
				engine.role.id = chooseRoleID;
				engine.role.CurRole = chooseRoleID;
				engine.role.Nextid=chooseRoleID;
			}
			engine.GetHeadImgName(engine.role);
			break;
		case 3:
			if (chooseRoleID == 0) {
				SetInfo("成功选择克鲁斯");
			} else {
				SetInfo("成功选择凯奇 ");
			}
			break;
		default:
			break;
			}
		if (++index_1 == 4) {
			gameStatus=28;
			}
	}

      	void ChooseRankKeypress(int keycode) {
		switch (keycode) {
		case -7:
			setST((byte) 19);
			break;
		case -6:
			setST((byte) 12);
			break;
		case 52:
		case -3:
			// index_2 stays within 0..6, the bounds of isRankOpen.
			if (index_2 - 1 >= 0) {
				--index_2;
			}
			break;
		case -4:
		case 54:
			if (index_2 + 1 <= 6) {
				++index_2;
			}
			break;
		case -5:
		case 53:
			if (isRankOpen[index_2] == 1) {
				// Rank 1 cannot be entered while role 16 is chosen.
				if (index_2 == 1 && chooseRoleID == 16) {
					SetInfo("请切换角色");
				} else {
					engine.GameRank = index_2;
					engine.ToCurRank = 0;
					engine.isChooseRank = false;
					engine.isRankEnd = false;
					// Clears the first 100 script variables so the chosen rank starts without
					// leftover values.
					for (int i = 0; i < 100; i++) {
						engine.scriptVar[i] = 0;
					}
					if (index_2 == 1 && !isReg && payText) {// 用户非注册且需付费提示时，进入付费提示
						msg.toSendState(9, (byte) 14, (byte) 27);
					} else {
						setST((byte) 14);
					}
				}
			}
			break;
		case 48:
			initStar();
			setST((byte) 28);
			break;
		}
	}


    	void ChooseRoleKeypress(int keycode) {
		switch (keycode) {
		case -7:
			setST((byte) 27);
			break;
		case -6:
		case -5:
			switch (g_index) {
			case 0:
				if (chooseRoleID != 0) {
					// Resetting the step counter makes ChangeRole start from step 0 once status 30
					// is entered.
					index_1 = 0;
					chooseRoleID = 0;
					gameStatus = 30;
				} else {
					SetInfo("当前角色已为克鲁斯");
				}
				break;
			case 1:
				if (chooseRoleID != 16) {
					if (Message.pay5 == 1) {// 已付费
						index_1 = 0;
						chooseRoleID = 16;
						gameStatus = 30;
					} else {// 未付费，进入付费流程
						// When pay5 is not 1, the payment flow gets the current status as both
						// arguments.
						msg.toSendState(4,gameStatus,gameStatus);
					}
				} else {
					SetInfo("当前角色已为凯奇");
				}
				break;
			}
			break;
		case -2:
		case 56:
			// g_index wraps between 0 and 1.
			g_index = g_index + 1 > 1 ? 0 : g_index + 1;
			break;
		case -1:
		case 50:
			g_index = g_index - 1 < 0 ? 1 : g_index - 1;
			break;
		default:
			break;
		}
	}

}
