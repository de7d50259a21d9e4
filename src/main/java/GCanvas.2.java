import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GCanvas extends Canvas
{

//字符宽度
public static int strW=FONT_SMALL.charWidth('字');

static byte nextStatus=0,               //预设状态
            gameStatus=0,               //游戏状态
            lastStatus=0;               //上一有效状态

// @ 支付成功失败后要进入的状态
    static byte suStatus, faiStatus;
// -----------------------支付---------------------------------

///////////////////////////////////////////////////////////////////////////////////////////////////////////
Engine engine;
Message msg;
GData data;

boolean menuKey;
static int g_index;


int chooseRoleID;           //选择角色的标记
boolean CanGetItem;
boolean isPayStatus;
boolean isInfo;             //提示信息显示标记




/**
 * Seven stages, all cleared to 0 by InitCanverData.
 */
static int[] isRankOpen=new int[7];     //关卡开启标记
static int[] isRankCom=new int[7];      //关卡通关标记

int index_2,
      keys;                               //记录当前所按的键值

int scriptKey;                      //脚本键值

boolean isShowTalk;                 //显示对话的标记
boolean canPreTalk;
boolean talkkeyPressed;             //显示对话时 按某键的标记 用于控制文字的滚动
int startIndex;			//Talk的当前偏移
int endIndex;
int headID;                         //对话框中的头像id
String talkName;
String[] talk;                      //对话内容
char[] colDat;                      //对话文字的颜色标记

int talkMarkX,                      //对话标记的坐标
    talkMarkY,
    talkMarkIndex;                  //对话标记的动画帧

boolean infoPressed;                //显示Info框时的按键标志
int infoBoxH;                       //显示infobox框时的运动框的高
boolean isShowInfo;                 //显示infobox框时的标记
String[] strInfo;
int infoTime;


boolean isshowMark;                 //是否显示对话标记
boolean isBuyInfo;                  //购买信息框显示标记
int buyId;                          //购买信息框时里面的id 即对应欲购买的道具
String[] buyInfo;                 //购买信息框时里面的内容 即对应欲购买的道具说明

//对话标记的切片数据 x,y,w,h
int[][] faceData={{0,12,10,10},
                  {10,7,16,15},
                  {26,0,20,22},
                  {46,2,20,20},
                  {46,2,20,20},
                  {46,2,20,20},
                  {46,2,20,20},
                  {46,2,20,20}};

static int index_1;//每个页面的计数器
String[] blackWord;
boolean isReg;


int iXNum=0,
    iQNum=0,
    iFNum=0,
    iLNum=0;

static byte paStatus;          //从状态47返回时的状态

///////////////////////////////////////////////////////////////////////////////////////////////////////////

byte moreTimeIndex;  //更多游戏页面的计时

static String[]  gamename={"机甲神鹫-复仇利刃","绿领巾侠","拳王2012格斗之王"};
int index1=0;
///////////////////////////////////////////////////////////////////////////////////////////////////////
int infoLen=0;

static int strListOff;//自由文本滚动条的偏移量


/////////////////////////////////////////////////////////////////////////////////

//显示infobox框
boolean DrawInfoBox(int len,Graphics g){

boolean ans = false;
int infoH = 20;
int infoW = 208;
int flag = 0;

Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY + 104 - 10 + 2 + infoLen * 10 + 10 + 2, infoW, infoBoxH + 4 + 8, true, Graphics.TOP | Graphics.HCENTER, 0x00b0bdbc,600);
Tools.addObject((byte) 1, Tools.setOffX + 2, Tools.setOffY + 104 - 10 + infoLen * 10 + 10 + 2, infoW-4, infoBoxH + 8, true, Graphics.TOP | Graphics.HCENTER, 0x0004283b, 600);
// Returns true while the box is still growing and false only on a call where it had already
// reached len. For len=50 the heights go 0→20, 20→40 and 40→50, each returning true, and the next
// call returns false.
if(infoBoxH!=len){//判断是否滚动结束
flag = 1;
ans = false;
}else{
flag = 2;
ans = false;
}
infoBoxH = Math.min(infoBoxH + infoH, len);       //控制infobox的滚动
if(flag == 1){
   return true;
}

   return ans;
   }

