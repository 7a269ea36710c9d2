package com.ibm.ws.odc;

import com.ibm.wsspi.odc.ODCEvent;
import com.ibm.wsspi.odc.ODCEventType;

import java.io.Serializable;

/**
 * Base of the tree change events: the event type, whether the change is local to this process, the transaction
 * and generation it belongs to, and an attachment handed through from the caller. Sent to other processes, an
 * event keeps its names and paths; its references into this process's tree stay behind.
 */
public abstract class ODCEventImpl implements ODCEvent, Serializable
{
    /**
     * Transient: a deserialized event has a null event type until setEventType is called.
     */
    protected transient ODCEventType eventType;
    /**
     * local and transactionName are fixed at construction and travel with the event when it is
     * serialized.
     */
    protected final boolean local;
    protected final String transactionName;
    /**
     * Not final: the generation is set after construction through setGenerationNumber, and is 0
     * until then.
     */
    protected long generationNumber;
    /**
     * Transient: the attachment is never serialized, so it reads as null on the receiving side.
     */
    protected transient Object attachment;

    protected ODCEventImpl( ODCEventType eventType, boolean local, String transactionName )
    {
        this.eventType = eventType;
        this.local = local;
        this.transactionName = transactionName;
    }

    public ODCEventType getEventType()
    {
        return eventType;
    }

    public void setEventType( ODCEventType eventType )
    {
        this.eventType = eventType;
    }

    public long getGenerationNumber()
    {
        return generationNumber;
    }

    public void setGenerationNumber( long generationNumber )
    {
        this.generationNumber = generationNumber;
    }

    public boolean isLocal()
    {
        return local;
    }

    public String getTransactionName()
    {
        return transactionName;
    }

    public Object getAttachment()
    {
        return attachment;
    }

    public void setAttachment( Object attachment )
    {
        this.attachment = attachment;
    }

    /** turns the event into the one that undoes it */
    public abstract void reverseEvent();

    /** true if this event undoes that one */
    public abstract boolean isReverse( ODCEventImpl that );
}
