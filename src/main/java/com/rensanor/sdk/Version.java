package com.rensanor.sdk;

/**
 * A dotted version such as "0.9.1". Versions are compared number by number, so "0.10" is above
 * "0.9", and a missing number counts as 0, so "1.0" equals "1.0.0".
 */
public class Version implements Comparable<Version> {
	private final String[] parts;

	public Version(String version){
		parts = version.split("\\.");
	}

	@Override
	public int compareTo(Version other){
		for(int i = 0; i < Math.max(parts.length, other.parts.length); i++){
			int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
			int otherPart = i < other.parts.length ? Integer.parseInt(other.parts[i]) : 0;
			if(part != otherPart)
				return part < otherPart ? -1 : 1;
		}
		return 0;
	}
}
