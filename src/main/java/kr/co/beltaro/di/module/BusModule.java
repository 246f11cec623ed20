/*
 * Supplies four Otto buses. Each is a separate MainThreadBus under its own @Named qualifier and is
 * cached once per component by @AppScope. An injection site gets a given bus only by using exactly
 * the same name string.
 */
package kr.co.beltaro.di.module;

import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import kr.co.beltaro.bus.MainThreadBus;
import kr.co.beltaro.di.scope.AppScope;

@Module
public class BusModule {

	@Provides
	@Named("scan")
	@AppScope
	Bus provideBusForScan() {
		return new MainThreadBus();
	}

	@Provides
	@Named("firebase")
	@AppScope
	Bus provideBusForInstanceID() {
		return new MainThreadBus();
	}

	@Provides
	@Named("update_shop_list")
	@AppScope
	Bus provideBusForUpdateShopList() {
		return new MainThreadBus();
	}

	@Provides
	@Named("call")
	@AppScope
	Bus provideBusForCall() {
		return new MainThreadBus();
	}

}
