// Stand-in for the application server's bulletin board factory: one bulletin board per name, made when first asked for;
// it takes the posts that the cell's other processes make on the boards.
package com.ibm.wsspi.hamanager.bboard;

import com.ibm.ws.hamanager.CellBus;
import com.ibm.wsspi.hamanager.HAParameterRejectedException;
import java.util.HashMap;
import java.util.Map;

public class BulletinBoardFactory implements CellBus.Peer {
    private final Map<String, BulletinBoard> boards = new HashMap<String, BulletinBoard>();

    public BulletinBoardFactory() {
        CellBus.register(BulletinBoard.SERVICE, this);
    }

    /** {board, subject, server, values} posted in another process */
    public void received(String from, Object message) {
        Object[] m = (Object[]) message;
        try {
            findBulletinBoard((String) m[0]).posted((String) m[1], new SubjectValue((String) m[2], m[3]), from);
        } catch (HAParameterRejectedException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void joined(String process) {
        for (BulletinBoard board : boards.values()) board.joined(process);
    }

    public synchronized void left(String process) {
        for (BulletinBoard board : boards.values()) board.left(process);
    }

    public synchronized BulletinBoard findBulletinBoard(String name) throws HAParameterRejectedException {
        if (name == null || name.length() == 0) {
            throw new HAParameterRejectedException("no bulletin board name");
        }
        BulletinBoard board = boards.get(name);
        if (board == null) {
            board = new BulletinBoard(name);
            boards.put(name, board);
        }
        return board;
    }
}
