/*
 * Example entity mapped to t_user, with id as its @Id column. Each field is a nullable wrapper, so
 * null means not set and the SQL builders leave it out of inserts, updates and conditions. Getters
 * and setters let the bean row mapper fill new instances.
 */
package com.syriza.common.dao.example;

import com.syriza.common.dao.annotation.Id;
import com.syriza.common.dao.annotation.SqlEntity;

@SqlEntity(table = "t_user")
public class User {

	@Id
	private Long id;

	private String name;

	private Integer age;

	public User() {
	}

	public User(Long id, String name, Integer age) {
		this.id = id;
		this.name = name;
		this.age = age;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAge() {
		return age;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	@Override
	public String toString() {
		return "User(" + id + ", " + name + ", " + age + ")";
	}
}
