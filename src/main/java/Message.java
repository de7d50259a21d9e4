/*
 * Loads a table of pay points from /payPoint.txt into parallel static arrays indexed by row, then
 * asks the QQSMS object, according to its fee mode, for each row's message body and destination
 * number. toSendState picks a row and switches the canvas to the purchase screen, paint draws that
 * screen from sendState, and ctrl reacts to the soft keys. A send runs on a Timer thread and
 * reports back only by setting the static sendState. A purchase can need several messages: PPData
 * counts the ones still to send, and the canvas hears of success only when that count reaches
 * zero.
 */
import com.qq.sms.QQSMS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Message
{
    QQSMS qqsms;
    Engine engine;
    int feeMode;

    public Message()
    {
        qqsms = new QQSMS(GMIDlet.instance);
        // Mode 0 takes the initSmsMode and sendMES path, mode 1 the initDoMode and sendDoResult
        // path.
        feeMode = qqsms.getFeeMode();
        this.engine = Engine.me;
        // Must run after qqsms and feeMode are set, because it calls initQQ for every row.
        initPPData();
    }

    static String M_CPID = "83";
    static String M_GAMEID = "161";
    /**
     * These M_ values are overwritten by each initSmsMode call and so hold the values of the most
     * recently initialised row.
     */
    static String M_扣费指令;
    static String M_渠道编号 = "Z600";
    static String M_一级渠道ID;
    static String M_二级渠道ID;
    static String M_内部渠道ID;
    static String M_机型信息;
    static String M_QQ号码;
    static String M_计费点类型;
    static String M_计费点序号;
    static String M_免费指令;
    static String M_上行号码;

    /**
     * Parallel arrays, one entry per data row of payPoint.txt, all read at the same index (PPIndex
     * for the row on screen).
     */
    static byte[] PPid;
    static byte[] PPData;
    static String[] PPName;
    static String[] PPInfo;
    static byte[] PPPrice;//花销
    static byte[] perMsgPirce;//每次短信
    static String[] PPContext;
    static String[] PPNumber;
    static byte[] reBuy;
    public static final byte FORMAT_TYPE = 0;
    public static final byte FORMAT_CONTEXT = 1;
    public static final byte FORMAT_NUMBER = 2;
    public static final byte FORMAT_ID = 3;
    public static final byte FORMAT_PRICE = 4;
    public static final byte FORMAT_CANBUY = 5;
    public static final byte FORMAT_NAME = 6;
    public static final byte FORMAT_INFO = 7;
    /**
     * Row currently offered; set by toSendState and read by paint, ctrl, sendMessage, isFristSend
     * and reSetPP.
     */
    public static int PPIndex;
    /**
     * These ids are compared with PPid values (column 3 of the table), not with row indexes.
     */
    public static final byte PP_购买三倍攻击 = 0;
    public static final byte PP_购买双倍经验 = 1;
    public static final byte PP_购买血蓝大礼包 = 2;
    public static final byte PP_购买武器充能 = 3;
    public static final byte PP_为凯奇大卡车充满能量 = 4;
    public static final byte PP_购买超级能量 = 5;
    public static final byte PP_购买超能光子炮 = 6;
    public static final byte PP_购买复活 = 7;
    public static final byte PP_连升５级 = 8;
    public static final byte PP_开启关卡 = 9;

    static String loadTxt(String name)
    {
        // The resource is looked up through the String class, so the name needs a leading slash to
        // be absolute.
        InputStream is = "".getClass().getResourceAsStream(name);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DataOutputStream dos = new DataOutputStream(baos);

        String strReturn = null;
        byte[] buffer = new byte[2048];
        try
        {
            int read = -1;
            // Reads the whole stream before decoding, so multi-byte UTF-8 characters are never
            // split across buffer reads.
            while ( (read = is.read(buffer)) > 0)
            {
                dos.write(buffer, 0, read);
            }

            strReturn = new String(baos.toByteArray(), "UTF-8");

            is.close();
            dos.close();
            baos.close();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        // Null if the resource could not be read or decoded, after the stack trace is printed.
        return strReturn;
    }

    private void initQQ(int index)
    {
        switch (feeMode)
        {
            case 0:
                initSmsMode(index);
                break;
            case 1:
                initDoMode(index);
                break;
            default:
                break;
        }

    }

    void initSmsMode(int index)
    {
        // Maps the row's id to a two-digit type code; ids with no case here (3 and 6) keep the
        // code left by the previous row.
        switch (PPid[index])
        {
            case PP_购买三倍攻击:
                M_计费点类型 = "10";
                break;

            case PP_购买双倍经验:
                M_计费点类型 = "13";
                break;

            case PP_购买血蓝大礼包:
                M_计费点类型 = "05";
                break;

            case PP_为凯奇大卡车充满能量:
                M_计费点类型 = "10";
                break;

            case PP_购买超级能量:
                M_计费点类型 = "03";
                break;

            case PP_购买复活:
                M_计费点类型 = "02";
                break;

            case PP_连升５级:
                M_计费点类型 = "15";
                break;

            case PP_开启关卡:
                M_计费点类型 = "01";
                break;
            default:
                break;
        }

        // Element 0 is used as the instruction and element 1 as the destination number.
        String result[] = qqsms.requestSMS(2);
        M_扣费指令 = result[0];
        M_上行号码 = result[1];
        M_一级渠道ID = qqsms.getChannelFirst();
        M_二级渠道ID = qqsms.getChannelSecond();
        M_内部渠道ID = qqsms.getInterChannel();
        M_机型信息 = qqsms.getTerm();
        M_QQ号码 = qqsms.getQQ();
        // Zero-pads to two digits, e.g. index 7 gives "07" and index 12 gives "12".
        if (index < 10)
        {
            M_计费点序号 = "0".concat(Integer.toString(index));
        }
        else
        {
            M_计费点序号 = Integer.toString(index);
        }

        // Overwrites the number and body read from the table.
        PPNumber[index] = M_上行号码;
        // Space-separated fields in a fixed order, with M_渠道编号 both near the start and as the last
        // field.
        PPContext[index] = new StringBuffer().append(M_扣费指令).append(" ").append(M_CPID).append(" ").
                append(M_GAMEID).append(" ").append(M_渠道编号).append(" ").
                append(M_一级渠道ID).append(" ").
                append(M_二级渠道ID).append(" ").append(M_内部渠道ID).append(" ").append(M_机型信息).
                append(" ").
                append(M_QQ号码).append(" ").append(M_计费点类型).append(" ").append(M_计费点序号).
                append(" ").append(M_渠道编号).toString();
    }

    void initDoMode(int index)
    {
        // The whole price becomes one message, so PPData is 1 and isFristSend compares 1 with
        // price/price = 1.
        perMsgPirce[index] = PPPrice[index];
        PPData[index] = 1;

        // Ids with no case here keep type 0.
        int type = 0;
        switch (PPid[index])
        {
            case PP_购买三倍攻击:
                type = 3;
                break;

            case PP_购买双倍经验:
                type = 3;
                break;

            case PP_购买血蓝大礼包: 
                type = 2;
                break;

            case PP_购买武器充能:
                type = 2;
                break;

            case PP_为凯奇大卡车充满能量:
                type = 3;
                break;

            case PP_购买超级能量:
                type = 3;
                break;

            case PP_购买复活:
                type = 3;
                break;

            case PP_连升５级:
                type = 4;
                break;

            case PP_开启关卡:
                type = 1;
                break;
            default:
                break;
        }

        String[] result = qqsms.getDoFeeCode(type, Integer.parseInt(M_CPID));

        // A null result leaves the row with empty body and number, not the values from the table.
        if (result == null)
        {
            PPContext[index] = "";
            PPNumber[index] = "";
        }
        else
        {
            PPContext[index] = result[0];
            PPNumber[index] = result[1];
        }
    }

    private void initPPData()
    {
        // The first two non-blank lines are skipped, and each line after them is one pay point;
        // splitString drops blank lines, so they do not count.
        String data[] = splitString(Message.loadTxt("/payPoint.txt"), "\n");
        int len = data.length - 2;
        PPData = new byte[len]; //点数状态
        perMsgPirce = new byte[len];//每条短信金额
        PPContext = new String[len];
        PPNumber = new String[len];
        PPid = new byte[len];
        PPPrice = new byte[len]; //每个点数总共消耗
        reBuy = new byte[len];
        PPName = new String[len];
        PPInfo = new String[len];

        for (int i = 0; i < len; i++)
        {
            // Columns split on '#': per-message price, body, number, id, total price, re-buy flag,
            // name, description.
            String dat[] = splitString(data[i + 2], "#");
            perMsgPirce[i] = Byte.parseByte(dat[0]); //每条短信金额
            PPContext[i] = dat[1];
            PPNumber[i] = dat[2];
            PPid[i] = Byte.parseByte(dat[3]); //计费点编号
            PPPrice[i] = Byte.parseByte(dat[4]); //每个点数总共消耗
            reBuy[i] = Byte.parseByte(dat[5]); //是否可重复购买
            PPName[i] = dat[6];
            if(PPData[Message.PP_开启关卡] == 1) {
            	PPData[i] = 1;
            } else {
            	// Messages still to send, e.g. total 6 at 2 per message gives 3.
            	PPData[i] = (byte) (PPPrice[i] / perMsgPirce[i]);
            }
            // Runs before PPInfo is built, so in mode 1 the text below already shows one message
            // at the full price.
            initQQ(i);

            System.out.println("222222222222222222222");
            String price = new StringBuffer().append("需支付信息费").
                    append(PPPrice[i]).append("元，需发送").
                    append(PPData[i]).append("条短信，").
                    append(perMsgPirce[i]).append("元/条（不含通信费），是否发送？").
                    toString();
            PPInfo[i] = new StringBuffer().append(dat[7]).append(price).
                    toString();

        }

    }

    public boolean toSendState(int PPId, byte sStatus, byte fStatus)
    {
        // A negative id returns false and changes nothing.
        if (PPId < 0) return false;

        engine.canvas.suStatus = sStatus;
        engine.canvas.faiStatus = fStatus;

        // Switches the canvas to state 99 and selects the row, so paint and ctrl start driving
        // this screen.
        GCanvas.setST((byte) 99);
        PPIndex = PPId;

        return true;
    }

    private boolean isFristSend()
    {
        // True until the first message of the current row succeeds, i.e. while the count is still
        // price/per-message.
        return PPData[PPIndex] == (PPPrice[PPIndex] / perMsgPirce[PPIndex]);
    }

    static void reSetPP()
    {
        // Restores the full message count, e.g. 3 for price 6 at 2 per message.
        PPData[PPIndex] = (byte) (PPPrice[PPIndex] / perMsgPirce[PPIndex]); //还剩几条短信
    }

    static boolean canSendAgian(int id)
    {
        return PPData[id] > 0;
    }

    private int rowMax = 10;
    private int charLineMax = 11;

    /**
     * sendState moves READY to WAIT when sending starts, then to SUCCESS or FAIL from the timer
     * thread, then back to READY in ctrl.
     */
    static final byte SS_READY = 0;
    static final byte SS_WAIT = 1;
    static final byte SS_SUCCESS = 2;
    static final byte SS_FAIL = 3;

    /**
     * Static and written from the Timer thread, while paint and ctrl read it.
     */
    static int sendState = SS_READY;

    static int[] data = new int[5];
    public static int lastyear;
    public static int lastmonth;
    public static int lastday;
    public static int rmb;
    public static int GameRmb;
    public static int reg;
    public static int pay1;
    public static int pay2;
    public static int pay3;
    public static int pay4;
    public static int pay5;
    public static int pay6;
    public static int pay7;
    public static int pay8;
    public static int pay9;

    boolean isFirst;

    private void sendMessage()
    {
        // Set before scheduling so paint shows the waiting text and ctrl, which has no WAIT case,
        // ignores keys until the result arrives.
        sendState = SS_WAIT;

        java.util.Timer timer = new java.util.Timer();

        // Delay 0 runs the task once, at once, on the Timer's own thread, so the call does not
        // block painting or input.
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                if (feeMode == 0)
                {
                    if (qqsms.sendMES(M_上行号码, PPContext[PPIndex]))
                    {
                        sendState = SS_SUCCESS;
                    }
                    else
                    {
                        sendState = SS_FAIL;
                    }
                }
                else if (feeMode == 1)
                {
                    // Only result.payFlag decides success here.
                    QQSMS.MyPayResult result = qqsms.sendDoResult(Integer.parseInt(M_CPID), Integer.parseInt(M_GAMEID), PPContext[PPIndex], PPNumber[PPIndex], Integer.
                            parseInt(PPName[PPIndex]), PPName[PPIndex]);
                    if (result.payFlag)
                    {
                        sendState = SS_SUCCESS;
                    }
                    else
                    {
                        sendState = SS_FAIL;
                    }
                }
            }
        }, 0);

        timer = null;

    }

    public void paint(Graphics g, int x, int y, int layer)
    {
        int rowH = GCanvas.strH + 1;

        // Fixed 176x208 panel; the text positions below are offsets inside it.
        int W = 176, H = 208;
        int tw = 150, th = H - 45, tx = x + W / 2 - tw / 2, ty = y + 23;

        Tools.addObject((byte) 1, x, y, 176, 208, true, 20, 0, layer);

        switch (sendState)
        {
            case SS_READY:

                String context = PPInfo[PPIndex];
                // Later messages get a progress text, e.g. price 6, 2 per message and PPData 2:
                // temp is 3, one already sent, ask for the 2nd.
                if (!isFristSend())
                {
                    System.out.println("PPIndex = " + PPIndex);
                    System.out.println("22222222222222222222222222222222");
                    int temp = PPPrice[PPIndex] / perMsgPirce[PPIndex];
                    context = new StringBuffer().
                            append("您选择了[").append(PPName[PPIndex]).append("]功能，需要").
                            append("花费").append(PPPrice[PPIndex]).append("元，").
                            append("发送").append(temp).append("条短信, ").
                            append(perMsgPirce[PPIndex]).append("元/条（不含通信费）。").
                            append("您已经发送了").append((temp - PPData[PPIndex])).append("条短信，是否继续发送第").append((temp - PPData[PPIndex]) + 1).append("条？").
                            toString();
                }

                GCanvas.drawString(
                        context
                        , x + 88, y + 10, Graphics.TOP | Graphics.HCENTER, 0xffffff, layer, 13, 17);

                GCanvas.drawYesOrNo2("确定", "返回");
                break;

            case SS_WAIT:
                String str = "正在发送";

                // Cycles 0 to 3 dots every 8 frames: gameIndex 0-1 gives none, 2-3 one, 4-5 two,
                // 6-7 three.
                int len = (GMIDlet.gameIndex % 8) / 2;
                for (int i = 1; i <= len; i++)
                {
                    str = str.concat(".");
                }
                GCanvas.drawString(str,
                		x + (W - str.length() * GCanvas.strW) / 2,
                		y + H / 2,
                		25, 0xffffff, layer, 10, 20);
                break;

            case SS_SUCCESS:
                // Centred as if the text were 5 characters of width strW.
                GCanvas.drawString("发送成功！",
                                   x + (W - 5 * GCanvas.strW) / 2, y + H / 2,
                                   25, 0xffffff, layer, 10, 20);

                GCanvas.drawYesOrNo2("确定", null);
                break;

            case SS_FAIL:
                GCanvas.drawString("发送失败",
                                   x + (W - 5 * GCanvas.strW) / 2, y + H / 2,
                                   25, 0xffffff, layer, 10, 20);

                GCanvas.drawYesOrNo2("确定", null);
                break;

        }

    }

    public void ctrl(int key)
    {
        switch (sendState)
        {
            case SS_READY:
                switch (key)
                {
                    // Key -6 starts sending; key -7 declines and reports failure for the row's id.
                    case -6:
                        sendMessage();
                        break;
                    case -7:
                        engine.canvas.sendfail(PPid[PPIndex]);
                        break;
                }
                break;

            case SS_SUCCESS:
                // Any key here counts one message as sent; only when the count reaches zero does
                // the canvas hear of success, and writeDB runs after every message.
                if (-- PPData[PPIndex] == 0)engine.canvas.sendSucess(PPid[PPIndex]);
                engine.canvas.writeDB();
                // Back to READY, so a row with messages left shows the prompt for the next one.
                sendState = SS_READY;
                break;

            case SS_FAIL:
                // The remaining count is unchanged, so a later attempt resumes where this one
                // stopped.
                engine.canvas.sendfail(PPid[PPIndex]);
                sendState = SS_READY;
                break;
        }
    }

    //按分隔符拆分字符串，去掉行尾的\r和空项
    static String[] splitString(String src, String key)
    {
        // Example: "a\r\n\nb" with key "\n" gives {"a", "b"}: the '\r' is removed and the empty
        // item dropped.
        Vector vt = new Vector();
        int w = 0;
        boolean end = false;
        while (!end)
        {
            int pos = src.indexOf(key, w);
            // With no further separator the tail up to the end of the string is the last item, and
            // the loop ends.
            if (pos == -1)
            {
                pos = src.length();
                end = true;
            }
            int endIndex = pos;
            // Drops one '\r' just before the separator so CRLF files split like LF files.
            if (pos > 0 && src.charAt(pos - 1) == '\r')
            {
                endIndex = pos - 1;
            }
            // Items are trimmed, so items of only whitespace are dropped too.
            String s = src.substring(w, endIndex).trim();
            if (!s.equals(""))
            {
                vt.addElement(s);
            }
            // Skips the whole separator, so keys longer than one character work.
            w = pos + key.length();
        }
        String[] cs = new String[vt.size()];
        vt.copyInto(cs);
        vt = null;
        return cs;
    }

}
