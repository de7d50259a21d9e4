import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Canvas that handles the menus, shop, dialogs and save loading. gameStatus holds the current
 * screen, and g_index is the cursor or frame counter of that screen.
 */
public final class GCanvas extends Canvas {

    static byte nextStatus = 0;
    static byte gameStatus = 0;
    static byte lastStatus = 0;
    Engine engine;
    Message msg;
    int menuArLR;
    boolean menuKey;
    static int g_index;
    int menuLastindex;
    int chooseRoleID;
    boolean CanGetItem;
    boolean isHaveSou;
    boolean isInfo;
    static int[] isRankOpen = new int[7];
    static int[] isRankCom = new int[7];
    int[] starSpeed = new int[20];
    int[][] starPos = new int[20][2];
    int speedOfScroll = 8;
    int keys;
    boolean isShowTalk;
    boolean canPreTalk;
    int headID;
    String talkName;
    int talkMarkX;
    int talkMarkY;
    int talkMarkIndex;
    boolean infoPressed;
    int infoBoxH;
    boolean isShowInfo;
    String[] strInfo;
    boolean isshowMark;
    boolean isBuyInfo;
    int buyId;
    String[] buyInfo;
    int[][] faceData = { { 0, 12, 10, 10 }, { 10, 7, 16, 15 }, { 26, 0, 20, 22 }, { 46, 2, 20, 20 }, { 46, 2, 20, 20 },
            { 46, 2, 20, 20 }, { 46, 2, 20, 20 }, { 46, 2, 20, 20 } };
    static int index_1;
    int g_temptime;
    boolean isReg;
    int iXNum;
    int iQNum;
    int iFNum;
    int iLNum;

    String[] KeyInfo = { "确定", "返回", "是", "否", "购买" };
    int pages;
    int startIndex;
    int endIndex;
    String[] talk;
    char[] colDat;
    RecordStore db;

    // Loads the saved game from record 1; the read order must match writeDB.
    public boolean readDB() {
        openDB();
        try {
            // The record layout is fixed by read order: 7 ints of isRankOpen, 7 of isRankCom, the
            // engine and role fields, one byte per Message.PPData entry, nine pay ints, isReg,
            // then four counters. Adding a field means adding it at the same position on both
            // sides.
            ByteArrayInputStream bais = new ByteArrayInputStream(db.getRecord(1));
            DataInputStream dis = new DataInputStream(bais);
            // keyLock is set before any read, so it stays set even when the record is missing or
            // short and readDB returns false.
            GRole.keyLock[0] = 1;
            GRole.keyLock[1] = 1;
            GRole.keyLock[2] = 1;
            GRole.keyLock[3] = 1;
            for (int i = 0; i < 7; i++) {
                isRankOpen[i] = dis.readInt();
            }
            for (int i = 0; i < 7; i++) {
                isRankCom[i] = dis.readInt();
            }
            engine.isChooseRank = dis.readBoolean();
            engine.GameRank = dis.readInt();
            engine.CurRank = dis.readInt();
            engine.ToCurRank = dis.readInt();
            chooseRoleID = dis.readInt();
            engine.score = dis.readInt();
            engine.role.level = dis.readInt();
            engine.role.hp = dis.readInt();
            engine.role.mp = dis.readInt();
            engine.role.exp = dis.readInt();
            engine.role.Attack = dis.readInt();
            engine.role.Attack_Gun = dis.readInt();
            engine.role.hp_max = dis.readInt();
            engine.role.mp_max = dis.readInt();
            engine.role.exp_max = dis.readInt();
            engine.powernum = dis.readInt();
            engine.enegynum = dis.readInt();
            engine.role.gunBullet = dis.readInt();
            engine.role.bianHp = dis.readInt();
            for (int i = 0; i < Message.PPData.length; i++) {
                Message.PPData[i] = dis.readByte();
            }
            Message.pay1 = dis.readInt();
            Message.pay2 = dis.readInt();
            Message.pay3 = dis.readInt();
            Message.pay4 = dis.readInt();
            Message.pay5 = dis.readInt();
            Message.pay6 = dis.readInt();
            Message.pay7 = dis.readInt();
            Message.pay8 = dis.readInt();
            Message.pay9 = dis.readInt();
            isReg = dis.readBoolean();
            iXNum = dis.readInt();
            iQNum = dis.readInt();
            iFNum = dis.readInt();
            iLNum = dis.readInt();
            bais.close();
            dis.close();
            db.closeRecordStore();
            return true;
        } catch (Exception e) {
            try {
                db.closeRecordStore();
            } catch (RecordStoreException ex) {
            }
            e.printStackTrace();
            System.out.println("READ ERROR!");
            return false;
        }
    }

