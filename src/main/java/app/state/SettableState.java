/*
 * A State whose value can be replaced through setValue.
 */
package app.state;

public interface SettableState extends State {
   void setValue(Object value);
}
