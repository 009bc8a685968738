/*
 * The entity the People form builds. It has no setters, so its fields are written by reflection
 * and must keep the names the controller links to.
 */
package com.lorlatro.example;

import com.lorlatro.core.annotation.SuperEntity;

import java.time.LocalDate;

/**
 * The entity that the People form builds
 */
public class Person implements SuperEntity {

	private String    name;
	private int       age;
	private String    city;
	private LocalDate birthday;

	/**
	 * Instance.newInstance creates Person through this no-arg constructor.
	 */
	public Person() {}

	public String getName() {
		return name;
	}

	public int getAge() {
		return age;
	}

	public String getCity() {
		return city;
	}

	public LocalDate getBirthday() {
		return birthday;
	}

}
