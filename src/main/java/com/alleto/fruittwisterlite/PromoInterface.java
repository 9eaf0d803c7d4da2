package com.alleto.fruittwisterlite;

public interface PromoInterface
{
	public void promoInterfaceDataDownloaded();//kiedy pobieranie zakończono
	public void promoInterfaceConnectionError();//kiedy błąd połączenia
}
