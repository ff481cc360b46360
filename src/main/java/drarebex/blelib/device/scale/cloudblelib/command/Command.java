/*
 * Parses a hex-encoded scale frame into head, length, function code, data and checksum fields,
 * then classifies it by function code. The constructor slices the string and calls
 * parseCommandType, and verifyChecksum can run afterwards on the stored string and length. Each
 * byte takes two hex characters.
 */
package drarebex.blelib.device.scale.cloudblelib.command;

import android.text.TextUtils;

import logging.Logger;

public class Command {
    public enum CommandType{
        COMMAND_TYPE_80_TEMP_WEIGHT,    //实时体重
        COMMAND_TYPE_81_USER_SYC,     //同步用户
        COMMAND_TYPE_82_FINAL_WEIGHT,     //最终体重
        COMMAND_TYPE_83_TIME_SYC,     //同步时间
        COMMAND_TYPE_87_QUERY_ALL_USER, //查询全部用户
        COMMAND_TYPE_89_QUERY_ALL_USER, //查询全部用户
        COMMAND_TYPE_UNDEFINITION,     //未定义
    }

    String headCode;    //同步头

    String funCode; //功能码

    String dataStr; //数据

    String checkCode;   //校验码

    public String comString;   //原始命令字符串

    CommandType commandType;

    int length; //长度

    public String getFunCode() {
        return funCode;
    }

    @Override
    public String toString() {
        return "Command{" +
                "length=" + length +
                ", headCode='" + headCode + '\'' +
                ", funCode='" + funCode + '\'' +
                ", dataStr='" + dataStr + '\'' +
                ", checkCode='" + checkCode + '\'' +
                ", comStr='" + comString + '\'' +
                '}';
    }

    public Command(String command) {
        // Null or empty input returns at once, with every field left null, commandType included.
        if (TextUtils.isEmpty(command)) {
            return;
        }
        comString = command;
        headCode = command.substring(0, 8);
        // The length byte counts whole frame bytes, so doubling it gives the end index in
        // characters; for "0A" the frame is 20 chars: head 0-8, length 8-10, function 10-14, data
        // 14-18, checksum 18-20.
        length = 2 * (Integer.valueOf(command.substring(8, 10), 16));
        funCode = command.substring(10, 14);
        try {
            // If the length byte gives fewer than 8 bytes, or the string is shorter than it
            // claims, this throws; the error is logged and dataStr stays null.
            dataStr = command.substring(14, length - 2);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("Command", this.toString());
        }
        checkCode = command.substring(length - 2, length);

        parseCommandType();
    }

    private void parseCommandType() {
        switch (funCode) {
            case "0380":
                commandType = CommandType.COMMAND_TYPE_80_TEMP_WEIGHT;
                break;
            case "0381":
                commandType = CommandType.COMMAND_TYPE_81_USER_SYC;
                break;
            case "0382":
                commandType = CommandType.COMMAND_TYPE_82_FINAL_WEIGHT;
                break;
            case "0383":
                commandType = CommandType.COMMAND_TYPE_83_TIME_SYC;
                break;
            case "0387":
                commandType = CommandType.COMMAND_TYPE_87_QUERY_ALL_USER;
                break;
            case "0389":
                commandType = CommandType.COMMAND_TYPE_89_QUERY_ALL_USER;
                break;
            default:
                commandType = CommandType.COMMAND_TYPE_UNDEFINITION;
                break;
        }
    }

    /**
     * Sums each byte from the length byte up to the one before the checksum, keeps the low 8 bits
     * and compares them with the checksum byte; e.g. 0A+03+80+01+02 = 0x90 must match "90". Needs
     * an object built from a non-empty string.
     */
    public boolean verifyChecksum() {
        int sum = 0;
        for (int i = 8; i < length - 2; i += 2) {
            sum += Integer.parseInt(comString.substring(i, i + 2 ), 16);
        }
        byte a = (byte) sum;
        byte b = (byte) Integer.parseInt(checkCode, 16);
        return a == b;
    }

}