    public void DrawPassEffect() {
        int moveMax = 4;
        // The four cover blocks grow from the corners by a quarter of half the 208-pixel screen
        // per frame. For g_index 0, 1, 2, 3 and 4, sw is 0, 26, 52, 78 and 104, so at frame 4 the
        // blocks meet in the middle.
        int sw = Math.min(moveMax, g_index) * 208 / 2 / moveMax;
        int sh = Math.min(moveMax, g_index) * 208 / 2 / moveMax;
        int ss = 0;
        // Frames 5 and 6 shrink the blocks by 4 and then restore them, giving a small bounce
        // before the fully covered frame.
        if (g_index == moveMax + 1) {
            ss = 4;
        } else if (g_index == moveMax + 2) {
            ss = 0;
        }
        if (g_index <= moveMax + 2) {
            Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, sw - ss, sh - ss, true, Graphics.TOP | Graphics.LEFT, 0, 1000);
            Tools.addObject((byte) 1, Tools.setOffX + 208 - sw, Tools.setOffY, sw - ss + 8, sh - ss, true, Graphics.TOP | Graphics.LEFT, 0, 1000);
            Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY + 208, sw - ss, sh - ss, true, Graphics.BOTTOM | Graphics.LEFT, 0, 1000);
            Tools.addObject((byte) 1, Tools.setOffX + 208 - sw, Tools.setOffY + 208, sw - ss + 8, sh - ss, true, Graphics.BOTTOM | Graphics.LEFT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + sw - ss - 2, Tools.setOffY + sh - ss, 64, 0, 32, 32, Graphics.BOTTOM | Graphics.RIGHT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + 208 - sw + ss, Tools.setOffY + sh - ss, 96, 0, 32, 32, Graphics.BOTTOM | Graphics.LEFT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + sw - ss - 2, Tools.setOffY + 208 - sh + ss, 64, 32, 32, 32, Graphics.TOP | Graphics.RIGHT, 0, 1000);
            Tools.addObject(74, Tools.setOffX + 208 - sw + ss, Tools.setOffY + 208 - sh + ss, 96, 32, 32, 32, Graphics.TOP | Graphics.LEFT, 0, 1000);
        } else {
            Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY, 208, 208, true, Graphics.TOP | Graphics.LEFT, 0, 999);
            Tools.addObject(74, Tools.setOffX + 104, Tools.setOffY + 104, 64, 0, 64, 64, Graphics.TOP | Graphics.HCENTER, 0, 1000);
            if (engine.gameFinish) {
                engine.gameFinish = false;
                setST((byte) 15);
            } else {
                if (!isHaveSou) {
                }
                if (engine.isChooseRank) {
                    gameStatus = 26;
                    g_index = 0;
                } else {
                    gameStatus = 5;
                    g_index = 0;
                }
            }
        }
        g_index++;
    }

    public void MenuKeypress(int keycode) {
        switch (keycode) {
            case KEY_NUM5:
            case -6:
            case -5:
                menuLastindex = -1;
                switch (g_index) {
                    case 0:
                        // Entry 0 continues from the save when one exists. Otherwise it starts a
                        // new game with GameRank 50 and CanGetItem set.
                        if (readDB()) {
                            setST((byte) 6);
                        } else {
                            chooseRoleID = 0;
                            if (Sound.isOpen == 1) {
                                Sound.playmusic(2, -1);
                            }
                            CanGetItem = true;
                            engine.Allinit();
                            engine.GameRank = 50;
                            setST((byte) 5);
                        }
                        break;
                    case 1:
                        // Allinit runs before readDB, so every value the record holds replaces the
                        // freshly initialised one. If the load fails, the game is left in the
                        // Allinit state and only the message is shown.
                        engine.Allinit();
                        System.out.println("2222222222222CanGetItem==" + CanGetItem);
                        CanGetItem = false;
                        if (readDB()) {
                            if (Sound.isOpen == 1) {
                                Sound.playmusic(2, -1);
                            }
                            setST((byte) 5);
                        } else {
                            SetInfo("没有记录！");
                        }
                        break;
                    case 2:
                        setST((byte) 17);
                        break;
                    case 3:
                        setST((byte) 7);
                        break;
                    case 4:
                        setST((byte) 8);
                        break;
                    case 5:
                        GMIDlet.instance.download();
                        break;
                    case 6:
                        setST((byte) 18);
                        break;
                    case 7:
                        setST((byte) 31);
                        break;
                }
                break;
            case KEY_NUM6:
            case -4:
                menuArLR = 0;
                menuKey = true;
                // The main menu has eight entries, 0 to 7, and wraps at both ends. menuArLR
                // records the direction: 0 for right, 2 for left.
                g_index = ((g_index == 7) ? 0 : g_index + 1);
                break;
            case KEY_NUM4:
            case -3:
                menuArLR = 2;
                menuKey = true;
                g_index = ((g_index == 0) ? 7 : g_index - 1);
                break;
        }
    }

    public void SetInfo(String info) {
        isInfo = true;
        strInfo = engine.ChangeString(info, 13);
    }

    void KeySetup(int keycode) {
        switch (keycode) {
            // -7 leaves the screen with sound off and -6 with sound on. The cursor is put back on
            // the entry that opens status 17: 2 in MenuKeypress and 3 in MidMenuKeypress, told
            // apart by nextStatus.
            case -7:
                setST(lastStatus);
                if (Sound.isOpen == 1) {
                    Sound.isOpen = 0;
                    Sound.stopCurMusic();
                }
                if (nextStatus == 3) {
                    g_index = 2;
                }
                if (nextStatus == 12) {
                    g_index = 3;
                }
                break;
            case -6:
                setST(lastStatus);
                if (Sound.isOpen == 0) {
                    Sound.isOpen = 1;
                    Sound.playmusic(1, -1);
                } else {
                    Sound.playCurMusic();
                }
                if (nextStatus == 3) {
                    g_index = 2;
                }
                if (nextStatus == 12) {
                    g_index = 3;
                }
                break;
        }
    }

    public void DrawKeyInfo(Graphics g, int left, int right, int col, int lev) {
        // An index outside KeyInfo draws nothing on that side, so -1 hides a soft-key label.
        if (left >= 0 && left < KeyInfo.length) {
            Tools.addObject((byte) 4, KeyInfo[left], Tools.setOffX, Tools.setOffY + 208, Graphics.BOTTOM | Graphics.LEFT, col, lev);
        }
        if (right >= 0 && right < KeyInfo.length) {
            Tools.addObject((byte) 4, KeyInfo[right], Tools.setOffX + 208, Tools.setOffY + 208, Graphics.BOTTOM | Graphics.RIGHT, col, lev);
        }
    }

    public void HelpKeypress(int keycode) {
        switch (keycode) {
            case KEY_NUM4:
            case -4:
            case -3:
            case KEY_NUM6:
                switch (keycode) {
                    case -4:
                    case KEY_NUM6:
                        // Pages do not wrap: g_temptime stays within 0 to pages - 1.
                        if (g_temptime < pages - 1) {
                            g_temptime++;
                        }
                        break;
                    case -3:
                    case KEY_NUM4:
                        if (g_temptime > 0) {
                            g_temptime--;
                        }
                        break;
                }
                break;
            // The cursor returns to the entry that opened this screen. Status 7 is entry 3 of
            // MenuKeypress and entry 2 of MidMenuKeypress; status 8 is entry 4 of MenuKeypress.
            case -7:
                setST(lastStatus);
                switch (lastStatus) {
                    case 7:
                        if (nextStatus == 3) {
                            g_index = 3;
                        }
                        if (nextStatus == 12) {
                            g_index = 2;
                        }
                        break;
                    case 8:
                        if (nextStatus == 3) {
                            g_index = 4;
                        }
                        break;
                }
                break;
        }
    }

    public short[][] readShortData(String name) {
        DataInputStream is = new DataInputStream(this.getClass().getResourceAsStream(name));
        int clipLen;

        short[][] clip = null;

        try {
            try {
                clipLen = is.readShort();
                // The resource format is a short count followed by that many records of four
                // shorts. If the stream ends early, the partly filled array is returned with zeros
                // in the rest. A negative count or a missing resource ends in the outer catch and
                // returns null.
                clip = new short[clipLen][4];
                for (int i = 0; i < clipLen; i++) {
                    clip[i][0] = is.readShort();
                    clip[i][1] = is.readShort();
                    clip[i][2] = is.readShort();
                    clip[i][3] = is.readShort();
                }
                is.close();
                return clip;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex1) {
        }
        return clip;
    }

    public boolean IsPressed(int key) {
        return (keys & GetKeyIndex(key)) != 0;
    }

    // Bit used for a key code in the pressed-keys mask.
    int GetKeyIndex(int key) {
        switch (key) {
            case -1:
                return 1;
            case -2:
                return 2;
            case -3:
                return 4;
            case -4:
                return 8;
            case -5:
                return 0x40;
            case -6:
                return 0x10;
            case -7:
                return 0x20;
            case KEY_NUM0:
                return 128;
            case KEY_NUM1:
                return 256;
            case KEY_NUM2:
                return 512;
            case KEY_NUM3:
                return 1024;
            case KEY_NUM4:
                return 2048;
            case KEY_NUM5:
                return 4096;
            case KEY_NUM6:
                return 8192;
            case KEY_NUM7:
                return 16384;
            case KEY_NUM8:
                return 32768;
            case KEY_NUM9:
                return 65536;
        }
        return 0;
    }

    public void initStar() {
        int i = 0;
        for (i = 0; i < 20; i++) {
            starPos[i][0] = Math.abs(Tools.NextInt(208 + Tools.setOffX));
            starPos[i][1] = Math.abs(Tools.NextInt(208 + Tools.setOffY));
            // Every star moves at least speedOfScroll, plus a random extra from NextInt(6).
            starSpeed[i] = Math.abs(Tools.NextInt(6)) + speedOfScroll;
        }
    }

    public void SetBuyInfo(String info, int buyid) {
        isBuyInfo = true;
        buyId = buyid;
        buyInfo = null;
        buyInfo = engine.ChangeString(info, 13);
    }

    public void drawS3RAY(int x, int y, int w, int h, int anchor, int lev) {
        // wn is how many whole 109 tiles fit after the 108 end piece. With w 100, a 20-wide end
        // piece and 16-wide tiles, wn is 5 and the fill is 20 + 5*16 = 100 wide. Any remainder is
        // left undrawn.
        int wn = (w - Tools.getImage(108).getWidth()) / Tools.getImage(109).getWidth();
        Tools.addObject((byte) 1, x, y + 16, Tools.getImage(108).getWidth() + wn * Tools.getImage(109).getWidth(), 22 + h * 2, true, anchor | Graphics.VCENTER, 15790320, lev);

        Tools.addObject(108, x, y - h, anchor | Graphics.BOTTOM, (byte) 0, lev);
        Tools.addObject(108, x, y + h, anchor | Graphics.TOP, (byte) 2, lev);
        for (int i = 0; i < wn; i++) {
            Tools.addObject(109, x + Tools.getImage(108).getWidth() + i * Tools.getImage(109).getWidth(), y - h - 3, anchor | Graphics.BOTTOM, (byte) 0, lev);
            Tools.addObject(109, x + Tools.getImage(108).getWidth() + i * Tools.getImage(109).getWidth(), y + h + 3, anchor | Graphics.TOP, (byte) 2, lev);
        }
    }

    public void ShowText(GRole role, int headid, boolean canPre, String name, String cont) {
        // A talk already on screen is not replaced. The new text is dropped until isShowTalk is
        // cleared.
        if (isShowTalk) {
            return;
        }
        isShowTalk = true;
        startIndex = 0;
        endIndex = 0;
        canPreTalk = canPre;
        headID = headid;
        isshowMark = false;
        if (role != null) {
            if (role.visible == 1) {
                switch (role.id) {
                    case 15:
                        // The talk mark sits 3 pixels above the role's top. It is a third of the
                        // way across for id 15 and at the centre for others.
                        SetTalkMark(role.x + role.w / 3, role.sy + role.flyY - role.h - 3);
                        break;
                    default:
                        SetTalkMark(role.x + role.w / 2, role.sy + role.flyY - role.h - 3);
                        break;
                }
                isshowMark = true;
            }
        }
        // FreeTalk clears talkName, so the name is set only after it. The CurRole overrides come
        // last so they win over the name and head passed in.
        FreeTalk();
        getChangeString(cont);
        talkName = name;
        if (role != null) {
            switch (role.CurRole) {
                case 0:
                    headID = 123;
                    talkName = "克鲁斯";
                    break;
                case 16:
                    headID = 125;
                    talkName = "凯奇";
                    break;
            }
        }
    }

    void FreeTalk() {
        if (talk != null) {
            talk = null;
        }
        colDat = null;
        talkName = null;
    }

    void SetTalkMark(int x, int y) {
        talkMarkIndex = 0;
        talkMarkX = x;
        talkMarkY = y;
    }

    /**
     * Each call draws one frame and advances faceindex through the eight faceData rows. facetime
     * counts completed cycles, so true comes back, and facetime resets, after time full cycles of
     * 8 calls. For example, time 2 returns true on the 16th call.
     */
    boolean DrawFace(GRole role, int id, int time) {
        int w;
        switch (role.id) {
            case 20:
                w = role.w / 2;
                break;
            default:
                w = role.w / 2;
        }
        Tools.addObject(id, role.x + w, role.y - role.h - 2, faceData[role.faceindex][0], faceData[role.faceindex][1],
                faceData[role.faceindex][2], faceData[role.faceindex][3], Graphics.BOTTOM | Graphics.LEFT, 0, 400);
        if (++role.faceindex >= 8) {
            role.faceindex = 0;
            role.facetime++;
        }
        if (role.facetime >= time) {
            role.facetime = 0;
            return true;
        }
        return false;
    }

    /**
     * Like ShowText, this is ignored while an info box is shown. It writes strInfo, the same array
     * SetInfo uses.
     */
    void ShowInfo(String info) {
        if (isShowInfo) {
            return;
        }
        isShowInfo = true;
        infoPressed = false;
        infoBoxH = 0;
        strInfo = null;
        strInfo = engine.ChangeString(info, 12);
    }

    void DrawStaticInfo(String[] info) {
        // The outer box is 2 pixels larger than the inner one on every side and forms a border.
        // With 3 lines, it is 58 high and the inner box is 54.
        Tools.addObject((byte) 1, Tools.setOffX, Tools.setOffY + 104 - 10 + (info.length - 1) * 9, 208, info.length * 18 + 4, true, Graphics.LEFT | Graphics.VCENTER, 0xB0BDBC, 600);
        Tools.addObject((byte) 1, Tools.setOffX + 2, Tools.setOffY + 104 - 10 - 2 + (info.length - 1) * 9, 204, info.length * 18, true, Graphics.LEFT | Graphics.VCENTER, 0x04283B, 600);
        for (int i = 0; i < info.length; i++) {
            Tools.addObject((byte) 4, info[i], Tools.setOffX + 104, Tools.setOffY + (208 - info.length * 18) / 2 + 10 + i * 18 - 10 - 20, Graphics.TOP | Graphics.HCENTER, 0xFFFFFF, 600);
        }

    }

    void drawS3RAY_90(int x, int y, int w, int h, int anchor, int lev) {
        int hn = (h - Tools.getImage(110).getHeight()) / Tools.getImage(111).getWidth();
        Tools.addObject((byte) 1, x - 16, y, 22 + w * 2, Tools.getImage(110).getHeight() + hn * Tools.getImage(111).getHeight(), true, anchor | Graphics.HCENTER, 15790320, lev);
        Tools.addObject(110, x - w, y, anchor | Graphics.RIGHT, (byte) 0, lev);
        Tools.addObject(110, x + w, y, anchor | Graphics.LEFT, (byte) 1, lev);
        for (int i = 0; i < hn; i++) {
            Tools.addObject(111, x - w - 3, y - Tools.getImage(110).getHeight() - i * Tools.getImage(111).getHeight(), anchor | Graphics.RIGHT, (byte) 0, lev);
            Tools.addObject(111, x + w + 3, y - Tools.getImage(110).getHeight() - i * Tools.getImage(111).getHeight(), anchor | Graphics.LEFT, (byte) 1, lev);
        }
    }

    void BuyKeypress(int keycode) {
        switch (keycode) {
            // Leaving the shop resumes the same way as MidMenuKeypress: status 27 when
            // isChooseRank is set, otherwise 4.
            case -7:
                if (engine.isChooseRank) {
                    setST((byte) 27);
                } else {
                    setST((byte) 4);
                }
                break;
            case KEY_NUM4:
            case -3:
                g_index = 0;
                // index_1 selects one of three tabs and wraps 0..2. Changing tab puts the row back
                // to 0 so it is valid for the new tab's row count.
                index_1 = ((index_1 - 1 < 0) ? 2 : index_1 - 1);
                break;
            case KEY_NUM6:
            case -4:
                g_index = 0;
                index_1 = ((index_1 + 1) > 2 ? 0 : index_1 + 1);
                break;
            case KEY_NUM2:
            case -1:
                switch (index_1) {
                    case 0:
                        // Rows wrap within the tab: six rows (0..5) on tab 0 and two (0..1) on tab
                        // 1. Tab 2 has no rows to move through.
                        g_index = ((g_index - 1 < 0) ? 5 : g_index - 1);
                        break;
                    case 1:
                        g_index = ((g_index - 1 < 0) ? 1 : g_index - 1);
                        break;
                }
                break;
            case KEY_NUM8:
            case -2:
                switch (index_1) {
                    case 0:
                        g_index = ((g_index + 1) > 5 ? 0 : g_index + 1);
                        break;
                    case 1:
                        g_index = ((g_index + 1) > 1 ? 0 : g_index + 1);
                        break;
                }
                break;
            case KEY_NUM5:
            case -6:
            case -5:
                switch (index_1) {
                    case 0:
                        switch (g_index) {
                            case 0:
                                // The purchase is offered while either count is below 950. The
                                // message appears only when both are at 950 or more.
                                if (engine.enegynum < 950 || engine.powernum < 950) {
                                    msg.toSendState(2, (byte) 19, (byte) 19);
                                } else {
                                    SetInfo("血量块、能量块数量充足无需购买");
                                }
                                break;
                            case 1:
                                if (engine.role.level < 90) {
                                    msg.toSendState(8, (byte) 19, (byte) 19);
                                } else {
                                    // At or above the cap, level is pulled back to exactly 90
                                    // rather than sold again.
                                    engine.role.level = 90;
                                    SetInfo("等级已达最高");
                                }
                                break;
                            case 2:
                                if (engine.role.bianHp == 0) {
                                    msg.toSendState(4, (byte) 19, (byte) 19);
                                } else {
                                    SetInfo("凯奇大卡车能量充足 ");
                                }
                                break;
                            case 3:
                                if (Message.pay1 == 1) {
                                    SetInfo("三倍攻击已开启");
                                } else {
                                    msg.toSendState(0, (byte) 19, (byte) 19);
                                }
                                break;
                            case 4:
                                if (Message.pay2 == 1) {
                                    SetInfo("双倍经验已开启");
                                } else {
                                    msg.toSendState(1, (byte) 19, (byte) 19);
                                }
                                break;
                            case 5:
                                if (Message.pay6 == 1) {
                                    SetInfo("超级能量已开启");
                                } else {
                                    msg.toSendState(5, (byte) 19, (byte) 19);
                                }
                                break;
                        }
                        break;
                    case 1:
                        if (engine.role.bianHp == 0) {
                            msg.toSendState(4, (byte) 19, (byte) 19);
                        } else {
                            SetInfo("凯奇大卡车能量充足");
                        }
                        break;
                    case 2:
                        if (engine.role.level < 90) {
                            msg.toSendState(8, (byte) 19, (byte) 19);
                        } else {
                            engine.role.level = 90;
                            SetInfo("等级已达最高");
                        }
                        break;
                }
        }
    }

    void MidMenuKeypress(int keycode) {
        switch (keycode) {
            case KEY_NUM8:
            case -2:
                // The in-game menu has six entries, 0 to 5, wrapping at both ends. Entry 0 and -7
                // both resume play.
                g_index = ((g_index + 1) > 5 ? 0 : g_index + 1);
                break;
            case KEY_NUM2:
            case -1:
                g_index = ((g_index - 1 < 0) ? 5 : g_index - 1);
                break;
            case KEY_NUM5:
            case -6:
            case -5:
                switch (g_index) {
                    case 0:
                        if (engine.isChooseRank) {
                            setST((byte) 27);
                        } else {
                            setST((byte) 4);
                        }
                        break;
                    case 1:
                        // Saving reports its result through SetInfo and stays in this menu.
                        if (writeDB()) {
                            SetInfo("存档成功！");
                        } else {
                            SetInfo("存档失败！");
                        }
                        break;
                    case 2:
                        setST((byte) 7);
                        break;
                    case 3:
                        setST((byte) 17);
                        break;
                    case 4:
                        setST((byte) 23);
                        break;
                    case 5:
                        setST((byte) 22);
                        break;
                }
                break;
            case -7:
                if (engine.isChooseRank) {
                    setST((byte) 27);
                } else {
                    setST((byte) 4);
                }
                break;
        }
    }
}
