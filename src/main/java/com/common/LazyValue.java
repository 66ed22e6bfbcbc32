/*
 * Caches createValue's first non-null result under the instance lock; null results are retried.
 */
package com.common;

public abstract class LazyValue
{
	private Object value;

	public final Object getValue()
	{
		synchronized (this) {
			if (this.value == null) {
				this.value = createValue();
			}
			return this.value;
		}
	}

	protected abstract Object createValue();
}