void DrawTalkMark(){
  if(!isshowMark){
     return;
  }

   Tools.addObject(64, talkMarkX, talkMarkY, faceData[talkMarkIndex][0], faceData[talkMarkIndex][1], faceData[talkMarkIndex][2], faceData[talkMarkIndex][3], Graphics.BOTTOM | Graphics.LEFT, 0, 400);
   talkMarkIndex++;
   // The mark plays frames 0 to 3 and then holds frame 3, so rows 4–7 of faceData are not reached
   // from here.
   if(talkMarkIndex>=4){
      talkMarkIndex = 3;
      }
      }

    public void DrawTalk(){
    int max = talk.length;
    int tx = 0;
    int wordLen = 0;
    int start = 0,end = 0,i = 0,count = 0;
    // A key press moves to the next page. Once endIndex has reached the end of talk, the press
    // closes the talk and advances the script instead. With a head and 30 characters, pages cover
    // 0–16 and 16–30, and the third press closes.
    if(talkkeyPressed){//显示对话时 控制其内容的滚动
      talkkeyPressed = false;
      if(endIndex >= max){
        startIndex = 0;
        endIndex = 0;
        EndTalk();
        engine.ScriptNext();
        return;
        }
        startIndex = endIndex;
        }
        DrawtalkFrame();
        if(headID != -1){//绘制对话框里的头像
           Tools.addObject(headID, Tools.setOffX + 10, Tools.setOffY + 208 - 10, Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 600);
           wordLen = 8;
           tx = 68;
          }else{
            wordLen = 12;
            tx = 10;
            }
                // endIndex only grows, so a page stays the same while it is redrawn every frame. A
                // page is two lines of wordLen characters: 16 with a head and 24 without.
                if(endIndex < startIndex + wordLen * 2){
                   endIndex = Math.min(startIndex + wordLen * 2, max);
                }
                Tools.addObject((byte) 4, talkName, Tools.setOffX + tx, Tools.setOffY + 208 - 64, Graphics.TOP | Graphics.LEFT, 0xffff00, 600);
                start = startIndex;
                count = 0;
                // Runs at least once, so an empty talk draws nothing, and the first press closes
                // it.
                do{
                   end = Math.min(start + wordLen, endIndex);
                   for ( i=start; i < end; i++ ) {
                   // Each talk entry is drawn as one 16-pixel-wide cell, and colDat needs at least
                   // as many entries as talk. 'B' gives red and every other mark gives white.
                   Tools.addObject((byte) 4, talk[i], Tools.setOffX + tx + (i - start) * 16, Tools.setOffY + 208 - 44 + 19*count, Graphics.TOP | Graphics.LEFT, colDat[i]!='A'?GetColor(colDat[i]):GetColor('A'), 600);
                   }
                   start = end;
                   count++;
                   }while(end < endIndex);
    }

    int GetColor(char c)
    {
      int ans = 0;
      switch(c)
      {
        case 'B':
        ans = 0xff0000;break;
        default:
        ans = 0xffffff;break;
      }
      return ans;
    }

void DrawtalkFrame(){
   Tools.addObject(148, Tools.setOffX, 208 + Tools.setOffY, Graphics.BOTTOM | Graphics.LEFT, (byte) 0, 599);
   Tools.addObject(148, Tools.setOffX + 104, 208 + Tools.setOffY, Graphics.BOTTOM | Graphics.LEFT, (byte) 1, 599);
}

void EndTalk(){
   FreeTalk();
   isShowTalk = false;
   Tools.removeImage(123);
   Tools.removeImage(125);
   Tools.removeImage(126);
   Tools.removeImage(124);
   // Image 64 is the one DrawTalkMark draws.
   Tools.removeImage(64);
}

public void DrawExitGame(Graphics g)
{
  final String strQiut = "正在退出";
  Map.setOff(0,0);
  drawCleanScreen(g,0);
  Tools.addObject((byte) 4, strQiut, (Tools.setOffX + 208) >>> 1, Tools.setOffY + 104, Graphics.TOP | Graphics.HCENTER, 0xffffff, 1);
  ++g_index;
  // setST has reset g_index to 0, so the app quits on the 31st frame of this state.
  if(g_index>30)       //计数超过30后退出
  {
    GMIDlet.quitApp();
  }
}

//设置下一状态
public static void setST(byte status){
  // Every state except 19 resets the page counter, so the shop keeps its position when it is
  // re-entered. gameStatus moves into lastStatus first, which lets a caller return later with
  // setST(lastStatus). g_index always restarts at 0, so callers that need another value assign it
  // after this call.
  if(status != 19) index_1 = 0;
  nextStatus=status;
  //lastStatus存上一有效状态
  lastStatus=gameStatus;
  gameStatus=nextStatus;
  g_index=0;
   }



