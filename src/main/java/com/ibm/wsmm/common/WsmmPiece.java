package com.ibm.wsmm.common;

/**
 * Encodes which labeled component of WSMM is operative.  A coarse syntactic
 * typing system to keep component and piece straight.
 */
public class WsmmPiece {
    /**
     * The private constructor means the three constants below are the only instances, so comparing
     * with == is enough.
     */
    private final int code;

    private WsmmPiece(int code) { this.code = code; }

    public static final WsmmPiece RQM = new WsmmPiece(1);
    public static final WsmmPiece GRM = new WsmmPiece(2);
    public static final WsmmPiece cmd = new WsmmPiece(3);
}
