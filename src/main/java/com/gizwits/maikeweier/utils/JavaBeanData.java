/*
 * Plain holder for device status: the outer object wraps one DevicesData under data, whose getters
 * and setters expose five status fields. Disp_MACModule is a boxed Boolean and stays null until
 * set, while the other fields start at 0 or false.
 */
package com.gizwits.maikeweier.utils;

/**
 * @desc 解析从机智云返回的数据
 */

public class JavaBeanData {
	public DevicesData data;
	public static class DevicesData {
		private Boolean Disp_MACModule;

		private int Run_mode_A_IN;
		private boolean switch_A_IN;
		private float temperature_A_IN;
		private float RoomTemperature;


		public Boolean getDisp_MACModule() {
			return Disp_MACModule;
		}

		public void setDisp_MACModule(Boolean disp_MACModule) {
			Disp_MACModule = disp_MACModule;
		}

		public int getRun_mode_A_IN() {
			return Run_mode_A_IN;
		}

		public void setRun_mode_A_IN(int run_mode_A_IN) {
			Run_mode_A_IN = run_mode_A_IN;
		}
		public float getTemperature_A_IN() {
			return temperature_A_IN;
		}

		/**
		 * Takes an int, which widens into the float field, so values set through this setter have
		 * no fractional part; the getter still returns a float.
		 */
		public void setTemperature_A_IN(int temperature_A_IN) {
			this.temperature_A_IN = temperature_A_IN;
		}
		public float getRoomTemperature() {
			return RoomTemperature;
		}

		public void setRoomTemperature(float RoomTemperature) {
			this.RoomTemperature = RoomTemperature;
		}
		public boolean getswitch_A_IN() {
			return switch_A_IN;
		}

		public void setswitch_A_IN(boolean switch_A_IN) {
			this.switch_A_IN = switch_A_IN;
		}
	}
	public DevicesData getData() {
		return data;
	}

	public void setData(DevicesData data) {
		this.data = data;
	}
}
