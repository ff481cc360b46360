/*
 * Base for the custom queues: AbstractQueue plus the Pollable contract.
 */
package rx.internal.util.unsafe;

import java.util.AbstractQueue;

abstract class BaseQueue extends AbstractQueue implements Pollable { }
