/*
 * Adds four cleanup flags (junk, cache, apps, memory) and a timestamp to CleanupState through
 * plain getters and setters.
 */
package com.adsdk.core;

public class CleanFlags extends CleanupState {
	public boolean hasJunk;
	public boolean hasCache;
	public boolean hasApps;
	public boolean hasMemory;
	public long timestamp;

    public boolean isHasApps() {
        return hasApps;
    }

    public void setHasApps(boolean hasApps) {
        this.hasApps = hasApps;
    }

    public boolean isHasMemory() {
        return hasMemory;
    }

    public boolean isHasJunk() {
        return hasJunk;
    }
	
	public boolean isHasCache() {
		return hasCache;
	}

	public long getTimestamp() {
		return timestamp;
	}
	
	public void setHasJunk(boolean hasJunk) {
		this.hasJunk = hasJunk;
	}
	
	/**
	 * Despite its name, this sets the value that getTimestamp returns.
	 */
	public void setHasTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

    public void setHasMemory(boolean hasMemory) {
        this.hasMemory = hasMemory;
    }

    public void setHasCache(boolean hasCache) {
		this.hasCache = hasCache;
	}
}
