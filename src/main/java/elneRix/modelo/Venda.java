/*
 * Carries one sale's data for the receipt printers; it has no database access and is filled only
 * through setters.
 */
package elneRix.modelo;

import java.util.Date;

/**
 * Uma venda, como o comprovante a imprime. valor é o bruto; valor_corrigido, o que ficou a pagar.
 */
public class Venda {

	private Integer codigo;

	/**
	 * Client code only; the name has to be looked up from it.
	 */
	private Integer cliente;

	private Date data;

	/**
	 * Time as text, in the form 09:30:00 used by the tests.
	 */
	private String hora;

	private Float valor;

	/**
	 * In the tests, a valor of 42.5 with a valor_corrigido of 40 prints as a discount of 2,50.
	 */
	private Float valor_corrigido;

	private Integer condicao;

	private String obs;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public Integer getCliente() {
		return cliente;
	}

	public void setCliente(Integer cliente) {
		this.cliente = cliente;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public Float getValor() {
		return valor;
	}

	public void setValor(Float valor) {
		this.valor = valor;
	}

	public Float getValor_corrigido() {
		return valor_corrigido;
	}

	public void setValor_corrigido(Float valor_corrigido) {
		this.valor_corrigido = valor_corrigido;
	}

	public Integer getCondicao() {
		return condicao;
	}

	public void setCondicao(Integer condicao) {
		this.condicao = condicao;
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}
}
