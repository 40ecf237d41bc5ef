// Stand-in for the EZVIZ open SDK's com.videogo.openapi.EZConstants (library not served here).
package com.videogo.openapi;

public class EZConstants {

    /** Picture quality of a camera's stream. */
    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2),
        VIDEO_LEVEL_SUPERCLEAR(3);

        private final int videoLevel;

        EZVideoLevel(int videoLevel) {
            this.videoLevel = videoLevel;
        }

        public int getVideoLevel() {
            return videoLevel;
        }
    }

    public enum EZDefenceStatus {
        EZDefence_IPC_CLOSE(0),
        EZDefence_IPC_OPEN(1);

        private final int status;

        EZDefenceStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public enum EZAlarmStatus {
        EZAlarmStatusRead
    }

    public enum EZPTZCommand {
        EZPTZCommandUp, EZPTZCommandDown, EZPTZCommandLeft, EZPTZCommandRight,
        EZPTZCommandZoomIn, EZPTZCommandZoomOut
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }
}