int KeySound(int keycode){
   //音乐开关
   if(-6==keycode){
      Sound.isOpen=1;
      Sound.playmusic(1,-1);
      Sound.IsYinXiao=false;
      return 1;
   }else if(-7==keycode){
      Sound.isOpen=0;
      Sound.stopCurMusic();
      Sound.IsYinXiao=false;
      return 0;
         }
         return -1;
         }



void InitCanver(){             //设置相关
  isPayStatus=false;
  isReg=false;
  engine.InitEngine();//引擎初始化
  InitMenuThing();//初始化菜单公共文字
  ReadMenuData();//引擎读取所需数据
  InitCanverData();//菜单标记初始化

    // readDB runs after the flags are reset, so whatever it sets is not cleared again.
    readDB();
  }



void ReadMenuData(){//读取菜单数据
   data.MenuClipData=engine.readShortTwo("/data/menu_clip.dat");
   data.MenuFrameData=engine.readShortTwo("/data/menu_frame.dat");
}



void InitCanverData() {//菜单界面标记初始化
   //关卡开启标记
   for (int i = 0; i < 7; i++) {
       isRankOpen[i] = 0;
   }
   //关卡通关标记
   for (int i = 0; i < 7; i++) {
       isRankCom[i] = 0;
   }
   index_2 = 0;
   chooseRoleID = 0;
   engine.role.SpeWord = new String[3][2];
   engine.role.SpeWord[0][0] = "废";
   engine.role.SpeWord[0][1] = "物";

   engine.role.SpeWord[1][0] = "真";
   engine.role.SpeWord[1][1] = "爽";

   engine.role.SpeWord[2][0] = "给";
   engine.role.SpeWord[2][1] = "力";
}

