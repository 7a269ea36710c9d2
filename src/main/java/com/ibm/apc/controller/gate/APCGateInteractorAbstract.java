package com.ibm.apc.controller.gate;

/**
 * An abstract implementation of the {@link APCGateInteractor} that supplies the
 * string form and the comparison method. 
 *
 */
public abstract class APCGateInteractorAbstract implements APCGateInteractor {
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The short name is also the sort key, so logged lists show the order in which gates are
        // locked.
        return this.getShortName();
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(final Object obj) {
        // This is important in order to ensure that we are always sorted in the same order, such as for
        // locking gates in a predictable order.
        int retVal = 0;
        // Identity short-circuits to equal; otherwise ordering depends only on short names, so two
        // interactors with the same name compare as equal.
        if (obj == this) {
            retVal = 0;
        } else {
            if (null == obj) {
                // Thrown in line with the Comparable contract, which expects a
                // NullPointerException for null.
                throw new NullPointerException("Don't compare against null.");
            } else if (!(obj instanceof APCGateInteractor)) {
                throw new ClassCastException("Cannot compare against that.");
            }
            // else, I can compare against that
            final APCGateInteractor cast = (APCGateInteractor) obj;
            // String order of short names; a null short name on this side throws a
            // NullPointerException.
            retVal = this.getShortName().compareTo(cast.getShortName());
        }
        return retVal;
    }


}
