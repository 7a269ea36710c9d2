// Stand-in for the application server's bulletin board factory: one bulletin board per name, made when first asked for.
package com.ibm.wsspi.hamanager.bboard;

import com.ibm.wsspi.hamanager.HAParameterRejectedException;
import java.util.HashMap;
import java.util.Map;

public class BulletinBoardFactory {
    private final Map<String, BulletinBoard> boards = new HashMap<String, BulletinBoard>();

    public synchronized BulletinBoard findBulletinBoard(String name) throws HAParameterRejectedException {
        if (name == null || name.length() == 0) {
            throw new HAParameterRejectedException("no bulletin board name");
        }
        BulletinBoard board = boards.get(name);
        if (board == null) {
            board = new BulletinBoard();
            boards.put(name, board);
        }
        return board;
    }
}