public void keyPressed(int keyCode){
   scriptKey=keyCode;
   // State 47 returns to paStatus by direct assignment, so lastStatus and g_index are left
   // unchanged.
   if(gameStatus==47 && keyCode==-7){
     gameStatus = paStatus;
     if(Sound.volume>0 && Sound.isOpen==1){
                              Sound.setVolume(60);
                              Sound.playmusic(0,-1);
                              }
     return;
     }
   // Talk, info and buy dialogs take the key before the userCtrl check below, so they respond even
   // while user control is off. The key code 53 is the number key 5.
   if(isShowTalk && canPreTalk && (keyCode== -5||keyCode== 53)){
     scriptKey=-1;
     talkkeyPressed=true;
     scriptKey=-1;
     return;
   }else if(isShowInfo && (keyCode == -5 || keyCode == 53)){
     infoPressed = true;
     scriptKey = -1;
     return;
     }else if(isBuyInfo){
          scriptKey=-1;
          switch(keyCode){
          case -7:
             isBuyInfo=false;
             buyInfo=null;
             switch(buyId){
             case 29:
                      SetBuyInfo("前方有强大ＢＯＳＳ，是否强化自身能力？",19);
             break;
             case 37:
                      if(engine.role.gunBullet<=0){
                        engine.role.gunId=-1;
                        engine.role.Fsetst(0);
                      }
             break;
             case 41:
                      setST((byte)21);
             // Declining the offer for 43–46 takes back the count that was added on purchase and
             // then stores it.
             break;
             case 43:
                      iXNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             case 44:
                      iQNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             case 45:
                      iFNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             case 46:
                      iLNum--;
                      writeDB();
                      setST((byte)(19));
             break;
             }
          break;
          case -6:
             isBuyInfo=false;
             buyInfo=null;
             switch(buyId){
             case 19:
                      setST((byte)19);
             break;
             case 29:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        SetInfo("存档失败！");
                      }
                      SetBuyInfo("前方有强大敌人，是否强化自身能力？",19);
             break;
             case 37:
                      setST((byte)19);
             break;
             case 38:
                      setST((byte)19);
             break;
             case 41:
                    msg.toSendState(7,(byte)4,(byte)21);
                    return;
             // Accepting for 43–46 keeps the count only when the save works, and a failed save
             // takes it back.
             case 43:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iXNum--;
                        SetInfo("存档失败！");
                      }
             break;
             case 44:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iQNum--;
                        SetInfo("存档失败！");
                      }
             break;
             case 45:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iFNum--;
                        SetInfo("存档失败！");
                      }
             break;
             case 46:
                      if(writeDB()){
                        SetInfo("存档成功！");
                      }else{
                        iLNum--;
                        SetInfo("存档失败！");
                      }
             break;
             default:
                     engine.userCtrl = true;
                     //buyId减34得到发送的购买项编号
                     msg.toSendState(buyId-34,(byte)4,(byte)4);
             break;
             }
          break;
          default:
          break;
          }
          return;
          }
   // Any key closes a pending info message, and that key does nothing else.
   if(!engine.userCtrl){return;
   }else if(isInfo){
     isInfo=false;
     infoTime=0;
     scriptKey=-1;
     strInfo=null;
     return;
     }
   Press_canvers(keyCode);
   switch(gameStatus){
   case 0:
          setST((byte)(gameStatus+1));
   break;
   case 1:
        setST((byte)(gameStatus+1));
   break;
   case 2:
          if(-1 != KeySound(keyCode))setST((byte)3);
   break;
   case 3:MenuKeypress(keyCode);
   break;
   case 4:
          engine.role.GS_ctrl(keyCode);
          switch(keyCode){
          case -7:
             // Rank 50 is the tutorial, as both messages show. Case 6 starts it.
             if(engine.GameRank==50){
                SetInfo("教学关卡不能进入商城");
             }else{
               setST((byte)19);
             }
          break;
          case -6:
             if(engine.GameRank==50){
                 SetInfo("教学关卡不能进入菜单");
             }else{
               setST((byte)12);
             }
          break;
          }
   break;
   case 6:
          switch(keyCode){
          case -7:
               setST((byte)3);
          break;
          case -6:
             if(Sound.isOpen==1){
                 Sound.playmusic(2,-1);
             }
             chooseRoleID=0;
             CanGetItem=true;
             engine.Allinit();
             engine.GameRank = 50;
             setST((byte)5);
          break;
          }
   break;
   case 7:
         HelpKeypress(keyCode);
   break;
   case 8:
         HelpKeypress(keyCode);
   break;
              case 12:
                   MidMenuKeypress(keyCode);
                   break;
               case 16:
                   if(-7 == keyCode){
                       blackWord=null;
                       engine.GameRank = 50;
                       engine.scriptStep = 0;
                       setST((byte)(5));
                     }
               break;
              case 17:
                  KeySetup(keyCode);
               break;
                  case 18:
                      switch(keyCode){
                      case -7:
                           // Going back through setST makes state 18 the new lastStatus.
                           setST(lastStatus);g_index=7;
                      break;
                      case -6:
                           setST((byte)9);
                      break;
                      }
                  break;
             case 19:
                 BuyKeypress(keyCode);
             break;
              case 20:
                   switch(keyCode){
                       case -7:setST((byte)21);
                       break;
                       case -6:
                          isPayStatus=true;
                          break;
                      }
              break;
              case 22:
                switch(keyCode){
                case -7:
                     // g_index is set after setST because setST clears it, and this value becomes
                     // the starting position in the target menu.
                     setST((byte)12);g_index=5;
                    break;
                case -6:
                     setST((byte)21);
                     break;
                      }
              break;
              case 23:

                      if(-6==keyCode)
                      {
                          engine.isChooseRank = true;
                          engine.isRankEnd = false;
                          setST((byte)26);
                      }
                      else if(-7==keyCode)
                      {
                          setST((byte)12);g_index=4;
                      }
                  break;
                  case 27://选关地图
                      ChooseRankKeypress(keyCode);
                  break;
                  case 28://选择角色
                      ChooseRoleKeypress(keyCode);
                  break;
              case 31://更多游戏页面
                   moreGameCtrl(keyCode);
              break;
              case 99:
                   msg.ctrl(keyCode);
              break;
               }
      }

   void moreGameCtrl(int key){
      switch(key){
      case -7:
      setST((byte)3);
      g_index=6;
      break;
      case -6:
      GMIDlet.instance.download(index1);
      break;
      case -4:
      moreTimeIndex = 0;
      // Left and right wrap around the list, and the display timer restarts.
      index1 = index1==gamename.length-1?0:index1+1;
      break;
      case -3:
      moreTimeIndex = 0;
      index1 = index1==0?gamename.length-1:index1-1;
      break;
      }
      }

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    /**记录按键信息*/
    void Press_canvers(int key)
    {
        // Clearing first means only the latest key is held in keys.
        Release_canvers();
        keys |= GetKeyIndex(key);
    }
    /**释放所有键*/
    void Release_canvers()
    {
        keys=0;
        menuKey = false;
    }


    public void keyReleased(int keyCode)
    {
      if(gameStatus==4)
        engine.role.GS_keyrelese(keyCode);
      // Releasing any key clears all recorded keys, not only the one released.
      Release_canvers();
    }



