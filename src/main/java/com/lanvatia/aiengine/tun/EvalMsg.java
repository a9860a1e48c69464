package com.lanvatia.aiengine.tun;

import org.json.JSONObject;

/**
 * Fixed set of message types passed to and from an EvalSession: Connect, Start, Feed and Stop go
 * in, while TextResult and BinaryResult come out. The private constructor means only these nested
 * classes can extend it, so instanceof checks on the nested classes cover every possible message.
 */
public abstract class EvalMsg {
    // 输入消息
    public static class Connect extends EvalMsg {
        public JSONObject json;

        public Connect(JSONObject j) {
            this.json = j;
        }
    }

    public static class Start extends EvalMsg {
        public JSONObject json;

        public Start(JSONObject j) {
            this.json = j;
        }
    }

    public static class Feed extends EvalMsg {
        public byte[] data;

        /**
         * Keeps the caller's array itself, so later changes to that array show up in the message.
         */
        public Feed(byte[] d) {
            this.data = d;
        }

        /**
         * Clones the bytes so the message is independent of the caller's array; a null array gives
         * a Feed with null data.
         */
        public static Feed of(byte ...d) {
            byte[] copy = null;
            if (d != null) {
                copy = d.clone();
            }
            return new Feed(copy);
        }
    }

    public static class Stop extends EvalMsg {
    }

    private EvalMsg() {}

    // 输出消息
    public static class TextResult extends EvalMsg {
        public String text;

        public TextResult(String t) {
            this.text = t;
        }
    }

    public static class BinaryResult extends EvalMsg {
        public byte[] data;

        public BinaryResult(byte[] p) {
            this.data = p;
        }
    }
}
