/*
 * Validates and saves receivable instalments, and lists the instalments a given receipt settled.
 * incluir and alterar both run validarDados first, so a null emission date, due date or value
 * stops them with a message over pai. incluir then reads max(ncodigo)+1 from conta_receber and
 * inserts with that code; alterar updates the row whose code was set with setCodigo.
 * mostrarContasRecebidas joins recebimento_conta_receber to give emission, due date, amount
 * settled and client per instalment.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.sql.ResultSet;
import java.util.Date;

import org.eclipse.swt.widgets.Shell;

/**
 * Uma parcela a receber de um cliente. npago é 0 enquanto não foi recebida.
 */
public class ContaReceber {

	private Shell pai;

	private Integer codigo;

	private String numero;

	private String parcela;

	private Date emissao;

	private Date vencimento;

	private Float valor;

	private Integer pago;

	private String obs;

	private Integer venda;

	private Integer cliente;

	private String horaDoLancamento;

	public ContaReceber(Shell Pai) {
		this.pai = Pai;
	}

	public ContaReceber() {}

	/**
	 * A data de emissão, a de vencimento e o valor ficam null quando o que foi digitado não é válido.
	 */
	private boolean validarDados() {
		// The checks run in this order and stop at the first failure, so the user sees only one
		// message.
		if (emissao == null) {
			new MostrarMensagem(pai, "Verifique a data de emissão!");
			return false;
		}
		if (vencimento == null) {
			new MostrarMensagem(pai, "Verifique a data de vencimento!");
			return false;
		}
		if (valor == null) {
			new MostrarMensagem(pai, "Verifique o valor informado!");
			return false;
		}
		return true;
	}

	/**
	 * @return o código da nova parcela, ou "" se não foi gravada
	 */
	public String incluir() {
		if (!validarDados())
			return "";
		// Example: with codes 1 to 4 stored, the new row gets 5; an empty table gives 1 through
		// coalesce. Empty text means the code could not be read, and the insert is skipped.
		String novoCodigo = Gerente.mostrarProximoCodigo("conta_receber");
		// The dates are reduced to java.sql.Date, which keeps only the day, and horaDoLancamento
		// is sent as text and cast to time.
		if (novoCodigo.length() == 0 || !Gerente.executaSQL("insert into conta_receber (ncodigo, cnumero, cparcela, demissao, dvencimento, "
				+ "nvalor, npago, cobs, nvenda, ncliente, thora_lancamento) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?::time)",
				Integer.valueOf(novoCodigo), numero, parcela, new java.sql.Date(emissao.getTime()),
				new java.sql.Date(vencimento.getTime()), valor, pago, obs, venda, cliente, horaDoLancamento))
			return "";
		return novoCodigo;
	}

	/**
	 * grava o documento, a parcela, as datas e o valor na parcela de getCodigo()
	 */
	public boolean alterar() {
		if (!validarDados())
			return false;
		// Only the number, instalment, dates and value are rewritten; pago, obs, venda, cliente
		// and the entry time keep their stored values.
		return Gerente.executaSQL("update conta_receber set cnumero = ?, cparcela = ?, demissao = ?, dvencimento = ?, nvalor = ? "
				+ "where ncodigo = ?", numero, parcela, new java.sql.Date(emissao.getTime()), new java.sql.Date(vencimento.getTime()),
				valor, codigo);
	}

	/**
	 * as parcelas que um recebimento pagou, com o valor baixado de cada uma
	 */
	public ResultSet mostrarContasRecebidas(String idRecebimento) {
		// idRecebimento is trimmed and parsed, so text that is not a whole number throws
		// NumberFormatException to the caller. Rows are ordered by due date, then by code.
		return Gerente.selecionaSQL("select c.demissao, c.dvencimento, r.nvalor_baixado, c.ncliente "
				+ "from conta_receber c, recebimento_conta_receber r where r.nconta_receber = c.ncodigo and r.nrecebimento = ? "
				+ "order by c.dvencimento, c.ncodigo", Integer.valueOf(idRecebimento.trim()));
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getParcela() {
		return parcela;
	}

	public void setParcela(String parcela) {
		this.parcela = parcela;
	}

	public Date getEmissao() {
		return emissao;
	}

	public void setEmissao(Date emissao) {
		this.emissao = emissao;
	}

	public Date getVencimento() {
		return vencimento;
	}

	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	public Float getValor() {
		return valor;
	}

	public void setValor(Float valor) {
		this.valor = valor;
	}

	public void setPago(Integer pago) {
		this.pago = pago;
	}

	public void setObs(String obs) {
		this.obs = obs;
	}

	public void setVenda(Integer venda) {
		this.venda = venda;
	}

	public void setCliente(Integer cliente) {
		this.cliente = cliente;
	}

	public void setHoraDoLancamento(String horaDoLancamento) {
		this.horaDoLancamento = horaDoLancamento;
	}
}