/**将str按maxNum切割后逐行绘制，返回行数
 * str 需要绘制的文字内容
 * x,y 绘制的初始位置坐标
 * off 每行的高度
 * col 文字颜色
 * lev 文字的图层
 * maxNum 每行显示的文字数量
 * anchor 文字的对其方式
 */
public static int drawString(String str, int x, int y, int off, int col, int lev,int maxNum, int anchor)
{
    // Always draws at least one line, so an empty string counts as 1. maxNum must be positive,
    // because with 0 and a non-empty string, end never moves forward and the loop never ends.
    int start = 0,end=0,len=str.length(),count=0;
    do
    {
        end=Math.min(start+maxNum,len);
        String content=str.substring(start,end);
        Tools.addObject((byte) 4, content, x, y+count*off, anchor, col, lev);
        start=end;
        count++;
    }while(end<len);
    return count;
}

/**用于文本列表时的移动方向判断*/
static byte moveDir=0;
static boolean isLast;      //判断当前是否滚动到尽头

/**
 * 绘制多行文本
 * @param str 要绘制的文字
 * @param x 初始点X坐标
 * @param y 初始点Y坐标
 * @param w,h 文本窗口的宽、高
 * @param off 行高
 */
public static void drawStrList(String[]str, int x, int y, int w, int h,int off,int layer)
{

  // Characters per line come from the window width less 4. If strW were 12 and w were 208, that
  // gives 17.
  int max=(w-4)/strW,
      ty=y-strListOff,
      row=0,
      allLen;
  for(int i=0; i<str.length; i++)
  {
      row+=drawString(str[i],x+Tools.setOffX,ty+row*off+Tools.setOffY,off,0xffffff,layer,max,Graphics.TOP|Graphics.LEFT);

  }
  allLen=row*off;
  // The offset changes after this frame's text is drawn, so a move shows on the next frame. The
  // step is 15 pixels per frame in the direction of moveDir.
  strListOff+=moveDir*15;
  // isLast is worked out before clamping. When the text is shorter than h, allLen-h is negative,
  // isLast is true, and the offset is held at 0.
  isLast=strListOff>=allLen-h;
  strListOff=Math.min(allLen-h,strListOff);
  strListOff=Math.max(0,strListOff);
}


    static byte scrollW=4;//滚动条宽度
    static byte scrollH=9;//滚动条高度
    static boolean payText;

/**
 * 滚动条，行数不少于总行数时直接返回
 * @param x,y 滚动条坐标
 * @param h 滚动条所在窗口的高度
 * @param lines 窗口内显示的行数
 * @param allLines 总行数
 * @param curLine 当前行
 */

public static void drawScrollBar(int x,int y,int h,int lines,int allLines,int curLine,int layer)
{
  // The bar is only needed when allLines is more than lines.
  if(lines>=allLines)return;
}

public static void drawYesOrNo2(String ls,String rs){
        final int W=208,H=208;
        int posx=104-W/2;
        int posy=104-H/2;
        int x=Tools.setOffX+posx;int y=Tools.setOffY+posy+H-4;
	if(ls!=null){
          // Each label is drawn black and 1 pixel lower and to the side, then white on top, which
          // gives a shadow. posx and posy are 0 here because W and H are 208.
          Tools.addObject((byte) 4, ls, x + 14, y + 1, Graphics.LEFT | Graphics.BOTTOM, 0x0, 21);
          Tools.addObject((byte) 4, ls, x + 13, y, Graphics.LEFT | Graphics.BOTTOM, 0xffffff, 21);
	}if(rs!=null){
          Tools.addObject((byte) 4, rs, x + W - 13, y + 1, Graphics.RIGHT | Graphics.BOTTOM, 0x0, 21);
          Tools.addObject((byte) 4, rs, x + W - 14, y, Graphics.RIGHT | Graphics.BOTTOM, 0xffffff, 21);
	}
}

