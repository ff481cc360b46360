/*
 * Empty abstract base class in the api package with no members.
 */
package api;

public abstract class ApiHelper{

}
