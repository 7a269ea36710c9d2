// Stand-in for the application server's ODC group member record: a member (cell\node\server) that contributed to a
// tree, and the generation of its last contribution.
package com.ibm.ws.wsgroup.odc;

public class ODCGroupMember implements java.io.Serializable {
    private final String name;
    private long generationNumber;
    private final String treeName;

    public ODCGroupMember(String name, long generationNumber, String treeName) {
        this.name = name;
        this.generationNumber = generationNumber;
        this.treeName = treeName;
    }

    public String getName() {
        return name;
    }

    public String getTreeName() {
        return treeName;
    }

    public synchronized long getGenerationNumber() {
        return generationNumber;
    }

    public synchronized void setGenerationNumber(long generationNumber) {
        this.generationNumber = generationNumber;
    }

    public synchronized long incrementGenerationNumber() {
        return ++generationNumber;
    }

    /** The tree path of the member's server: /cell/c/node/n/server/s */
    public String getMemberPath() {
        String[] names = name.split("\\\\");
        return "/cell/" + names[0] + "/node/" + names[1] + "/server/" + names[2];
    }

    public String toString() {
        return name + "@" + getGenerationNumber();
    }
}
