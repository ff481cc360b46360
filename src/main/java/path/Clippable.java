/*
 * Empty public marker interface in the path package with no members.
 */
package path;

public interface Clippable {

}
