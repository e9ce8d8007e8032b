/*
 * Marker interface that adds no members to AdCallback, so implementers take on only AdCallback's
 * contract.
 */
package unnamed;

public interface DrawAdHolder extends AdCallback {

}
