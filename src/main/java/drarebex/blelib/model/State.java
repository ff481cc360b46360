package drarebex.blelib.model;

public enum State {
    SCAN_PROCESS(1),  //扫描中
    SCAN_SUCCESS(2),  //扫描成功
    SCAN_TIMEOUT(3),  //扫描超时
    CONNECT_PROCESS(4), //设备连接中
    CONNECT_SUCCESS(5), //设备连接成功
    CONNECT_FAILURE(6), //设备连接失败
    CONNECT_TIMEOUT(7), //设备连接超时
    DISCONNECT(8);//设备断开连接

    State(int value) {
        this.value = value;
    }

    private int value;
}
