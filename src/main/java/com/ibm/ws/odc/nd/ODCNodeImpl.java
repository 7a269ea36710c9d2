package com.ibm.ws.odc.nd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.channel.framework.impl.CFEndPointImpl;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.util.Base64;
import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCEventSetProperty;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCProperties;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyType;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrManager;
import com.ibm.wsspi.trace.TrManagerFactory;
import com.ibm.wsspi.trace.TrRecordDescriptor;
import com.ibm.wsspi.trace.TrRecordState;
import com.ibm.wsspi.trace.TrScope;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class ODCNodeImpl extends ODCObjectImpl implements ODCNode
{
    private static TrManager mgr = TrManagerFactory.getTrManager();
    private static TrScope scope = mgr.getScope( "ODC", true );
    private static TrRecordDescriptor ignoredPropertyEventRecord =
        mgr.findRecordDescriptor( "ODC.event.ignoredProperty" );

    private static final TraceComponent tc = TrUtil.register ( ODCNodeImpl.class );

    private String name;
    private String typedName;
    private ODCNodeTypeImpl type;
    private int index;
    private final ODCNodeImpl parent;   // null for a tree root
    private final boolean local; // true if I belong to the local server's ODCTree
    private ODCTree tree;
    private String treeName;
    private ODCProperties props;
    private NodeList allParents = new NodeList();
    private NodeList[] typedParents;
    private NodeList allChildren = new NodeList();
    private NodeList[] typedChildren;
    private boolean registered;
    private final Properties transientProperties = new Properties();
    private ODCTree sync;
    private static final ODCNodeImpl[] nullNodeArray = new ODCNodeImpl[0];

    private boolean onMyCell;
    private boolean onMyNode;
    private boolean onMyServer;

    /**
     * create a new root
     *
     * @param name
     * @param type
     * @param myTree
     */
    public ODCNodeImpl( String name, ODCNodeType type, ODCTree myTree )
    {
        this.parent = null; // root nodes don't have parents
        this.local = false; // root nodes are never local
        setTree( myTree );
        init( name, (ODCNodeTypeImpl) type, null );

        this.onMyServer = false;
        this.onMyNode = false;
        this.onMyCell = false;

    }

    /**
     * create a new non-root
     *
     * @param name
     * @param myType
     * @param myParent
     * @param local
     */
    public ODCNodeImpl( String name, ODCNodeType myType, ODCNode myParent, boolean local )
        throws ODCException
    {
        this.parent = (ODCNodeImpl) myParent;
        this.local = local;

        setTree( myParent.getTree() );

        init( name, (ODCNodeTypeImpl) myType, myParent.getPath() );

        ODCHelper helper = null;
        try {
            // ODCHelper failures are rethrown unchecked, so node creation never gives back a node
            // whose flags were not set.
            helper = ODCHelper.getInstance();
        } catch (Exception e ) {
            throw new RuntimeException( e );
        }
        // Each level counts as "mine" only if every level above it is mine too. For example, a
        // server named like this server, but under a different node, is not on my server. Levels
        // that are not cell, node or server take their flags from their parent.
        if ( myType == helper.cell ) {
            // I am a CELL
            onMyCell = name.equals( Util.getMyCellName() );
        } else {
            onMyCell = myParent.isOnMyCell();
        }
        if ( myType == helper.node ) {
            // I am a NODE
            onMyNode = onMyCell && name.equals( Util.getMyNodeName() );
        } else {
            onMyNode = myParent.isOnMyNode();
        }
        if ( myType == helper.server ) {
            // I am a SERVER
            onMyServer = onMyNode && name.equals( Util.getMyServerName() );
        } else {
            onMyServer = myParent.isOnMyServer();
        }
    }

    public boolean isOnMyCell() {
        return onMyCell;
    }

    public boolean isOnMyNode() {
        return onMyNode;
    }

    public boolean isOnMyServer() {
        return onMyServer;
    }

    /**
     * Initialize myself
     *
     * @param name
     * @param myType
     * @param parentPath
     */
    private void init( String name, ODCNodeTypeImpl myType, String parentPath )
    {
        if (tc.isEntryEnabled() )
            Tr.entry( tc, "init", new Object[]{name, myType, parentPath});

        this.name = name;
        type = myType;
        typedName = "/" + type.name + "/" + name;

        // A root has an empty path, so the path of a child starts at its own typed name. For
        // example, a child of the root named "mycell" gets /cell/mycell.
        if ( parentPath == null )
            /* root node */
            longName = "";
        else
            /* below my parent's path */
            longName = parentPath + typedName;

        index = myType.index;
        registered = false;
        // The typed lists are built from the schema before any edge is added. A type slot with no
        // relationship stays null, and reaching it through childCount or parentCount throws a
        // NullPointerException.
        initTypedParents( myType.schema );
        initTypedChildren( myType.schema );
        props = myType.propertiesFactory.create();

        if (tc.isEntryEnabled() )
            Tr.exit( tc, "constructor");
    }

    public String getName()
    {
        return name;
    }

    @Override
    public boolean isLocal() {
        return local;
    }
    
    /**
     * @return returns the /type/name chunk of this node's path;
     * e.g. /cell/mycell
     */
    public String getTypedName()
    {
        return typedName;
    }

    /**
     * @return returns an absolute path to this ODCNode, through its ancestors,
     * to the tree root (e.g. /cell/mycell/node/mynode)
     */
    public String getPath()
    {
        return longName;
    }

    public ODCNodeType getType()
    {
        return type;
    }

    public boolean is( ODCNodeType nodeType )
    {
        return (type == nodeType);
    }

    public Properties getTransientProperties()
    {
        return transientProperties;
    }

    public ODCTree getTree()
    {
        return tree;
    }

    public String getTreeName()
    {
        return treeName;
    }

    public void setTree( ODCTree myTree )
    {
        if (tc.isEntryEnabled() )
            Tr.entry( tc, "setTree", myTree );

        this.tree = myTree;

        // synchronize on the tree
        if (myTree != null) {
            // The lock object is kept from the last tree that was not null, so passing null later
            // does not change which lock is used.
            sync = myTree;
            treeName = myTree.getName();
        }

        if (tc.isEntryEnabled() )
            Tr.exit( tc, "setTree" );
    }


    /********************************************************************
     *
     * nodes, which merges parents+children into one list
     *
     ********************************************************************/

    public ODCNode[] getNodes()
    {
        if (tc.isEntryEnabled() )
            Tr.entry( tc, "getNodes" );

        ODCNode[] parents = getParents();
        ODCNode[] children = getChildren();
        ODCNode[] all = new ODCNode[ parents.length + children.length ];
        System.arraycopy( parents , 0, all, 0, parents.length );
        System.arraycopy( children, 0, all, parents.length, children.length );

        if (tc.isEntryEnabled() )
            Tr.exit( tc, "getNodes", all );

        return all;
    }


    /**
     * @return Returns total number of nodes (parents + children)
     */
    public int nodeCount()
    {
        return allParents.size() + allChildren.size();
    }


    /********************************************************************
     *
     * nodes, which merges parents+children into one list, filtered by type
     *
     ********************************************************************/


    /**
     * @param nodeType
     * @return Returns the first ODCNode with the given nodeType that is a parent or
     * child of "this".  Null is returned if nodeType is null or no such node exists.
     * @exception ODCException Thrown if there is no to-one relationship with the given type.
     */
    public ODCNode getNode( ODCNodeType nodeType ) throws ODCException
    {
        if ( nodeType == null ) {
            return null;
        }

        oneCheck( type, nodeType );
        NodeList typedNodes = getTypedList( nodeType );

        if ( typedNodes.size() == 0 ) {
            return null;
        }

        return typedNodes.get( 0 );
    }


    /**
     * @param nodeType
     * @param myName
     * @return the ODCNode with the given type and name, or null
     * @exception ODCException thrown if no relationship exists between
     * "this" and an ODCNode of the type that was provided
     */
    public ODCNode getNode( ODCNodeType nodeType, String myName ) throws ODCException
    {
        if ( nodeType == null )
            return null;

        ODCNode[] node = getNodes( nodeType );
        for ( int ii=0; ii<node.length; ii++ )
            if ( myName.equals( node[ii].getName() ) )
                return node[ii];

        return null;    // found nothing
    }


    /**
     * @param nodeType
     * @return Returns an array of all related ODCNodes that are of the type
     * passed in.  An exception is thrown if there is no relationship between
     * "this" and a node of the given type.
     */
    public ODCNode[] getNodes( ODCNodeType nodeType ) throws ODCException
    {
        manyCheck( type, nodeType );
        int typeIndex = ((ODCNodeTypeImpl) nodeType).index;

        NodeList typedNodes = getTypedList( nodeType );
        return typedNodes.toArray();
    }


    /**
     * @param nodeType
     * @return Returns number of ODCNodes (both parents and children) that are of the
     * type passed in.
     */
    public int nodeCount( ODCNodeType nodeType ) throws ODCException
    {
        // An ODCException is thrown only when this type has no parent and no child relationship
        // with nodeType.
        NodeList parentList = typedParents[((ODCNodeTypeImpl) nodeType).index];
        NodeList childList = typedChildren[((ODCNodeTypeImpl) nodeType).index];

        if (parentList != null) {
            if (childList != null)
                return parentList.size() + childList.size();
            else
                return parentList.size();
        }
        else {
            if (childList != null)
                return childList.size();
            else
                throw new ODCException( type.getName() +
                                        " has no relationship to " +
                                        nodeType.getName());
        }
    }


    /********************************************************************
     *
     * addNode/removeNode will append/omit based on the relationship
     *
     ********************************************************************/

    /**
     * Append a node, based on the relationship, to "this".
     *
     * @param that the node to append to "this"
     * @exception ODCException thrown if there is no relationship between that and this
     *                         thrown if this is both a parent and a child of that (call addChild)
     */
    public void addNode( ODCNode that ) throws ODCException
    {
        if (tc.isEntryEnabled() )
            Tr.entry( tc, "addNode", that );

        ODCNodeImpl myNode = (ODCNodeImpl) that;
        ODCNodeTypeImpl nodeType = (ODCNodeTypeImpl) that.getType();
        ODCEdgeType edgeType = type.getEdgeType( nodeType );

        if ( edgeType == null )
            throw new ODCException( "a '" + type.name + "' can have no relationship to a '" + nodeType.name + "'" );

        // When the edge type allows either direction, the direction cannot be worked out from the
        // types alone, so the caller must choose by calling addChild.
        if ( edgeType.isParent() && edgeType.isChild() )
            throw new ODCException(
                "a '" + type.name +
                "' can be both a parent and a child of a '" + nodeType.name + "'; must use addChild() to disambiguate"
            );

        if ( edgeType.isParent() )
            that.addChild( this );
        else
            addChild( that );

        if (tc.isEntryEnabled() )
            Tr.exit( tc, "addNode" );
    }


    /**
     * Remove a node, based on the relationship, from "this".
     *
     * @param that the node to remove from "this"
     * @exception ODCException thrown if there is no relationship between "that" and "this"
     *                         thrown if "this" is both a parent and a child of "that" (call removeChild)
     */
    public void removeNode( ODCNode that ) throws ODCException
    {
        if (tc.isEntryEnabled() )
            Tr.entry( tc, "removeNode", that );

        ODCNodeImpl myNode = (ODCNodeImpl) that;
        ODCNodeTypeImpl nodeType = (ODCNodeTypeImpl) that.getType();
        ODCEdgeType edgeType = type.getEdgeType( nodeType );

        if ( edgeType == null )
            throw new ODCException( "a '" + type.name + "' can have no relationship to a '" + nodeType.name + "'" );

        if ( edgeType.isParent() && edgeType.isChild() )
            throw new ODCException( "a '" + type.name + "' can be both a parent and a child of a '" + nodeType.name + "'; must use removeChild() to disambiguate" );

        // Same rule as addNode: the edge is always removed from the parent's side.
        if ( edgeType.isParent() )
            that.removeChild( this );
        else
            removeChild( that );

        if (tc.isEntryEnabled() )
            Tr.exit( tc, "removeNode" );
    }


    /********************************************************************
     *
     * addChild/removeChild on my tree edge
     *
     ********************************************************************/

    /**
     * Ask the tree for an edge from "this" to "that".
     */
    public void addChild( ODCNode that ) throws ODCException
    {
        if ( tree != null ) {
            tree.obtainEdge( this, (ODCNodeImpl) that );
        }
    }


    /**
     * Add node to this as a child.  Synchronized on the tree.
     *
     * @param that the ODCNode to append as a child.
     * @return false if that is already a child, true otherwise
     * @exception ODCException thrown for schema violations
     */
    public boolean addEdge( ODCNode that ) throws ODCException
    {
        if (tc.isEntryEnabled() )
            Tr.entry( tc, "addEdge", that );

        ODCNodeImpl thatNode = (ODCNodeImpl) that;

        // All edge changes lock on the tree, so edges are added and removed one at a time across
        // the whole tree. While no tree has been set, sync is still null and this line throws a
        // NullPointerException.
        synchronized( sync ) {
            ODCNodeTypeImpl thatNodeType;
            ODCEdgeType edgeType;
            NodeList myChildren;
            NodeList thatParents;
            ODCNodeImpl curChild;
            ODCNode curParent;

            thatNodeType = thatNode.type;
            edgeType = type.getEdgeType( thatNodeType );
            if ( edgeType == null )
                throw new ODCException( "a '" + type.name + "' can have no relationship to a '" + thatNodeType.name + "'" );

            if ( !edgeType.isChild() )
                throw new ODCException( "a '" + type.name + "' can not have a '" + thatNodeType.name + "' as a child" );

            // Adding an existing child again changes nothing and returns false, so the lists never
            // hold the same node twice.
            if (allChildren.contains( thatNode )) {
                if (tc.isEntryEnabled() )
                    Tr.exit( tc, "addEdge", "already a child" );
                return false;
            }

            myChildren = typedChildren[thatNodeType.index];
            thatParents = thatNode.typedParents[type.index];

            // handle single-child constraints (to-one on this side)
            if ( myChildren.size() > 0 && !edgeType.toMany() ) {
                curChild = myChildren.get( 0 );
                if (tc.isDebugEnabled() )
                    Tr.debug( tc, "to-one ODC schema violation: parent=" + this
                                  + ", curChild=" + curChild + ", newChild=" + thatNode );

                // removeChild may call remove() on curChild when this node created it, which
                // removes that child's whole non-linked subtree as well as the edge.
                removeChild( curChild );
            }

            // handle single-parent constraints (from-one on that side)
            if ( thatParents.size() > 0 && !edgeType.fromMany() ) {
                curParent = thatParents.get( 0 );
                if (tc.isDebugEnabled() )
                    Tr.debug( tc, "from-one schema violation: child=" + thatNode
                                  + ", curParent=" + curParent + ", newParent=" + this );
                curParent.removeChild( thatNode );
            }

            // Both sides are updated together under the tree lock: this node's full and typed
            // child lists, and the other node's full and typed parent lists. Every method that
            // removes an edge must undo all four.
            allChildren.add( thatNode );
            myChildren.add( thatNode );

            thatNode.allParents.add( this );
            thatParents.add( this );
        }
        if (tc.isEntryEnabled() )
            Tr.exit( tc, "addEdge" );

        return true;
    }


    // remove the child node if I am its parent, otherwise ask the tree to drop the edge
    public void removeChild( ODCNode that ) throws ODCException
    {
        ODCEdgeType edgeType = type.getEdgeType( ((ODCNodeImpl) that).type );
        // When this node is the child's creating parent, the whole child is removed, not just this
        // edge.
        if ( that.getParent() == this ) {
            that.remove();
        }
        // an edge that addNode made from that end (that is the parent) is released from there
        else if ( tree != null && edgeType != null && !edgeType.isChild() ) {
            tree.releaseEdge( (ODCNodeImpl) that, this );
        }
        else if ( tree != null ) {
            tree.releaseEdge( this, (ODCNodeImpl) that );
        }
    }

    // remove me and all my children
    public void remove() throws ODCException {
        remove( null );
    }
       
    // remove me, my edges and all my non-linked children; the argument is
    // handed to the tree's release calls.
    public void remove( Object argument ) throws ODCException
    {
        if (tc.isEntryEnabled() ) 
            Tr.entry( tc, "remove - " + this);

        synchronized( sync )
        {
            ODCTree t = tree;
            // The arrays are copies taken before the loops start, so releaseEdge can change the
            // live lists while the loops are running.
            ODCNode[] parent = getParents();
            for ( int ii=0; ii < parent.length; ii++ )
            {
                ODCNodeImpl pp = (ODCNodeImpl) parent[ii];
                if ( t != null ) // need to check in case our tree was nulled out by another thread.
                    t.releaseEdge( pp, this, argument );
            }

            if (tc.isDebugEnabled() )
                Tr.debug(tc, "removing children of " + this);
            ODCNode[] children = getChildren();
            for(int i =0; i< children.length;i++) {
                ODCNodeImpl child = (ODCNodeImpl) children[i];
                // The edge type is looked up from the child's side; a linked edge is only
                // released, while a child that is not linked is removed completely, along with its
                // own children.
                ODCEdgeTypeImpl edgeType = (ODCEdgeTypeImpl) child.type.getEdgeType( this.type );
                if ( t != null )
                    t.releaseEdge( this, child, argument );

                // if edge is not "linked" remove the child
                if ( !edgeType.linked )
                    child.remove();
            }

            // The node is released last, after all its edges, so the tree never keeps edges to a
            // node it has already let go.
            if ( t != null ) // need to check in case our tree was nulled out by another thread.
                t.releaseNode( this, argument );
        }

        if (tc.isEntryEnabled() )
            Tr.exit( tc, "remove" );
    }

    // drop the edge from this to that child
    public boolean removeEdge( ODCNode that ) throws ODCException
    {
        if (tc.isEntryEnabled() )
            Tr.entry( tc, "removeEdge", new Object[]{this, that} );

        ODCNodeImpl thatNode = (ODCNodeImpl) that;

        synchronized( sync ) {
            ODCNodeTypeImpl thatNodeType = thatNode.type;
            ODCEdgeType edgeType = type.getEdgeType( thatNode.type );

            if ( edgeType == null )
                throw new ODCException( "a '" + type.name + "' has no relationship to a '" + thatNodeType.name + "'" );
    
            if ( !edgeType.isChild() )
                throw new ODCException( "a '" + type.name + "' can not have a '" + thatNodeType.name + "' as a child" );

            if ( !allChildren.remove( thatNode ) ) {
                if (tc.isEntryEnabled() )
                    Tr.exit( tc, "removeEdge - edge not found" );
                return false;  // edge not found
            }

            /* remove children regardless of their link status */
            typedChildren[thatNodeType.index].remove( thatNode );
            
            thatNode.allParents.remove( this );
            thatNode.typedParents[type.index].remove( this );

            /* if I was the child's parent, remove the child as well */
            if (thatNode.getParent() == this) {
                if (tc.isDebugEnabled() )
                    Tr.debug( tc, "force removal of " + thatNode );
                thatNode.remove();
            }
        }

        if (tc.isEntryEnabled() )
            Tr.exit( tc, "removeEdge - done" );
        return true;
    }


    /********************************************************************
     *
     * here's where we deal with properties
     *
     ********************************************************************/

    /**
     * Returns the property descriptors of this node's properties.
     *
     * @return list of ODCPropertyDescriptors representing properties that can be recorded
     */
    public ODCPropertyDescriptor[] getPropertyDescriptors() throws ODCException
    {
        return props.getDescriptors();
    }

    public int getPropertyPriority( ODCPropertyDescriptor desc ) throws ODCException
    {
        if ( desc != null ) {
            ODCPropertyDescriptorImpl myDesc = (ODCPropertyDescriptorImpl) desc;

            propDescriptorCheck( myDesc );

            return ((ODCPropertiesImpl) props).getPropertyPriority( myDesc );

        } else {
            throw new IllegalArgumentException( "propertyDescriptor is null" );
        }        
    }
    
    /**
     * Returns the value for a given property as identified by an ODCPropertyDescriptor
     *
     * @param desc an ODCPropertyDescriptor object
     *
     * @return the Property value
     *
     * @exception IllegalArgumentException  if the property descriptor is null
     * @exception ODCException              if the given property does not belong
     *                                      to this ODCNode's type
     */
    public Object getProperty( ODCPropertyDescriptor desc ) throws ODCException
    {
        if ( desc != null ) {
            ODCPropertyDescriptorImpl myDesc = (ODCPropertyDescriptorImpl) desc;

            propDescriptorCheck( myDesc );

            return props.getProperty( myDesc );
        }
        else
            throw new IllegalArgumentException( "propertyDescriptor is null" );
    }


    /**
     * Sets the value for the given property as a local set.
     *
     * @param desc the ODCPropertyDescriptor to set the value for
     *
     * @param val the value to be set for the given property
     */
    public void setProperty( ODCPropertyDescriptor desc, Object val ) throws ODCException
    {
        setProperty( desc, val, true );
    }


    /**
     * Sets all the specified <property name/value> into the node.
     *
     * @param map A map of <Property name/Value> pairs.
     *            Note that the Property name should be a String value.
     *            Unknown property names are ignored.
     */
    public void setProperties( Map map, boolean local ) throws ODCException
    {
        Iterator itr;
        Map.Entry mapEntry;

        itr = map.entrySet().iterator();
        while ( itr.hasNext() ) {
            mapEntry  = (Map.Entry) itr.next();
            setProperty( (String) mapEntry.getKey(), mapEntry.getValue(), local );
        }

    }


    /**
     * Sets the value for the given property name.  String values are converted
     * to the descriptor's type, also inside an ODCPropertyValueWrapper.
     *
     * @param name the name of the ODCPropertyDescriptor to set the value for
     *
     * @param value the value to be set for the given property
     *
     * @return the ODCPropertyDescriptor for the given name
     */
     public ODCPropertyDescriptor setProperty( String name, Object value ) throws ODCException
     {
         ODCPropertyDescriptorImpl desc =
            (ODCPropertyDescriptorImpl) type.getPropertyDescriptor( name, true );
         Object val = value;
         ODCPropertyValueWrapper wrap = null;

         if ( val instanceof ODCPropertyValueWrapper ) {
            wrap = (ODCPropertyValueWrapper) val;
            val  = wrap.getPropVal();
         }

         // String values are converted to the descriptor's type even when they arrive inside a
         // wrapper. The wrapper itself is reused, so it keeps its priority.
         if ( (desc.type != ODCPropertyType.STRING) && (val instanceof String) ) {
            val = desc.fromString( (String) val );
         }

         if ( wrap != null ) {
            wrap.setPropVal( val );
            val = wrap;
         }

         setProperty( desc, val );
         return desc;
     }

    /**
     * Sets the value for the given property name.  Unknown names are ignored.
     *
     * @param name the name of the ODCPropertyDescriptor to set the value for
     *
     * @param value the value to be set for the given property
     *
     * @param local flag passed on to the set-property event
     */
    public void setProperty( String name, Object value, boolean local ) throws ODCException
    {
        ODCPropertyDescriptor desc = type.getPropertyDescriptor( name );

        // Unknown names are traced and then dropped, so setProperties can take maps that contain
        // extra names.
        if (desc == null) {
            // the property is not known for this node type
            if ( tc.isDebugEnabled() )
                Tr.debug( tc, "setProperty: ignoring '" + name + "'" );
        }
        else
            setProperty( desc, value, local );
    }


    /**
     * Sets the value for the given property by building a set-property event
     * and applying it.
     *
     * @param desc the ODCPropertyDescriptor to set the value for
     *
     * @param val the value to be set for the given property
     *
     * @param local flag passed on to the set-property event
     */
    public void setProperty( ODCPropertyDescriptor desc, Object val, boolean local ) throws ODCException
    {
        if (tc.isDebugEnabled() )
            Tr.debug( tc, "setProperty: local=" + local + ", desc=" + desc + ", value=" + val);

        String myTransName = "setProperty (no tree)";
        
        // With no tree, the event carries a fixed transaction name, and no listeners are told
        // about the change.
        if ( tree != null ) {
            myTransName = tree.getCurrentTransactionName();
        }
        
        ODCEventSetPropertyImpl event = new ODCEventSetPropertyImpl( desc, this, val, local, myTransName );
        setProperty( event );
    }


    public void setProperty( ODCEventSetProperty event ) throws ODCException
    {
        if ( tc.isEntryEnabled() ) {
            Tr.entry( tc, "setProperty", event );
        }
        ODCEventSetPropertyImpl myEvent = (ODCEventSetPropertyImpl) event;  // to avoid excessive casting
        ODCPropertyDescriptorImpl desc = (ODCPropertyDescriptorImpl) (myEvent.getEventType());
        propDescriptorCheck( desc );
        Object val = myEvent.getRawNewValue();


        Object propVal = val;  // the possibly wrapped prop value

        // if we are on my server and not performing remote events, set the priority
        // so we can tell that it belongs to the "local" server.
        if ( isOnMyServer() && ( tree==null || !tree.isPerformingRemoteEvents() ) && !(propVal instanceof ODCPropertyValueWrapper) ) {

            // Values set on this server outside remote-event processing are wrapped with priority
            // 1, so they can be told apart from values sent in by other servers; a value that is
            // already wrapped keeps its own priority.
            propVal = new ODCPropertyValueWrapper( propVal, 1 );  // <-- HARDCODE HERE
            myEvent.setNewValue( propVal );
            if ( tc.isDebugEnabled() ) {
                Tr.debug( tc, "setting local server property with priority 1" );
            }
        }
            
        synchronized( sync ) {

            // retrieve the old value of the prop before the set
            Object oldVal = props.getProperty( desc );

            // attempt to set_property()
            boolean valueChanged = props.setProperty( desc, propVal );

            // get the priority of the property.
            int myPriority = ((ODCPropertiesImpl) props).getPropertyPriority( desc );

            // if the value did not get set, record it as an ignored-property event
            if ( !valueChanged ) {
                // The context is released after every ignored value, even when beginRecord returns
                // null because the record is turned off.
                TrContext trContext = mgr.obtainContext( scope, null );
                TrRecordState record;
                if ((record = trContext.beginRecord( ignoredPropertyEventRecord ))!= null) {
                    // be sure to record non-wrapped values, and unwrap wrapped values
                    Object outNewVal = propVal;  // may be a ODCPropertyValueWrapper
                    // An unwrapped value is recorded with priority 0; a wrapped one is recorded
                    // with its own value and priority.
                    int outNewPriority = 0;

                    if ( propVal instanceof ODCPropertyValueWrapper ) {
                        outNewVal = ((ODCPropertyValueWrapper) propVal).getPropVal();
                        outNewPriority = ((ODCPropertyValueWrapper) propVal).getPropPriority();
                    }

                    trContext.add( getPath() )
                             .add( desc.toString() )
                             .add( myPriority )
                             .add( oldVal==null ? null : oldVal.toString() )
                             .add( outNewPriority )
                             .add( outNewVal==null ? null : outNewVal.toString() )
                             .add( tree != null ? tree.getCurrentTransactionName() : "setProperty (no tree)" )
                             .endRecord( record );
                }
                trContext.release( true, false );
            }

            if (tc.isDebugEnabled() )
                Tr.debug( tc, "property changed: " + valueChanged );

           // only a changed value is passed on to the tree's listeners
           if ( valueChanged ) {
               if ( tree != null ) {
                    myEvent.setOldValue( oldVal );
                    tree.notifyListeners( event );
                }
           }
        }

        if ( tc.isEntryEnabled() ) {
            Tr.exit( tc, "setProperty" );
        }
    }


    /**
     * @param desc the ODCPropertyDescriptor for this property; must be of type BOOLEAN
     * @return Returns the property value, which is of type Boolean
     *
     * @exception IllegalArgumentException thrown if "desc" is null
     * @exception ODCException thrown if the property value is null
     * @exception ODCException thrown if the property value is not a Boolean
     */
    public boolean getBooleanProperty( ODCPropertyDescriptor desc ) throws ODCException
    {
        Object obj = getProperty( desc );
        if ( obj != null ) {

            try {
                return ( (Boolean) obj ).booleanValue();
            }
            catch ( ClassCastException e ) {
                // not a Boolean
                throw new ODCException( "property '" + desc.getName() + "' of " + longName + " must be a Boolean; found a " + obj.getClass().getName() );
            }
        }
        else // null val
            throw new ODCException( "property '" + desc.getName() + "' has no value for " + longName );
    }


    /**
     * @param desc the ODCPropertyDescriptor for this property; must be of type BOOLEAN
     * @param value the value the property is being set to
     */
    public void setBooleanProperty( ODCPropertyDescriptor desc, boolean value ) throws ODCException
    {
        setProperty( desc, new Boolean( value ) );
    }


    /**
     * @param desc the ODCPropertyDescriptor for this property; must be of type INT
     * @return Returns the property value, which is an int
     *
     * @exception IllegalArgumentException thrown if "desc" is null
     * @exception ODCException thrown if the property value is null
     * @exception ODCException thrown if the property value is not an int
     */
    public int getIntProperty( ODCPropertyDescriptor desc ) throws ODCException
    {
        Object obj = getProperty( desc );
        if ( obj != null ) {
            try {
                return ( (Integer) obj ).intValue();
            }
            catch ( ClassCastException e ) {
                // not an int
                throw new ODCException( "property '" + desc.getName() + "' of " + longName + " must be an Integer; found a " + obj.getClass().getName() );
            }
        }
        else
            throw new ODCException( "property '" + desc.getName() + "' has no value for " + longName );
    }


    /**
     * @param desc the ODCPropertyDescriptor for this property; must be of type INT
     * @param value the value the property is being set to
     */
    public void setIntProperty( ODCPropertyDescriptor desc, int value ) throws ODCException
    {
        setProperty( desc, new Integer( value ) );
    }


    /**
     * @return Returns all properties associated with the ODCNode in the form
     * &lt;ODCPropertyDescriptor, Object&gt; name/value.
     */
    public Map getProperties()
    {
        return props.getProperties();
    }


    /**
     * @return Returns all properties associated with the ODCNode in the form
     * &lt;ODCPropertyDescriptor, Object&gt; name/value.
     */
    public Map getProperties( boolean local )
    {
        return props.getProperties( local );
    }
    
    
    /**
     * Adds all the specified properties to the node's properties.
     *
     * @param map A map of properties.
     */
    public void addProperties( Map map )
    {
        props.addProperties( map );
    }


    /********************************************************************
     *
     * children
     *
     ********************************************************************/

    /**
     * @return Returns my ONLY child, or null if I have no children.  If I have more than one child, I throw an ODCException
     * @exception ODCException thrown if this ODCNode has more than one child
     */
    public ODCNode getChild() throws ODCException
    {
        return getOne( allChildren, "children" );
    }


    /**
     * @return Returns all my children as an array.
     */
    public ODCNode[] getChildren()
    {
        return allChildren.toArray();
    }


    /**
     * @return Returns number of children
     */
    public int childCount()
    {
        return allChildren.size();
    }


    /**
     * @param nodeType
     * @return Returns my ONLY child of type nodeType, or null if I have no such child.
     *         An exception is thrown if I have more than one child of the given type
     * @exception ODCException thrown if more than one child of the given nodeType is present
     */
    public ODCNode getChild( ODCNodeType nodeType ) throws ODCException
    {
        ODCNodeTypeImpl impl = (ODCNodeTypeImpl) nodeType;

        oneCheck( type, nodeType );
        NodeList myChildren;
        myChildren = typedChildren[ impl.index ];
        return getOne( myChildren, "children" );
    }


    /**
     * @param nodeType
     * @param myName
     * @return the child of the given nodeType and name, or null
     * @exception ODCException no relationship exists between
     * "this" and an ODCNode of the type that was provided
     */
    public ODCNode getChild( ODCNodeType nodeType, String myName ) throws ODCException
    {
        ODCNode[] node = getChildren( nodeType );
        for ( int ii=0; ii<node.length; ii++ )
            if ( myName.equals( node[ii].getName() ) )
                return node[ii];

        return null;    // found nothing
    }


    /**
     * @param nodeType
     * @return Returns an array of all children that are of the type
     * passed in.  An exception is thrown if there is no relationship between
     * "this" and a node of the given type.
     */
    public ODCNode[] getChildren( ODCNodeType nodeType ) throws ODCException
    {
        ODCNodeTypeImpl impl = (ODCNodeTypeImpl) nodeType;
        NodeList typedNodes;

        manyCheck( type, nodeType );
        typedNodes = typedChildren[ impl.index ];
        return typedNodes.toArray();
    }


    /**
     * @param nodeType
     * @return Returns number of children that are of the type passed in.
     */
    public int childCount( ODCNodeType nodeType ) throws ODCException
    {
        ODCNodeTypeImpl impl = (ODCNodeTypeImpl) nodeType;
        return typedChildren[ impl.index ].size();
    }


    /********************************************************************
     *
     * parents
     *
     ********************************************************************/

    /**
     * @return Returns the parent this node was created under, or null for a tree root.
     */
    public ODCNode getParent() throws ODCException
    {
        return parent;
    }


    /**
     * @return Returns all parents as an array.
     */
    public ODCNode[] getParents()
    {
        return allParents.toArray();
    }


    /**
     * @return Returns number of parents
     */
    public int parentCount()
    {
        return allParents.size();
    }


    /**
     * @param nodeType
     * @return Returns the unique parent of the given nodeType, or null if there is no such parent.
     *         Otherwise, an exception is thrown if there is more than one such parent.
     * @exception ODCException thrown if more than one parent
     */
    public ODCNode getParent( ODCNodeType nodeType ) throws ODCException
    {
        ODCNodeTypeImpl impl = (ODCNodeTypeImpl) nodeType;

        oneCheck( type, nodeType );
        return getOne( typedParents[impl.index], "parents" );
    }

    /**
     * @param nodeType
     * @return Returns an array of all parents that are of the type
     * passed in.  An exception is thrown if there is no relationship between
     * "this" and a node of the given type.
     */
    public ODCNode[] getParents( ODCNodeType nodeType ) throws ODCException
    {
        ODCNodeTypeImpl impl = (ODCNodeTypeImpl) nodeType;
        NodeList typedNodes;

        manyCheck( type, nodeType );
        typedNodes = typedParents[ impl.index ];
        return typedNodes.toArray();
    }

    /**
     * @param nodeType
     * @return Returns number of parents that are of the type passed in.
     */
    public int parentCount( ODCNodeType nodeType ) throws ODCException
    {
        ODCNodeTypeImpl impl = (ODCNodeTypeImpl) nodeType;
        return typedParents[impl.index].size();
    }

    /********************************************************************
     *
     * lets us participate nicely in ODCListener infrastructure.  also nicely
     * generates a list of all of our properties and relationships.
     *
     ********************************************************************/

    /**
     * Fills the lists with node creation events, set-property events and
     * add-edge events; edges to linked children go to linkEvents.
     */
    public void getTreeEvents( boolean local, List nodeEvents, List linkEvents)
    {
    	// The event that creates this node comes first, followed by its property values and then
    	// its subtree.
    	nodeEvents.add( new ODCEventNodeChangeImpl( true, this, local, "tree events" ) );

        for ( int ii=0; ii<props.size(); ++ii ) {

            Object val = props.getValue( ii );
            if ( val != null ) {
                // A wrapper that holds a null value is skipped, the same as a null property, so no
                // set events are made for empty values.
                if ( !(val instanceof ODCPropertyValueWrapper) || (((ODCPropertyValueWrapper) val).getPropVal() != null) ) {
                    ODCPropertyDescriptorImpl desc = (ODCPropertyDescriptorImpl) props.getDescriptor( ii );
                    nodeEvents.add( new ODCEventSetPropertyImpl( desc, this, val, local, "tree events" ) );
                }
            }
        }

        ODCNode[] kid = getChildren();
        for ( int ii = 0; ii < kid.length; ++ii) {
            ODCNodeImpl child = (ODCNodeImpl) kid[ii];
            ODCEdgeTypeImpl type = (ODCEdgeTypeImpl) this.type.getEdgeType( child.getType() );

            ODCEventEdgeChangeImpl addEdge = new ODCEventEdgeChangeImpl( true, new ODCEdgeImpl( this, child, type ), local, "tree events" );
            // Linked edges are collected separately from node events. Non-linked children are
            // added to the list before their edge event, so an edge only ever refers to a node
            // that was created earlier in the list.
            if ( type.linked ) {
                linkEvents.add( addEdge );

            } else {
            	//repeat the same recursive calls for childs.
                child.getTreeEvents( local, nodeEvents, linkEvents );
                nodeEvents.add( addEdge );
            }
        }
    }

    /********************************************************************
     *
     * returns the only node of the list, null for an empty list
     *
     ********************************************************************/

    private ODCNode getOne( NodeList children, String description ) throws ODCException
    {
        int mySize = children.size();
        // 0 gives null, 1 gives that node, and more than one throws, because the caller is asking
        // for a single result.
        if ( mySize == 1 ) {    // size of 1 is the only OK case
            return children.get( 0 );
        }
        else if ( mySize == 0 ) {   //size  0 is no values
            return null;
        }
        else {  //size > 1 is an error case...
            throw new ODCException( "node " + longName + " has multiple " + description );
        }
    }


    /********************************************************************
     *
     * registration flag, only altered from within this package.
     *
     ********************************************************************/

    boolean isRegistered()
    {
        return registered;
    }

    void setRegistered( boolean isTrue )
    {
        registered = isTrue;
    }


    /********************************************************************
     *
     * output in the ODC XML format
     *
     ********************************************************************/

    /**
     * Outputs the element to the given stream in the ODC XML format.
     *
     * @param out the stream to write the XML stream to
     *
     * @exception IOException thrown when attempts to write to out stream fail
     */
    public void print( PrintStream out ) throws IOException
    {
        print( out, 0, false );
    }

    public void print( PrintStream out, boolean local ) throws IOException
    {
    	print( out, 0, local );
    }

    public void print( PrintStream out, int indentLevel, boolean local ) throws IOException
    {
        print( out, null, indentLevel, local );
    }

    private void print( PrintStream out,
                        ODCNodeImpl doNotRunChildren,
    					int indentLevel,
                        boolean local
    					) throws IOException
    {
        // A node that is no longer the one the tree has at its path, for example one already
        // released, is logged and left out of the output instead of being printed.
        if ( tree != null && tree.getNode( getPath() ) != this ) {
            TrUtil.warning( new Throwable( this + " not found in tree" ), this, "ODCNodeImpl.print", tc );
            return;
        }
        // Local nodes are printed only when local output is asked for, so they are left out of
        // trees built for broadcast or response.
        if ( isLocal() && !local ) {
            if ( tc.isDebugEnabled() )
                Tr.debug( tc, "Not printing local node +" + getPath() + " for tree broadcast/response" );
            
            return;
        }
        indent( out, indentLevel );
        out.print( "<" + type.name + " name=\"" + encodePropertyValue( name ) + "\"" );
        // Only properties that have a value, or child nodes, give the element a body; otherwise it
        // is closed with "/>". Children of a type that is not a child type in the schema are not
        // printed.
        if ( props.hasValues() || childCount() > 0 ) {
            out.println( ">" );
            for ( int ii=0; ii<props.size(); ++ii ) {

                // properties without a value are omitted
                Object val = props.getValue( ii );
                int priority = -1;
                if ( val instanceof ODCPropertyValueWrapper ) {
                    ODCPropertyValueWrapper wrap = (ODCPropertyValueWrapper) val;
                    val = wrap.getPropVal();
                    priority = wrap.getPropPriority();
                }

                if ( val != null ) {
                    ODCPropertyDescriptorImpl desc = (ODCPropertyDescriptorImpl) props.getDescriptor( ii );
                    indent( out, indentLevel+1 );
                    out.print( "<property name=\"" + encodePropertyValue( desc.name ) + "\"" );

                    // -1 means the value was not wrapped; in that case the priority attribute is
                    // not written.
                    if ( priority!=-1 ) {
                        out.print( " priority=\"" + priority + "\"" );
                    }

                    out.print( " value=\"" );

                    printPropertyValue( val, out );

                    out.println( "\"/>" );
                }
            }
            int sz = type.schema.nodeTypeCount();
            for ( int ii=0; ii<sz; ++ii ) {

                // The type of the node that called this method is skipped, so a child does not
                // print its parent's type section again. For example, a node printed under a cell
                // skips its own cell children.
                if ( doNotRunChildren != null && doNotRunChildren.type.index == ii )
                    continue;

                ODCNodeTypeImpl nodeType = (ODCNodeTypeImpl) type.schema.getNodeType( ii );
                ODCEdgeTypeImpl edgeType = (ODCEdgeTypeImpl) type.getEdgeType( nodeType );

                if ( edgeType == null || !edgeType.isChild() )
                    continue;

                NodeList allOfSameType = typedChildren[ii];
                ODCNodeImpl[] arr = allOfSameType.toArray();
                if ( arr.length > 0  ) {
                    indent( out, indentLevel+1 );
                    out.println( "<!-- " + nodeType.name + " section -->" );
                }
                for ( int jj = 0; jj < arr.length; ++jj ) {
                    ODCNodeImpl child = arr[jj];
                    // Linked children are written as a reference to their full path and are not
                    // printed inside this node, so a node that has several parents appears in full
                    // only once.
                    if ( edgeType.linked ) {
                        indent( out, indentLevel+1 );
                        out.println( "<link name=\"" + encodePropertyValue( child.longName ) + "\"/>" );
                    } else {
                        child.print( out, this, indentLevel+1, local );
                    }
                }
            }
            indent( out, indentLevel );
            out.println( "</" + type.name + ">" );
        }
        else {  // no content...
            out.println( "/>" );
        }
    }
    
    // end points are written serialized and Base64 encoded
    private void printPropertyValue (Object val , PrintStream out) throws IOException {
        // End points are written as Java-serialized bytes in Base64, not as text, so the value can
        // be rebuilt as an object when it is read back.
        if ( val instanceof CFEndPointImpl ) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream( bos );            
            oos.writeObject( val );
            oos.close();
            Base64.encode( bos.toByteArray(), out );           
        } else {        	
        	out.print( encodePropertyValue( val.toString() ) ) ;
        }        
    }

    protected String encodePropertyValue( String _in )
    {
        if ( _in == null ) {
            return null;
        }

        // quotes, ampersands, newlines and tabs get bracketed markers,
        // apostrophes and angle brackets get XML entities
        final int length = _in.length();
        final StringBuffer buf = new StringBuffer();

        for ( int ii=0; ii < length; ++ii ) {
            final char one = _in.charAt( ii );
            switch ( one ) {
                // Quote, ampersand, newline and tab become bracketed markers instead of XML
                // entities. For example, a"b&c becomes a[QU]b[AM]c. Whatever reads this output
                // must reverse these markers.
                case '"'   : buf.append( "[QU]" ); break;
                case '&'   : buf.append( "[AM]" ); break;
                case '\'' : buf.append( "&apos;" ); break;
                case '<'   : buf.append( "&lt;" ); break;
                case '>'   : buf.append( "&gt;" ); break;
                case '\n'  : buf.append( "[NL]" ); break;
                case '\t'  : buf.append( "[TB]" ); break;

                default: buf.append( one ); break;
            }
        }

        return buf.toString();
    }

    

    /**
     * Writes "depth" indentation steps of four spaces to the PrintStream.
     *
     * @param out the PrintStream to write the indentation to
     * @param depth the number of indentation steps to write out
     */
    private void indent( PrintStream out, int depth )
    {
        for ( int jj=0; jj<depth; ++jj ) {
            out.print( "    " );
        }
    }

    /********************************************************************
     *
     * typed parent/child lists, one slot per node type of the schema
     *
     ********************************************************************/

    private void initTypedParents( ODCSchemaImpl mySchema )
    {
        int sz = mySchema.nodeTypeCount();
        typedParents = new NodeList[sz];
        for ( int ii=0; ii< sz; ++ii ) {
            ODCEdgeType edgeType = type.getEdgeType( mySchema.getNodeType( ii ) );
            if ( ( edgeType != null ) && edgeType.isParent() ) {
                typedParents[ii] = new NodeList();
            }
            else {
                typedParents[ii] = null;
            }
        }
    }

    private void initTypedChildren( ODCSchemaImpl mySchema )
    {
        int sz = mySchema.nodeTypeCount();
        typedChildren = new NodeList[sz];
        for ( int ii=0; ii< sz; ++ii ) {
            ODCEdgeType edgeType = type.getEdgeType( mySchema.getNodeType( ii ) );
            if ( ( edgeType != null ) && edgeType.isChild() ) {
                typedChildren[ii] = new NodeList();
            }
            else {
                typedChildren[ii] = null;
            }
        }
    }


    /********************************************************************
     *
     * some basic error checking
     *
     ********************************************************************/

    private void propDescriptorCheck( ODCPropertyDescriptorImpl desc ) throws ODCException
    {
        // The descriptor is compared to the node type by identity, so a descriptor with the same
        // name from another type is refused.
        if ( desc.nodeType != type )
            throw new ODCException( "property descriptor is from node type " + desc.nodeType + " but this node is of type " + type );
    }

    private NodeList getTypedList( ODCNodeType nodeType ) throws ODCException
    {
        int typeIndex = ((ODCNodeTypeImpl) nodeType).index;

        NodeList typedNodes;
        // When the edge can go either way, childCheck throws. A null slot here means the schema
        // gives no list of this kind for that type.
        if ( childCheck( nodeType ) )
            typedNodes = typedChildren[typeIndex];
        else
            typedNodes = typedParents[typeIndex];

        if ( typedNodes == null )
            throw new IllegalStateException( "bad state" );

        return typedNodes;
    }

    private boolean childCheck( ODCNodeType nodeType ) throws ODCException
    {
        // findEdgeType is used here and not getEdgeType; the result is used without a null check.
        ODCEdgeType edgeType = type.findEdgeType( nodeType );
        if ( edgeType.isParent() && edgeType.isChild() ) {
            throw new ODCException( type.getName() + " can be both a child and a parent of " + nodeType.getName() +
                                    "; use getParent or getChild" );
        }

        return edgeType.isChild();
    }

    /**
     * Checks the constraints for a to-one relationship in getChild/getParent
     *
     * @param on the ODCNodeType whose constraint needs to be checked
     * @param other the ODCNodeType identifying the relationship on the other end
     *
     * @exception ODCException thrown if relationship is to-many or no such relationship exists
     */
    private static void oneCheck( ODCNodeType on, ODCNodeType other ) throws ODCException
    {
        ODCEdgeTypeImpl edgeType = (ODCEdgeTypeImpl) on.getEdgeType( other );
        if ( edgeType == null )
            throw new ODCException( "a '" + on.getName() + "' has no relationship with a '" + other.getName() + "'" );
        // getNode, getChild and getParent accept only to-one edges, and the plural getters accept
        // only to-many edges, so callers must pick the method that matches the schema.
        if ( edgeType.toMany() )
            throw new ODCException( "a '" + on.getName() + "' has a to-many relationship with a '" + other.getName() + "'" );
    }


    /**
     * Checks the constraints for a to-many relationship in getChildren/getParents
     *
     * @param on the ODCNodeType whose constraint needs to be checked
     * @param other the ODCNodeType identifying the relationship on the other end
     *
     * @exception ODCException thrown if relationship is to-one or no such relationship exists
     */
    private static void manyCheck( ODCNodeType on, ODCNodeType other ) throws ODCException
    {
        ODCEdgeTypeImpl edgeType = (ODCEdgeTypeImpl) on.getEdgeType( other );
        if ( edgeType == null )
            throw new ODCException( "a '" + on.getName() + "' has no relationship with a '" + other.getName() + "'" );
        if ( edgeType.toOne() )
            throw new ODCException( "a '" + on.getName() + "' has a to-one relationship with a '" + other.getName() + "'" );
    }


    /********************************************************************
     *
     * list of nodes with a cached array copy
     *
     ********************************************************************/

    private class NodeList
    {
        /**
         * Order is insertion order, so get( 0 ) is always the oldest node still in the list.
         */
        private final List list = new LinkedList();
        private ODCNodeImpl[] array = null;


        /**
         * Only add and remove are synchronized; get, contains, size and toArray do not lock, so
         * callers that need a consistent view hold the tree lock, as addEdge and removeEdge do.
         */
        public synchronized void add( Object next )
        {
            list.add( next );
            // Dropping the cached array makes the next toArray() build a fresh one, so arrays
            // already given out keep showing the list as it was before this call.
            array = null;   // we'll need to dynamically recompute
        }


        public synchronized boolean remove( Object next )
        {
            if ( list.remove( next ) ) {
                array = null;   // we'll need to dynamically recompute
                return true;
            }
            else {
                return false;
            }
        }


        public ODCNodeImpl get( int idx )
        {
            return (ODCNodeImpl) (list.get( idx ));
        }


        public boolean contains( Object o )
        {
            return list.contains( o );
        }


        public int size()
        {
            return list.size();
        }


        // the array is cached until the list changes, for fast read access
        public ODCNodeImpl[] toArray()
        {
            if ( array == null ) {
                // The cached array is handed straight to callers, so it must never be written to;
                // a later add or remove makes a new one instead of changing the one already
                // returned.
                array = (ODCNodeImpl[]) (list.toArray( nullNodeArray ));
            }

            return array;
        }
    }

}