void sendfail(int type){
  final byte OPEN_RED=0;
  final byte RED_ATTACK_COLOR=1;
  final byte RED_P2=2;
  final byte RED_P3=3;
  final byte RED_CF=4;
  final byte BUFF=5;
  final byte PHOTON=6;
  final byte SH_XP=7;
  final byte SH_NL=8;
  final byte SH_JY=9;
  switch(type){
    case OPEN_RED:
        // Setting gameStatus before setST means setST records faiStatus as lastStatus too, so the
        // state that came before the payment is not kept.
        gameStatus = faiStatus;
        break;
    case RED_ATTACK_COLOR:
        gameStatus = faiStatus;
        setST(faiStatus);
        break;
    case RED_P2:
        gameStatus = faiStatus;
        break;
    case RED_P3:
        gameStatus = faiStatus;
        break;
    case RED_CF:
        gameStatus = faiStatus;
        break;
    case BUFF:
        gameStatus = faiStatus;
        break;
    case PHOTON:
        gameStatus = faiStatus;
        break;
    case SH_XP:
        gameStatus = faiStatus;
        break;
    case SH_NL:
        gameStatus = faiStatus;
        break;
    case SH_JY:
        gameStatus = faiStatus;
        break;
    default:
        break;
    }
    setST(faiStatus);
	}

void sendSucess(int type){
  String str = null;
  final byte OPEN_RED=0;
  final byte RED_ATTACK_COLOR=1;
  final byte RED_P2=2;
  final byte RED_P3=3;
  final byte RED_CF=4;
  final byte BUFF=5;
  final byte PHOTON=6;                  //超能光子炮
  final byte SH_XP=7;                   //血量、能量恢复到上限
  final byte SH_NL=8;
  final byte SH_JY=9;

  switch(type){
          case OPEN_RED:
          Message.pay1=1;
          SetInfo("三倍攻击购买成功");
          // As in sendfail, gameStatus is set first, so setST(suStatus) below leaves lastStatus
          // equal to suStatus. SH_JY skips this step and keeps the earlier lastStatus.
          gameStatus = suStatus;
          writeDB();
          break;
          case RED_ATTACK_COLOR:

          Message.pay2=1;
          SetInfo("双倍经验购买成功");
          gameStatus = suStatus;
          writeDB();
          break;
          case RED_P2:

          // Both values are capped at 999.
          engine.powernum=Math.min(999,engine.powernum+50);
          engine.enegynum=Math.min(999,engine.enegynum+50);
          SetInfo("获得５０血量块和５０能量块");
          gameStatus = suStatus;
          // The count goes up before writeDB so the saved record includes it. The id passed to
          // SetBuyInfo selects the save offer handled in keyPressed.
          iXNum++;
          str = "血蓝大礼包第" + iXNum + "次购买成功，是否存档？";
          SetBuyInfo(str,43);
          writeDB();
          break;
          case RED_P3:
          engine.role.gunBullet=Math.min(999,engine.role.gunBullet+500);
          gameStatus = suStatus;
          iQNum++;
          str = "武器充能第" + iQNum + "次购买成功，是否存档？";
          SetBuyInfo(str,44);
          writeDB();
          break;
          case RED_CF:
          engine.role.bianHp=engine.role.bianHp_max=9999;
          Message.pay5=1;
          SetInfo("凯奇大卡车已充满能量，并且获得凯奇角色的操作权，选关界面可选择凯奇 ");
          gameStatus = suStatus;
          writeDB();
          break;
          case BUFF:

          Message.pay6=1;
          SetInfo("超级能量成功开启");
          gameStatus = suStatus;
          writeDB();

          break;
          case PHOTON:

          Message.pay7=1;
          SetInfo("超能光子炮成功开启");
          gameStatus = suStatus;
          writeDB();

          break;
          case SH_XP:
          engine.role.hp=engine.role.hp_max;
          engine.role.mp=engine.role.mp_max;
          engine.role.gunId=-1;
          engine.role.DeadIndex=0;
          switch(engine.role.Lastid){
              case 0:
              case 16:
                  engine.role.Fsetst_S(0);
              break;
              case 20:
                  GRole.SpeMoveSpeed = 12;
                  engine.role.Fsetst_S(29);
              break;
          }
          engine.role.Fsetid(engine.role.Lastid);


          gameStatus = suStatus;
          writeDB();
          break;
          case SH_NL:
          // Five calls give the five levels named in the message.
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          engine.LevelUp(engine.role,true);
          gameStatus = suStatus;
          iLNum++;
          str = "连升5级第" + iLNum + "次购买成功，是否存档？";
          SetBuyInfo(str,46);
          writeDB();
          break;
          case SH_JY:
          isReg=true;
          writeDB();
          break;
          default:break;
      }
      // Every payment result ends here. The last writeDB runs after reSetPP, and any exception
      // from it is ignored because each case has already written once.
      setST(suStatus);
      Message.reSetPP();
      try {
      writeDB();
      } catch(Exception ex){}
  }


}
